package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

/**
 * Grid of pictures on another user's profile (photos, or the pictures of their posts). The
 * profile's sex picks the placeholder while a picture loads or when it fails.
 */
public class PicInDetailsAdapter extends CommonAdapter<PicBean> {
    private String sex;

    public PicInDetailsAdapter(Context context, List<PicBean> list, int layoutId, String sex) {
        super(context, list, layoutId);
        this.sex = sex;
    }

    @Override
    public void init(BaseViewHolder holder, PicBean pic, int position) {
        ImageView iv = holder.getView(R.id.iv);
        ImageUtil.displayHeader(mContext, API.BASE_URL + pic.getIconUrl(), iv, sex);
    }
}
