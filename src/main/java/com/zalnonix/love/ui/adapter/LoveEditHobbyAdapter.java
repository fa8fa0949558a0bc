/*
 * Shows one hobby category per row, with its icon, its title and a flow of selectable labels. Each
 * label's look depends on whether its text is in the bean's selected-label list. Tapping a label
 * toggles it in that same list, so the beans themselves carry the user's choices back to whoever
 * holds them.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.LoveHobby;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LoveEditHobbyAdapter extends CommonAdapter<LoveHobby>{

    public LoveEditHobbyAdapter(Context context, List<LoveHobby> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, final LoveHobby bean, final int position) {
        // 对View进行赋值，绑定数据等操作
        ImageView iv = (ImageView)holder.getView(R.id.iv);
        TextView tvTitle = holder.getView(R.id.tv);
        TagFlowLayout tfl = (TagFlowLayout) holder.getView(R.id.tfl);

        iv.setImageResource(bean.getIcon());
        tvTitle.setText(bean.getTitle());

        // A new tag adapter is built from this bean's full label list on every bind, so the flow
        // shows only this row's labels.
        tfl.setAdapter(new TagAdapter<String>(bean.getLabelAll()) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View root = View.inflate(mContext, R.layout.item_love_label_53_24, null);
                TextView tvLabel = (TextView) root.findViewById(R.id.tv_label);
                tvLabel.setText(t);

                //判断是否设置此Label为已选择
                if (!bean.getLabelSelect().contains(tvLabel.getText().toString())) {
                    tvLabel.setTextColor(mContext.getResources().getColor(R.color.love_content));
                    tvLabel.setSelected(false);
                }else {
                    tvLabel.setTextColor(mContext.getResources().getColor(R.color.love_white));
                    tvLabel.setSelected(true);
                }

                return root;
            }
        });

        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.d("LoveEditHobbyAdapter", "position:" + position);
                TextView tv = (TextView) view.findViewById(R.id.tv_label);

                List<String> selectLabel = bean.getLabelSelect();
                // Toggles in place in the bean's own list: an unselected label is added and
                // painted as selected, and a selected one is removed and painted as unselected.
                // For example, tapping "Reading" twice adds it and then removes it.
                if (!selectLabel.contains(tv.getText().toString())){
                    tv.setTextColor(mContext.getResources().getColor(R.color.love_white));
                    tv.setSelected(true);
                    selectLabel.add(tv.getText().toString());
                }else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.love_content));
                    tv.setSelected(false);
                    selectLabel.remove(tv.getText().toString());
                }
                // Returning true reports the tap as handled.
                return true;
            }
        });
    }
}
