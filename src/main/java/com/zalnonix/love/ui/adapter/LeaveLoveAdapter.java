/*
 * Shows a list of SimpleMap items, with one text view per row holding only each item's value.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.SimpleMap;

import java.util.List;

public class LeaveLoveAdapter extends CommonAdapter<SimpleMap>{

    public LeaveLoveAdapter(Context context, List<SimpleMap> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, SimpleMap bean, int position) {
        // 对View进行赋值，绑定数据等操作
        TextView viewById = (TextView)holder.getView(R.id.tv);
        // The row layout must contain a TextView with id tv.
        viewById.setText(bean.getValue());
    }
}
