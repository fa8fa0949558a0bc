/*
 * Caches the child views of one inflated row so that each id is looked up once per row. get either
 * inflates a new row and stores the holder in its tag, or takes the holder back from a recycled
 * row's tag. getView fills a SparseArray keyed by view id on first request.
 */
package com.zalnonix.love.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private BaseViewHolder(LayoutInflater inflater, ViewGroup parent, int layout, int position) {
        this.views = new SparseArray<>();
        convertView = inflater.inflate(layout, null);
        convertView.setTag(this);
    }

    public static BaseViewHolder get(LayoutInflater inflater, View convertView, ViewGroup parent, int layout, int position) {
        if (convertView == null) {
            return new BaseViewHolder(inflater, parent, layout, position);
        } else {
            return (BaseViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a mismatched target type only fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
