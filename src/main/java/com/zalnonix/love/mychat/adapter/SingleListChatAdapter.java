/*
 * Shows the conversation list, one row per chat partner, with name, last message preview, avatar
 * and time. Every row uses one layout. A tap on the row opens the chat screen for that partner, a
 * tap on the avatar opens the partner's profile, and a long press goes to SingleChatListListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.mychat.entity.SingleChatMsgListEntity;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.util.ClickUtil;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.ImageUtil;

import java.util.Date;
import java.util.List;

public class SingleListChatAdapter extends RecyclerView.Adapter<SingleListChatAdapter.ViewHolder> {

    /**
     * Only BODY_TYPE_IMG is compared in binding; rows of any other type show their last message
     * text.
     */
    private final int BODY_TYPE_TEXT = 1;
    private final int BODY_TYPE_IMG = 2;

    private Context mContext;
    private List<SingleChatMsgListEntity> mDataList;

    private SingleChatListListener mListener;

    public interface SingleChatListListener {
        void chatListLongClick(SingleChatMsgListEntity model);
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in the rows after a notify call.
     */
    public SingleListChatAdapter(Context context, SingleChatListListener chatListListener, List<SingleChatMsgListEntity> dataList) {
        mContext = context;
        mDataList = dataList;
        mListener = chatListListener;
    }

    @NonNull
    @Override
    public SingleListChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_single_list_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SingleListChatAdapter.ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder unbound rather than throwing.
        if (position < mDataList.size()) {
            SingleChatMsgListEntity model = mDataList.get(position);
            if (model == null) {
                return;
            }
            // An empty partner name is replaced by a fixed placeholder string.
            holder.mTvName.setText(TextUtils.isEmpty(model.getFaceUserName()) ? "未查询到" : model.getFaceUserName());

            // Example: a row of type 2 shows a fixed image label; a row of type 1, or any other
            // type, shows getLastMsg(), or "" when that is empty.
            if (model.getType() != BODY_TYPE_IMG) {
                holder.mTvContent.setText(TextUtils.isEmpty(model.getLastMsg()) ? "" : model.getLastMsg());
            } else {
                holder.mTvContent.setText("[图片]");
            }

            ImageUtil.displayHead(mContext, model.getFacePortraitUri(), holder.mIvHeadImg);

            // Passes false where the chat adapter passes true to the same date formatter.
            holder.mTvDate.setText(DateUtil.getTimeStringAutoShort(new Date(model.getMsgTime()), false));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickUtil.isFastClick() reports a fast repeat, the tap is ignored and
                    // no chat screen opens.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    // The chat screen receives the partner's id and name under these two extra
                    // keys.
                    Intent skipToSingleChatIntent = new Intent();
                    skipToSingleChatIntent.setClass(mContext, SingleChatActivity.class);
                    skipToSingleChatIntent.putExtra("list_skip_single_chat_to_id", model.getFaceUserId());
                    skipToSingleChatIntent.putExtra("list_skip_single_chat_to_name", model.getFaceUserName());
                    mContext.startActivity(skipToSingleChatIntent);
                }
            });


            // The avatar has its own click listener, so tapping it consumes the click and opens
            // the profile instead of the chat.
            holder.mIvHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ActivityDetailsTa.class)
                            .putExtra("userId", model.getFaceUserId()));
                }
            });

            holder.itemView.setOnLongClickListener(v -> {
                mListener.chatListLongClick(model);
                // Returning true consumes the long press, so the row's tap listener does not also
                // open the chat.
                return true;
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }


    /**
     * Caches the four views of item_single_list_chat so each bind avoids repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvHeadImg;
        TextView mTvName;
        TextView mTvContent;
        TextView mTvDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvHeadImg = itemView.findViewById(R.id.item_single_list_chat_head);
            mTvName = itemView.findViewById(R.id.item_single_list_chat_name);
            mTvContent = itemView.findViewById(R.id.item_single_list_chat_content);
            mTvDate = itemView.findViewById(R.id.item_single_list_chat_date);
        }
    }
}
