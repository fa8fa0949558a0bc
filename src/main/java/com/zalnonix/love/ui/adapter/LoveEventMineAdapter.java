/*
 * Binds each of the user's event rows. It fills the title, date, address, male and female counts
 * with their limits and the sign count, then turns the numeric button state into the look of the
 * left action panel and the group-chat panel on the right. The per-state helpers each set the same
 * group of views and then hand the group-chat state to checkSignGroupState, which refreshes the
 * right panel. Clicks on the root, address, left and right panels go to the
 * OnEventMineClickListener passed to the constructor. When the event's STATE is "4", all four
 * clicks go to onEventXiajia instead.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.LoveEventMine;

import java.util.List;

public class LoveEventMineAdapter extends CommonAdapter<LoveEventMine> {

    /**
     * Button-state codes compared with the parsed value of getButtonState(); 1 to 7 match the case
     * labels in init.
     */
    public static final int SIGN_UP = 1;
    public static final int IS_SIGN_UP = 2;
    public static final int SIGN_IN = 3;
    public static final int IS_SIGN_IN = 4;
    public static final int SIGN_OVER = 5;
    public static final int SIGN_UP_2_SIGN_IN = 6;
    public static final int SIGN_IN_OVER = 7;

    /**
     * Receiver for every click bound in init; it may be null, in which case taps are ignored.
     */
    private OnEventMineClickListener listener;

    public LoveEventMineAdapter(Context context, List<LoveEventMine> list, int layout, OnEventMineClickListener l) {
        super(context, list, layout);
        this.listener = l;
    }

    /**
     * Swaps in the caller's list reference instead of changing the old list, then redraws all
     * rows.
     */
    public void refresh(List<LoveEventMine> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void init(BaseViewHolder holder, final LoveEventMine loveEventMine, int position) {
        LinearLayout llRoot = holder.getView(R.id.ll_event_mine_root);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvAddress = holder.getView(R.id.tv_address);
        LinearLayout llAddress = holder.getView(R.id.ll_address);
        TextView tvMale = holder.getView(R.id.tv_male);
        TextView tvMaleMax = holder.getView(R.id.tv_male_max);
        TextView tvFemale = holder.getView(R.id.tv_female);
        TextView tvFemaleMax = holder.getView(R.id.tv_female_max);
        TextView tvSignNumber = holder.getView(R.id.tv_sign_number);
        TextView signUp = holder.getView(R.id.sign);
        LinearLayout isSignUp = holder.getView(R.id.ll_is_sign);
        LinearLayout llSignLeft = holder.getView(R.id.ll_sign_left);
        LinearLayout llSignRight = holder.getView(R.id.ll_sign_group);
        ImageView ivSignSaoyisao = holder.getView(R.id.iv_sign_saoyisao);
        TextView tvSignLeft = holder.getView(R.id.tv_sign_left);
        TextView tvEventGroupState = holder.getView(R.id.tv_event_group_state);
        ImageView ivEventGroupMore = holder.getView(R.id.iv_sign_group_more);

        tvTitle.setText(loveEventMine.getTheme());
        tvAddress.setText(loveEventMine.getAddress());
        tvDate.setText(loveEventMine.getDate());
        tvMale.setText(loveEventMine.getMale());
        tvFemale.setText(loveEventMine.getFemale());
        // Each limit is wrapped as "/N)", so a male limit of 10 is shown as "/10)" next to the
        // separately set male count.
        tvMaleMax.setText("/" + loveEventMine.getMALELIMIT() + ")");
        tvFemaleMax.setText("/" + loveEventMine.getFEMALELIMIT() + ")");
        tvSignNumber.setText(loveEventMine.getSIGNNUMBER());
        // parseInt throws NumberFormatException if the button state is not a decimal integer, for
        // example null or empty. Values outside 1..7 fall to default and leave the left and right
        // panels as the recycled view last had them.
        switch (Integer.parseInt(loveEventMine.getButtonState())) {// 1为报名，2为已报名，3为签到，4为已签到，5为已结束,6为报名2签到
            case SIGN_UP://状态1
                stateSignUp(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;

            case IS_SIGN_UP://状态2
                stateIsSignUp(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;

            // State 4 is drawn by stateSignIn, which shows the browse label.
            case IS_SIGN_IN://状态4
                stateSignIn(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;

            case SIGN_OVER://状态5
                stateSignOver(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;

            case SIGN_UP_2_SIGN_IN://状态6
                stateSignUp(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;

            // No break here: state 7 falls through and is drawn the same as state 3, as on-site
            // sign-in with the scan icon.
            case SIGN_IN_OVER://状态7

            case SIGN_IN://状态3
                stateSignUp2SignIn(signUp, isSignUp, ivSignSaoyisao, tvSignLeft, llSignLeft, tvEventGroupState, llSignRight, ivEventGroupMore, loveEventMine.getRongyunState());
                break;
            default:
                break;
        }
        // Captured once per bind. Each listener below compares it with "4" at click time, so a
        // delisted event routes every tap to onEventXiajia.
        final String state = loveEventMine.getSTATE();
        //左边的点击事件（已报名/已签到/报名/签到）
        llSignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if ("4".equals(state)) {
                        listener.onEventXiajia(loveEventMine);
                    } else {
                        listener.onLeftClick(loveEventMine);
                    }
                }
            }
        });
        //右边群聊点击事件
        llSignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if ("4".equals(state)) {
                        listener.onEventXiajia(loveEventMine);
                    } else {
                        listener.onRightClick(loveEventMine);
                    }
                }
            }
        });

        //活动信息点击事件
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if ("4".equals(state)) {
                        listener.onEventXiajia(loveEventMine);
                    } else {
                        listener.onRootClick(loveEventMine);
                    }
                }
            }
        });

        //活动地址点击事件
        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if ("4".equals(state)) {
                        listener.onEventXiajia(loveEventMine);
                    } else {
                        listener.onAddressClick(loveEventMine);
                    }
                }
            }
        });
    }

    /**
     * Registered state: grey label, scan icon hidden, and the left panel disabled so its click
     * listener is not fired.
     */
    private void stateIsSignUp(TextView signUp, LinearLayout isSignUp, ImageView ivSignSaoyisao, TextView tvSignLeft,
                               LinearLayout llSignLeft, TextView tvEventGroupState, LinearLayout llSignRight,
                               ImageView ivEventGroupMore, String state) {
        signUp.setVisibility(View.GONE);
        isSignUp.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.GONE);
        tvSignLeft.setText("已报名");
        tvSignLeft.setTextColor(mContext.getResources().getColor(R.color.rgb_a0a0a0));
        llSignLeft.setEnabled(false);
        checkSignGroupState(tvEventGroupState, llSignRight, ivEventGroupMore, state);
    }


    /**
     * Sign-in open, used for states 3 and 7: the scan icon shows beside a pink on-site sign-in
     * label. The left panel is enabled so onLeftClick can be reached.
     */
    private void stateSignUp2SignIn(TextView signUp, LinearLayout isSignUp, ImageView ivSignSaoyisao, TextView tvSignLeft,
                                    LinearLayout llSignLeft, TextView tvEventGroupState, LinearLayout llSignRight,
                                    ImageView ivEventGroupMore, String state) {
        signUp.setVisibility(View.GONE);
        isSignUp.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.VISIBLE);
        tvSignLeft.setText("现场签到");
        tvSignLeft.setTextColor(mContext.getResources().getColor(R.color.rgb_f53d79));
        llSignLeft.setEnabled(true);
        checkSignGroupState(tvEventGroupState, llSignRight, ivEventGroupMore, state);
    }


    /**
     * Used for state 4: pink browse label without the scan icon, with the left panel enabled.
     */
    private void stateSignIn(TextView signUp, LinearLayout isSignUp, ImageView ivSignSaoyisao, TextView tvSignLeft,
                             LinearLayout llSignLeft, TextView tvEventGroupState, LinearLayout llSignRight,
                             ImageView ivEventGroupMore, String state) {
        signUp.setVisibility(View.GONE);
        isSignUp.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.GONE);
        tvSignLeft.setText("逛一逛");
        tvSignLeft.setTextColor(mContext.getResources().getColor(R.color.rgb_f53d79));
        llSignLeft.setEnabled(true);
        checkSignGroupState(tvEventGroupState, llSignRight, ivEventGroupMore, state);
    }


    /**
     * Ended state: grey label, no scan icon, left panel disabled. Like the other helpers, it hides
     * signUp and shows isSignUp.
     */
    private void stateSignOver(TextView signUp, LinearLayout isSignUp, ImageView ivSignSaoyisao, TextView tvSignLeft,
                               LinearLayout llSignLeft, TextView tvEventGroupState, LinearLayout llSignRight,
                               ImageView ivEventGroupMore, String state) {
        signUp.setVisibility(View.GONE);
        isSignUp.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.GONE);
        tvSignLeft.setText("已结束");
        tvSignLeft.setTextColor(mContext.getResources().getColor(R.color.rgb_a0a0a0));
        llSignLeft.setEnabled(false);
        checkSignGroupState(tvEventGroupState, llSignRight, ivEventGroupMore, state);
    }

    /**
     * Maps the group-chat state. "1" and "2" enable the right panel with its more arrow and offer
     * to join or enter the chat. "3" disables the panel and hides the arrow. Any other string
     * leaves all three views as they were, and a null state throws NullPointerException from the
     * String switch.
     */
    private void checkSignGroupState(TextView tv, LinearLayout ll, ImageView iv, String state) {
        switch (state) {
            case "1":
                tv.setText("免费加入群聊");
                ll.setEnabled(true);
                iv.setVisibility(View.VISIBLE);
                break;
            case "2":
                tv.setText("免费进入群聊");
                ll.setEnabled(true);
                iv.setVisibility(View.VISIBLE);
                break;
            case "3":
                tv.setText("暂无群聊");
                ll.setEnabled(false);
                iv.setVisibility(View.GONE);
                break;
        }
    }

    private void stateSignUp(TextView signUp, LinearLayout isSignUp, ImageView ivSignSaoyisao, TextView tvSignLeft, LinearLayout llSignLeft, TextView tvEventGroupState, LinearLayout llSignRight, ImageView ivEventGroupMore, String state) {

    }

    /**
     * Callbacks for row taps, each given the bound item.
     */
    public interface OnEventMineClickListener {
        void onLeftClick(LoveEventMine loveEventMine);

        void onRightClick(LoveEventMine loveEventMine);

        void onRootClick(LoveEventMine loveEventMine);

        void onAddressClick(LoveEventMine loveEventMine);

        void onSignClick(LoveEventMine loveEventMine);

        void onEventXiajia(LoveEventMine loveEventMine);
    }

}
