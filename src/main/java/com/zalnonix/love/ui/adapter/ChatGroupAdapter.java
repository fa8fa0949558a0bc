/*
 * Binds each GroupBean into a row with a header image and the group name, using CommonAdapter's
 * row recycling and BaseViewHolder's view cache. The image is loaded from API.BASE_URL plus the
 * group's picture path.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.GroupBean;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class ChatGroupAdapter extends CommonAdapter<GroupBean> {
    public ChatGroupAdapter(Context context, List<GroupBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, GroupBean item, int position) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv = holder.getView(R.id.tv);
        ImageUtil.displayHeader(mContext, API.BASE_URL + item.getPicPath(), iv, item.getNotice());
        tv.setText(item.getName());
    }
}
