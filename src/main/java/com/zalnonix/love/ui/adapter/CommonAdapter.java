package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over one row layout. Each row is a BaseViewHolder, reused through convertView, and
 * subclasses fill it in init. list is the caller's list itself, not a copy.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> list;
    private final LayoutInflater inflater;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.mContext = context;
        this.list = list;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(inflater, convertView, parent, layoutId, position);
        init(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void init(BaseViewHolder holder, T item, int position);
}
