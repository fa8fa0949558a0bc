/*
 * Fills each event row from a LoveEvent. The banner image comes from the server base URL plus the
 * picture path, a status badge is chosen from the state code, and theme, sponsor, count, date and
 * address are shown as given.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoveEvent;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class LoveEventAdapter extends CommonAdapter<LoveEvent>{

    public LoveEventAdapter(Context context, List<LoveEvent> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, LoveEvent bean, int position) {
        // 对View进行赋值，绑定数据等操作
        ImageView iv_banner = holder.getView(R.id.iv_banner);
        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_location = holder.getView(R.id.tv_location);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_company = holder.getView(R.id.tv_company);
        TextView tv_count = holder.getView(R.id.tv_count);

        String url = API.BASE_URL + bean.getPic();
        ImageUtil.displayEventBg(mContext,url,iv_banner);

        // State codes pick the badge: "2" is registering (green), "3" is in progress (red), "1" is
        // ended (grey), "4" is taken down (grey), and anything else is "other" (green). The state
        // must be non-null because equals is called on it.
        if (bean.getState().equals("2")){
            // The leading space in each label is part of the displayed text.
            tv_state.setText(" 报名中");
            tv_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_huanxing_10_green));
        }else if (bean.getState().equals("3")){
            tv_state.setText(" 进行中");
            tv_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_huanxing_10_red));
        }else if (bean.getState().equals("1")){
            tv_state.setText(" 已结束");
            tv_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_huanxing_10_gray));
        }else if (bean.getState().equals("4")){
            tv_state.setText(" 已下架");
            tv_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_huanxing_10_gray));
        }else {
            tv_state.setText(" 其他");
            tv_state.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_huanxing_10_green));
        }
        // Each text field is set exactly as returned, with no fallback for empty values.
        tv_title.setText(bean.getTheme());
        tv_company.setText(bean.getSponsor());
        tv_count.setText(bean.getCounts());
        tv_time.setText(bean.getDate());
        tv_location.setText(bean.getAddress());

    }

}
