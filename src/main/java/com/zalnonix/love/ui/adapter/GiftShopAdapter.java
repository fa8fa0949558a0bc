/*
 * Binds LoveGift entries into shop cells. Each cell loads the gift picture from API.BASE_URL plus
 * its relative path through displayGift. It also shows the name, the charge name, and a fixed text
 * prefix followed by getMeili.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoveGift;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class GiftShopAdapter extends CommonAdapter<LoveGift> {
    public GiftShopAdapter(Context context, List<LoveGift> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, LoveGift item, int position) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_meili = holder.getView(R.id.tv_meili);
        TextView tv_charge = holder.getView(R.id.tv_charge);
        ImageUtil.displayGift(mContext, API.BASE_URL + item.getPicPath(), iv);
        tv_name.setText(item.getName());
        tv_charge.setText(item.getChargeName());
        tv_meili.setText("魅力值+" + item.getMeili());
    }
}
