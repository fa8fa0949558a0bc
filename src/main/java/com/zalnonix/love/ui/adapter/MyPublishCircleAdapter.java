/*
 * Adapts a list of local picture paths to a grid whose cell layout also serves as the trailing add
 * button. getView chooses each cell's role from its position and passes the same position back on
 * taps. The listener therefore reads position list.size() as add and any lower position as a
 * picture to open or remove. The list is kept as the caller's reference, so the caller's changes
 * show after notifyDataSetChanged.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

/**
 * Grid of the local pictures chosen for a post or report, followed by one "add" cell at position
 * list.size(). Taps on a cell and on a picture's delete mark go to the listener with the position.
 */
public class MyPublishCircleAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private OnPublishCircleListener listener;

    public MyPublishCircleAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell: three pictures give four cells, and an empty list still
        // gives one.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so its position returns null.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view keeps its previous role, so every bind below sets all three
        // visibilities.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_circle, parent, false);
        }
        ImageView ivPic = convertView.findViewById(R.id.iv_publish_pic);
        TextView tvAdd = convertView.findViewById(R.id.tv_publish_add);
        TextView tvDel = convertView.findViewById(R.id.tv_publish_del);
        boolean isAdd = position == list.size();
        ivPic.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        tvDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (!isAdd) {
            ImageUtil.displayPic(context, list.get(position), ivPic);
        }
        // Listeners are set again on each bind because they capture position; a recycled view
        // would otherwise report its old position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRootClick(position);
                }
            }
        });
        // The delete mark is GONE on the add cell and takes no taps there, so onDelClick only ever
        // gets picture positions.
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelClick(position);
                }
            }
        });
        return convertView;
    }

    public void setListener(OnPublishCircleListener listener) {
        this.listener = listener;
    }

    public interface OnPublishCircleListener {
        void onRootClick(int position);

        void onDelClick(int position);
    }
}
