/*
 * Binds each User to a reused row through CommonAdapter and builds one info line from whichever of
 * age, height and education are filled. The click listeners capture the row's user and position on
 * every bind, so a tap reports the user now shown in that row. refresh replaces the whole list
 * reference instead of merging, then redraws every row.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

/**
 * Search result rows: picture, nickname, "age | height | education", place, and a chat button. A
 * tap on the row or on the chat button goes to the listener from setListener, if one is set.
 */
public class SearchAdapter extends CommonAdapter<User> {
    private OnMyClickListener listener;

    public SearchAdapter(Context context, List<User> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, final User user, final int position) {
        View llRoot = holder.getView(R.id.ll_root);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvNickname = holder.getView(R.id.tv_nickname);
        TextView tvInfos = holder.getView(R.id.tv_infos);
        TextView tvAddress = holder.getView(R.id.tv_address);
        View ivChat = holder.getView(R.id.iv_chat);

        // The server path is joined to BASE_URL, and the user's sex goes to displayHeader with it.
        ImageUtil.displayHeader(mContext, API.BASE_URL + user.getUserpic(), ivIcon, user.getSex());
        tvNickname.setText(user.getNickname());
        // Each part is added only when filled. For example, age 28, an empty height and education
        // 本科 give "28岁 | 本科", and all three filled give "28岁 | 170cm | 本科".
        String info = TextUtils.isEmpty(user.getAge()) ? "" : user.getAge() + "岁";
        info += TextUtils.isEmpty(user.getHeight()) ? "" : " | " + user.getHeight() + "cm";
        info += TextUtils.isEmpty(user.getEducation()) ? "" : " | " + user.getEducation();
        tvInfos.setText(info);
        tvAddress.setText(user.getAddressname());

        // Both listeners are replaced on every bind, so a recycled row never reports the user it
        // showed before.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRootClick(user, position);
                }
            }
        });
        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChatClick(user, position);
                }
            }
        });
    }

    /**
     * Takes the caller's list as the data source and redraws.
     */
    public void refresh(List<User> list) {
        // The adapter now shares the caller's list, so the caller's later changes to it show after
        // the next notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyClickListener {
        void onChatClick(User user, int position);

        void onRootClick(User user, int position);
    }
}
