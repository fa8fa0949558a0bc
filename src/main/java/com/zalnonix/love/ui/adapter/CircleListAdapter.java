/*
 * Binds CircleBean posts into feed rows with avatar, name, an age badge chosen by sex, time,
 * counters, location, like state, pictures and collapsible text. A delete option appears only on
 * the current user's own posts. Exactly one picture uses a single image view, and more than one
 * uses a nested grid backed by CircleInnerAdapter. Text folding is tracked in txtState on the bean
 * so it survives row recycling: 0 not yet measured, 1 short, 2 collapsed, 3 expanded. Every
 * clickable area forwards its post to the OnCircleItemClickListener, which is read at tap time.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.CircleBean;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class CircleListAdapter extends CommonAdapter<CircleBean> {

    private CircleListAdapter.OnCircleItemClickListener onCircleItemClickListener;

    public CircleListAdapter(Context context, List<CircleBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, final CircleBean circleBean, int position) {
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_age = holder.getView(R.id.tv_age);
        ImageView iv_diamond = holder.getView(R.id.iv_diamond);
        TextView tv_time = holder.getView(R.id.tv_time);
        final TextView tv_content = holder.getView(R.id.tv_content);
        final ImageView iv_single = holder.getView(R.id.iv_single);
        GridView gridView = holder.getView(R.id.gridView);
        LinearLayout ll_location = holder.getView(R.id.ll_location);
        TextView tv_location = holder.getView(R.id.tv_location);
        View view_location = holder.getView(R.id.view_location);
        LinearLayout ll_root = holder.getView(R.id.ll_root);

        ImageView iv_like = holder.getView(R.id.iv_like);
        final LinearLayout ll_user_info = holder.getView(R.id.ll_user_info);
        LinearLayout ll_praise = holder.getView(R.id.ll_praise);
        final TextView tv_praise = holder.getView(R.id.tv_praise);
        LinearLayout ll_comment = holder.getView(R.id.ll_comment);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        LinearLayout ll_gift = holder.getView(R.id.ll_gift);
        TextView tv_gift = holder.getView(R.id.tv_gift);
        TextView tv_del = holder.getView(R.id.tv_del);
        final TextView tv_all = holder.getView(R.id.tv_all);

        // Appending "" turns the sex value into text for displayHeader and for the badge checks
        // below.
        ImageUtil.displayHeader(mContext, API.BASE_URL + circleBean.getUserPic(), iv_icon, circleBean.getUserSex() + "");
        tv_name.setText(circleBean.getUserNickname());
        tv_age.setText(circleBean.getUserAge() + "");
        if (TextUtils.isEmpty(circleBean.getUserSex() + "")) {
            tv_age.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_circle_list_age_man));
        } else {
            // Sex "1" gets the man badge, and any other value gets the woman badge.
            if ((circleBean.getUserSex() + "").equals("1")) {
                tv_age.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_circle_list_age_man));
            } else {
                tv_age.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_circle_list_age_woman));
            }
        }
        tv_time.setText(circleBean.getTime());
        tv_praise.setText(circleBean.getLikeCount() + "");
        tv_comment.setText(circleBean.getReccount() + "");
        tv_gift.setText(circleBean.getGiftCount() + "");
        tv_location.setText(circleBean.getAddress());

        // A missing address hides the location row and shows view_location in its place; an
        // address reverses the two.
        if (TextUtils.isEmpty(circleBean.getAddress())) {
            ll_location.setVisibility(View.GONE);
            view_location.setVisibility(View.VISIBLE);
        } else {
            ll_location.setVisibility(View.VISIBLE);
            view_location.setVisibility(View.GONE);
        }

        // likeState 1 shows the red heart, and any other value shows the gray one.
        if (circleBean.getLikeState() == 1) {
            iv_like.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_circle_list_love_red));
        } else {
            iv_like.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.icon_circle_list_love_gray));
        }

        // Delete is shown only when the post's userId equals GlobalParams.myUserId. A null or
        // empty id hides it.
        if (TextUtils.isEmpty(circleBean.getUserId()) || !circleBean.getUserId().equals(GlobalParams.myUserId)) {
            tv_del.setVisibility(View.GONE);
        } else {
            tv_del.setVisibility(View.VISIBLE);
        }

        List<String> pics = circleBean.getDynamicPic();
        // Zero, one and several pictures each set both visibilities, because a recycled row may
        // still show the other view.
        if (pics == null || pics.size() == 0) {
            iv_single.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else if (pics.size() == 1) {
            iv_single.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ImageUtil.displayHeader(mContext, API.BASE_URL + pics.get(0), iv_single, circleBean.getUserSex() + "");
        } else {
            iv_single.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        // The grid adapter is replaced on every bind, even when the grid is hidden, so a recycled
        // row never keeps another post's pictures.
        gridView.setAdapter(new CircleInnerAdapter(pics, circleBean.getUserSex() + "", mContext));
        // For an unmeasured post the text is set with a very high line limit so that layout
        // reports its full line count. The pre-draw listener then runs once, because it removes
        // itself, just before drawing. Example: a 9-line post is clamped to 6 lines with the
        // expand label and becomes state 2, while a 4-line post hides the button and becomes state
        // 1. Returning true lets that draw go ahead.
        if (circleBean.getTxtState() == 0) {//未判断
            tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                    //通过tv_content.getLineCount()获取文本行数
                    if (tv_content.getLineCount() > 6) {
                        tv_content.setMaxLines(6);
                        tv_all.setText("全文");
                        tv_all.setVisibility(View.VISIBLE);
                        circleBean.setTxtState(2);
                    } else {
                        tv_all.setVisibility(View.GONE);
                        circleBean.setTxtState(1);
                    }
                    return true;
                }
            });
            tv_content.setMaxLines(10086);
            tv_content.setText(circleBean.getContent());
        } else {
            // Measured posts restore their fold from txtState without measuring again. A value
            // outside 1 to 3 leaves tv_all and the line limit as the recycled row had them.
            switch (circleBean.getTxtState()) {
                case 1://内容未超出行数, 不显示全文按钮
                    tv_all.setVisibility(View.GONE);
                    break;
                case 2://显示全文模式
                    tv_all.setText("全文");
                    tv_all.setVisibility(View.VISIBLE);
                    tv_content.setMaxLines(6);
                    break;
                case 3://显示收起模式
                    tv_all.setText("收起");
                    tv_all.setVisibility(View.VISIBLE);
                    tv_content.setMaxLines(10086);
                    break;
            }
            tv_content.setText(circleBean.getContent());
        }

        // Toggles 2 to 3 (expand) and 3 to 2 (collapse), updating both the line limit and the
        // label. States 0 and 1 are ignored, so a tap before measurement does nothing.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int txtState = circleBean.getTxtState();
                switch (txtState) {
                    case 2://展开全文
                        tv_content.setMaxLines(10086);
                        tv_all.setText("收起");
                        circleBean.setTxtState(3);
                        break;
                    case 3:
                        tv_content.setMaxLines(6);
                        tv_all.setText("全文");
                        circleBean.setTxtState(2);
                        break;
                }
            }
        });

        // Visibility is decided after the fold logic, so posts with empty text hide the text view
        // whatever their txtState is.
        if (TextUtils.isEmpty(circleBean.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }

        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onIconClick(circleBean);
                }
            }
        });

        // The avatar and the user-info block both lead to onIconClick with the same post.
        ll_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onIconClick(circleBean);
                }
            }
        });

        ll_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    // The like icon and count views are passed along so the listener can update
                    // them in place without rebinding the row.
                    onCircleItemClickListener.onPraiseClick(circleBean, iv_like, tv_praise);
                }
            }
        });

        ll_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onCommentClick(circleBean);
                }
            }
        });

        ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onGiftClick(circleBean);
                }
            }
        });

        iv_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onSinglePicClick(circleBean);
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onCircleItemClickListener != null) {
                    // The grid position equals the index into getDynamicPic, because
                    // CircleInnerAdapter maps position i to pics.get(i).
                    onCircleItemClickListener.onPicsClick(circleBean, i);
                }
            }
        });

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onRootClick(circleBean);
                }
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCircleItemClickListener != null) {
                    onCircleItemClickListener.onDelClick(circleBean);
                }
            }
        });
    }

    public void setOnCircleItemClickListener(OnCircleItemClickListener onCircleItemClickListener) {
        this.onCircleItemClickListener = onCircleItemClickListener;
    }

    public interface OnCircleItemClickListener {
        void onIconClick(CircleBean circleBean);

        void onPraiseClick(CircleBean circleBean, ImageView iv_like, TextView tv_praise);

        void onCommentClick(CircleBean circleBean);

        void onGiftClick(CircleBean circleBean);

        void onSinglePicClick(CircleBean circleBean);

        void onPicsClick(CircleBean circleBean, int i);

        void onRootClick(CircleBean circleBean);

        void onDelClick(CircleBean circleBean);
    }

    /**
     * Assigns the inherited list field and then notifies, so the feed redraws with the new posts.
     */
    public void refresh(List<CircleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
