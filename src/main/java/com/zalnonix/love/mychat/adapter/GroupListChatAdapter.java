/*
 * Lists the user's group conversations, one row per entry, showing name, avatar, last-message
 * preview and time. A tap opens GroupChatActivity for that group, carrying its id, name and avatar
 * as extras, unless ClickUtil reports a fast repeat click. A long press is consumed and passes the
 * entry to the listener given in the constructor. A null list is shown as empty.
 */
package com.zalnonix.love.mychat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.mychat.entity.GroupChatMsgListEntity;
import com.zalnonix.love.util.ClickUtil;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.ImageUtil;

import java.util.Date;
import java.util.List;

/**
 * 描述：群聊列表
 */
public class GroupListChatAdapter extends RecyclerView.Adapter<GroupListChatAdapter.ViewHolder> {

    private final int BODY_TYPE_TEXT = 1;
    /**
     * Only this code is checked. Every other type, including BODY_TYPE_TEXT, shows the stored last
     * message as text.
     */
    private final int BODY_TYPE_IMG = 2;

    private Context mContext;
    private List<GroupChatMsgListEntity> mDataList;

    private OnGroupListListener mListener;

    public GroupListChatAdapter(Context ctx, OnGroupListListener listener, List<GroupChatMsgListEntity> datas) {
        this.mContext = ctx;
        this.mDataList = datas;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group_list_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding happens only inside the list bounds, and a null entry is skipped.
        if (position < mDataList.size()) {
            final GroupChatMsgListEntity entity = mDataList.get(position);
            if (entity == null) return;
            holder.mGroupName.setText(TextUtils.isEmpty(entity.getGroupName()) ? "" : entity.getGroupName());
            // Example: an entry of type 1 shows its lastMsg, or "" when that is empty; an entry of
            // type 2 shows the fixed "[图片]" preview instead.
            if (entity.getType() != BODY_TYPE_IMG) {
                holder.mGroupContent.setText(!TextUtils.isEmpty(entity.getLastMsg()) ? entity.getLastMsg() : "");
            } else {
                holder.mGroupContent.setText("[图片]");
            }
            ImageUtil.displayHeadLogo(mContext, entity.getGroupPortraitUri(), holder.mGroupHead);
            // msgTime is used as epoch milliseconds for the Date, with the short-format flag set
            // to false, whereas the chat bubbles pass true.
            holder.mGroupDate.setText(DateUtil.getTimeStringAutoShort(new Date(entity.getMsgTime()), false));
            holder.itemView.setOnClickListener(view -> {
                // A repeat tap within ClickUtil's window returns early, so GroupChatActivity is
                // not started twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, GroupChatActivity.class);
                // GroupChatActivity must read the extras under these same three keys.
                intent.putExtra("list_skip_group_chat_group_id", entity.getGroupId());
                intent.putExtra("list_skip_group_chat_group_name", entity.getGroupName());
                intent.putExtra("list_skip_group_chat_group_head", entity.getGroupPortraitUri());
                mContext.startActivity(intent);
            });

            // The long press is consumed (true), so releasing the finger does not also trigger the
            // tap that opens the chat.
            holder.itemView.setOnLongClickListener(view -> {
                mListener.onGroupListClick(entity);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mGroupHead;
        private TextView mGroupName;
        private TextView mGroupDate;
        private TextView mGroupContent;

        public ViewHolder(View v) {
            super(v);
            mGroupHead = v.findViewById(R.id.item_group_list_chat_head);
            mGroupName = v.findViewById(R.id.item_group_list_chat_name);
            mGroupDate = v.findViewById(R.id.item_group_list_chat_date);
            mGroupContent = v.findViewById(R.id.item_group_list_chat_content);
        }
    }

    public interface OnGroupListListener {
        void onGroupListClick(GroupChatMsgListEntity entity);
    }
}
