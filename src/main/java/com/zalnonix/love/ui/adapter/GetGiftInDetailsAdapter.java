package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

/**
 * Grid of the received gifts' pictures on another user's profile. Each item is a server path of
 * the gift picture, shown under BASE_URL.
 */
public class GetGiftInDetailsAdapter extends CommonAdapter<String> {

    public GetGiftInDetailsAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, String picPath, int position) {
        ImageView iv = holder.getView(R.id.iv);
        ImageUtil.displayGift(mContext, API.BASE_URL + picPath, iv);
    }
}
