/*
 * Binds a list of received gifts: sender name and avatar, gift name, charm value, time, and a date
 * header that appears only where the date changes from the row above. Taps on the give-back text
 * and on the sender's avatar go to an OnGiveGiftListener set through setListener, which is read at
 * click time.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.MyGift;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class MyGiftAdapter extends CommonAdapter<MyGift> {

    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private OnGiveGiftListener listener;

    public MyGiftAdapter(Context context, List<MyGift> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, final MyGift myGift, int position) {
        LinearLayout ll_date = holder.getView(R.id.ll_date);
        TextView tv_date = holder.getView(R.id.tv_date);
        TextView tv_fromUserNickname = holder.getView(R.id.tv_from_user_nickname);
        TextView tv_giftName = holder.getView(R.id.tv_gift_name);
        TextView tv_meili = holder.getView(R.id.tv_meili_text);
        ImageView iv_fromUserIcon = holder.getView(R.id.iv_icon_from_user);
        TextView giveBack = holder.getView(R.id.tv_gift_back);
        TextView tv_time = holder.getView(R.id.tv_time);
        if (myGift.getCreaDate().contains("2018年")) {
            tv_date.setText(myGift.getCreaDate().replaceAll("2018年", ""));
        } else {
            tv_date.setText(myGift.getCreaDate());
        }
        tv_fromUserNickname.setText(myGift.getFromUserNickname());
        tv_giftName.setText(myGift.getGiftName());
        tv_time.setText(myGift.getCreaTime());
        tv_meili.setText(myGift.getMeili());
        // The avatar is loaded from API.BASE_URL plus the sender's picture path, with an empty sex
        // value.
        ImageUtil.displayHeader(mContext, API.BASE_URL + myGift.getFromUserPic(), iv_fromUserIcon, "");
        // 根据position 判断是否显示 date
        if (position == 0) {
            ll_date.setVisibility(View.VISIBLE);
        } else {
            String lastDate = list.get(position - 1).getCreaDate();
            String currentDate = myGift.getCreaDate();
            if (!TextUtils.isEmpty(lastDate) && !TextUtils.isEmpty(currentDate)) {
                if (lastDate.equals(currentDate)) {
                    ll_date.setVisibility(View.GONE);
                } else {
                    ll_date.setVisibility(View.VISIBLE);
                }
            } else {
                ll_date.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are replaced on each bind, so a recycled row reports the gift it now shows.
        giveBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGiveBackClick(myGift);
                }
            }
        });
        iv_fromUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFromUserIconClick(myGift);
                }
            }
        });
    }

    public void setListener(OnGiveGiftListener listener) {
        this.listener = listener;
    }

    public interface OnGiveGiftListener {
        void onGiveBackClick(MyGift myGift);

        void onFromUserIconClick(MyGift myGift);
    }
}
