/*
 * Lists a post's comments under a single header row, where position 0 is the header and position n
 * shows comment n-1. A comment whose dynamic type is "1" is drawn as a reply with the target
 * nickname colored, and any other comment as plain text. Taps on the avatar or nickname send the
 * commenter's id to the registered OnIconClickListener. refresh replaces the comments and header
 * text and then redraws.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.CommentBean;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class CircleDetailCommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean> list;
    //头布局区域
    public final static int HEADER = 0;
    //评论内容正常显示区域
    public final static int CONTENT = 1;

    /**
     * Header text for row 0; when it is null or empty, the header shows a built-in default label
     * instead.
     */
    private String header;

    public CircleDetailCommentAdapter(Context context, List<CommentBean> list, String header) {
        this.context = context;
        this.list = list;
        this.header = header;
    }

    @Override
    public int getCount() {
        // The extra 1 is the header row, so an empty comment list still shows the header. A null
        // list is not handled here.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so comments can only be reached through the list passed
        // in, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }
        return CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        // This must cover every value getItemViewType returns (HEADER = 0, CONTENT = 1) so that
        // ListView keeps a separate recycle pool for each type.
        return 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Log.d("CircleDetailCommentAdap", "position:" + position);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER:
                // The header ignores the recycled view and is inflated fresh on every call, so it
                // always shows the current header field.
                View headerView = View.inflate(context, R.layout.first_circle_detail_comment, null);
                TextView tvHeader = headerView.findViewById(R.id.tv_header);
                tvHeader.setText(TextUtils.isEmpty(header) ? "最新评论" : header);
                return headerView;
            case CONTENT:
                if (view == null) {
                    viewHolder = new ViewHolder();
                    view = View.inflate(context, R.layout.item_circle_comment, null);
                    viewHolder.iv_icon = view.findViewById(R.id.iv_icon);
                    viewHolder.tv_nickname = view.findViewById(R.id.tv_nickname);
                    viewHolder.tv_pinglun = view.findViewById(R.id.tv_pinglun);
                    viewHolder.ll_huifu = view.findViewById(R.id.ll_huifu);
                    viewHolder.tv_huifu_content = view.findViewById(R.id.tv_huifu_content);
                    viewHolder.tv_time = view.findViewById(R.id.tv_time);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }

                // The index is shifted by one because position 0 belongs to the header.
                CommentBean commentBean = list.get(position - 1);
                // Both branches set tv_pinglun and ll_huifu visibility explicitly, because a
                // recycled row may still be in the other mode.
                if (!TextUtils.isEmpty(commentBean.getDynamicType()) && commentBean.getDynamicType().equals("1")) {
                    viewHolder.tv_pinglun.setVisibility(View.GONE);
                    viewHolder.ll_huifu.setVisibility(View.VISIBLE);

                    viewHolder.tv_nickname.setText(commentBean.getFromUserNickname());

                    dealText(commentBean.getContent(), commentBean.getToUserNickname(), viewHolder.tv_huifu_content);

                    ImageUtil.displayHeader(context, API.BASE_URL + commentBean.getFromUserPic(), viewHolder.iv_icon, commentBean.getFromUserSex());

                } else {
                    viewHolder.tv_pinglun.setVisibility(View.VISIBLE);
                    viewHolder.ll_huifu.setVisibility(View.GONE);
                    viewHolder.tv_pinglun.setText(commentBean.getContent());
                    ImageUtil.displayHeader(context, API.BASE_URL + commentBean.getFromUserPic(), viewHolder.iv_icon, commentBean.getFromUserSex());
                    viewHolder.tv_nickname.setText(commentBean.getFromUserNickname());
                }
                viewHolder.tv_time.setText(commentBean.getTime());

                // The click handlers are reattached on every bind, so a recycled row reports the
                // commenter it currently shows. The listener field is read at tap time, so
                // setListener may be called after the rows are bound.
                viewHolder.iv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onIconClick(commentBean.getFromUserId());
                        }
                    }
                });

                viewHolder.tv_nickname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onIconClick(commentBean.getFromUserId());
                        }
                    }
                });

                break;
        }

        return view;
    }

    /**
     * The fixed reply prefix is four characters long (two characters, a colon and a space), so the
     * color span runs from 4 to 4 + nickname length. Example: nickname "Ann" gives the text prefix
     * + "Ann " + content and colors characters 4 to 7. An empty nickname leaves endEnd at 4,
     * giving an empty span. A null nickname is concatenated as the text "null" and left uncolored.
     */
    private void dealText(String content, String toUserNickname, TextView tvHuifuContent) {
        int endEnd = 4;
        if (!TextUtils.isEmpty(toUserNickname)) {
            endEnd = toUserNickname.length() + 4;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder("回复: " + toUserNickname + " " + content);
        //被回复人的昵称着色
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5c91ff")), 4, endEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvHuifuContent.setText(sb);
    }

    class ViewHolder {
        ImageView iv_icon;
        TextView tv_nickname;
        TextView tv_pinglun;
        LinearLayout ll_huifu;
        TextView tv_huifu_nickname;
        TextView tv_huifu_content;
        TextView tv_time;
    }

    /**
     * This may stay null; both click handlers check it before calling.
     */
    private OnIconClickListener listener;

    /**
     * Unlike a bare list swap, this calls notifyDataSetChanged, so the list and header redraw
     * immediately.
     */
    public void refresh(List<CommentBean> list, String header) {
        this.list = list;
        this.header = header;
        notifyDataSetChanged();
    }

    public void setListener(OnIconClickListener listener) {
        this.listener = listener;
    }

    public interface OnIconClickListener {
        void onIconClick(String userId);
    }

}
