/*
 * Lists the people taking part in an event. Each row shows an avatar, nickname, job, a
 * slash-separated attribute line, up to three interest tags and sign-in details. refresh swaps the
 * backing list reference and redraws all rows.
 */
package com.zalnonix.love.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoverBeanEvent;
import com.zalnonix.love.util.DensityUtils;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.StringUtil;

import java.util.List;

/**
 * 活动详情-参与的人的列表适配器
 * */
public class LoveEventDetailTakePartInAdapter extends CommonAdapter<LoverBeanEvent>{

    public LoveEventDetailTakePartInAdapter(Context context, List<LoverBeanEvent> list, int layoutId) {
        super(context,list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(BaseViewHolder holder, LoverBeanEvent bean, int position) {
        // 对View进行赋值，绑定数据等操作
        ImageView iv_icon = (ImageView)holder.getView(R.id.iv_icon);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_work = holder.getView(R.id.tv_work);
        TextView tv_work_right = holder.getView(R.id.tv_work_right);
        TextView tv_attribute = holder.getView(R.id.tv_attribute);
        LinearLayout ll_hobby_container = holder.getView(R.id.ll_hobby_container);

        String url = API.BASE_URL + bean.getUserpic();
        ImageUtil.displayHeader(mContext, url, iv_icon, bean.getSex());

        tv_nickname.setText(bean.getNickname());
        // With no job, the job text is cleared and the right-hand job view is hidden. Otherwise
        // the job appears after an opening bracket and the right-hand view is shown with it.
        if (TextUtils.isEmpty(bean.getJob())) {
            tv_work.setText("");
            tv_work_right.setVisibility(View.GONE);
        } else {
            tv_work_right.setVisibility(View.VISIBLE);
            tv_work.setText("(" + bean.getJob());
        }

        // The address is dropped when it is empty or equals the placeholder "未填写". The salary gets
        // "元" appended unless it already ends with "以上" or "以下". For example, age 28, height 175,
        // education "Master", an empty address and salary "8000" give "28岁/175厘米/Master/8000元".
        // The salary must be non-null because endsWith is called on it.
        String attribute = bean.getAge() + "岁/"
                + bean.getHeight() + "厘米/"
                + bean.getEducation() + "/"
                + (TextUtils.isEmpty(bean.getAddress()) || bean.getAddress().equals("未填写") ? "" : (bean.getAddress() + "/"))
                + (bean.getSalary().endsWith("以上") || bean.getSalary().endsWith("以下") ? bean.getSalary() : (bean.getSalary() + "元"));
        tv_attribute.setText(attribute);

        // Removes the tags added by an earlier bind first; without this step, a reused row would
        // pile up tags.
        ll_hobby_container.removeAllViews();
        List<String> s = StringUtil.str2list(bean.getInsterest(),",");
        if (s.size() > 0) {
            for (int i = 0; i < s.size(); i++) {
                // Stops after index 2, so at most three interests are shown; for example,
                // "a,b,c,d" shows a, b and c.
                if (i > 2) break;
                String interest = s.get(i);
                TextView tv = new TextView(mContext);
                tv.setText(interest);
                tv.setBackgroundResource(R.drawable.shape_huanxing_11);
                tv.setTextColor(mContext.getResources().getColor(R.color.rgb_b3b3b3));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 5dp right margin to separate it from the next, plus 4dp of
                // padding on each side.
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(mContext, 5), 0);

                tv.setLayoutParams(layoutParams);
                tv.setPadding(DensityUtils.dp2px(mContext, 4), 0,DensityUtils.dp2px(mContext, 4), 0);

                ll_hobby_container.addView(tv);
            }
        }

        //显示签到
        LinearLayout ll_state = holder.getView(R.id.ll_state);
        // The sign-in area is always made visible, even if an earlier bind had hidden it.
        ll_state.setVisibility(View.VISIBLE);

        TextView tv_sign_state = holder.getView(R.id.tv_sign_state);
        TextView tv_sign_number = holder.getView(R.id.tv_sign_number);
        tv_sign_number.setText(bean.getSignnumber());

        // The sign-in number is hidden when empty, so it leaves no gap.
        if (TextUtils.isEmpty(bean.getSignnumber())) {
            tv_sign_number.setVisibility(View.GONE);
        } else {
            tv_sign_number.setVisibility(View.VISIBLE);
        }

        String qiandaoflag = bean.getQiandaoflag();
        // The sign-in marker is shown only when the flag is exactly "1"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(qiandaoflag) && qiandaoflag.equals("1")) {
            tv_sign_state.setVisibility(View.VISIBLE);
        } else {
            tv_sign_state.setVisibility(View.GONE);
        }
    }

    public void refresh(List<LoverBeanEvent> l) {
        // Keeps a reference to the given list rather than a copy, then redraws every row.
        this.list = l;
        notifyDataSetChanged();
    }
}
