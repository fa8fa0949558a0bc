/*
 * Fills each home-list row from a User: it loads the avatar from the server base URL plus the
 * user's picture path, joins age, height, constellation and education into one summary line, and
 * shows address, nickname, job, salary and introduction. refresh swaps the whole backing list and
 * redraws, so callers pass the full new list rather than appending to it.
 */
package com.zalnonix.love.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.util.DensityUtils;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class HomeAdapter extends CommonAdapter<User> {

    public HomeAdapter(Context context, List<User> list, int layoutId) {
        super(context, list, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void init(BaseViewHolder holder, User bean, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_infos = holder.getView(R.id.tv_infos);
        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_job = holder.getView(R.id.tv_job);
        TextView tv_salary = holder.getView(R.id.tv_salary);
        TextView tv_comment = holder.getView(R.id.tv_comment);

        String url = API.BASE_URL + bean.getUserpic();
        ImageUtil.displayBigHeader(mContext, url, iv_icon, bean.getSex());

        //每个条目数据
        if (TextUtils.isEmpty(bean.getAddressname())){
            // The address view is collapsed when there is no address, so it takes no space in the
            // row; its text is still set below in either case.
            tv_address.setVisibility(View.GONE);
        }else {
            tv_address.setVisibility(View.VISIBLE);
        }
        tv_address.setText(bean.getAddressname());
        tv_nickname.setText(bean.getNickname());
        String age = bean.getAge();
        // Each part is added only when it is non-empty, with " | " before every part except the
        // age. For example, age "25", height "170", an empty constellation and education "College"
        // give "25岁 | 170cm | College". An empty age with a height present leaves a leading " | ".
        String info = (TextUtils.isEmpty(age)? "" : age+"岁") + (TextUtils.isEmpty(bean.getHeight())? "" : " | "+bean.getHeight()+"cm");
        info = info + (TextUtils.isEmpty(bean.getConstellation())? "" : " | "+bean.getConstellation());
        info = info + (TextUtils.isEmpty(bean.getEducation())? "" : " | "+bean.getEducation());
        tv_infos.setText(info);

        tv_job.setText(bean.getJob());
        tv_salary.setText(bean.getSalary());
        // Salary gets a 16dp left gap only when a job sits before it; an empty job leaves the
        // salary flush left.
        tv_salary.setPadding(TextUtils.isEmpty(bean.getJob())?0: DensityUtils.dp2px(mContext,16),0,0,0);

        String introduction = bean.getIntroduction();
        // An empty or null introduction shows a fixed placeholder sentence instead of a blank
        // line.
        if (TextUtils.isEmpty(introduction)) {
            tv_comment.setText("这个人很懒，没有写自我介绍");
        } else {
            tv_comment.setText(introduction);
        }
    }

    public void refresh(List<User> lists) {
        // Keeps a reference to the given list rather than a copy, then redraws every row.
        this.list = lists;
        notifyDataSetChanged();
    }
}
