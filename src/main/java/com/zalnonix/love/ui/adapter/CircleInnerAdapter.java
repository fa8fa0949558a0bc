/*
 * Supplies the picture grid inside one post. Each cell inflates a fresh layout, with no recycling,
 * and loads API.BASE_URL plus the relative path through displayHeader, passing the poster's sex
 * along. A null picture list gives an empty grid.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.ImageUtil;

import java.util.List;

public class CircleInnerAdapter extends BaseAdapter {

    private List<String> pics;
    private String sex;
    private Context context;

    public CircleInnerAdapter(List<String> pics, String sex, Context context) {
        this.pics = pics;
        this.sex = sex;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public Object getItem(int i) {
        return pics.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.item_circle_inner_pic, null);
        ImageView imageView = view.findViewById(R.id.iv);
        ImageUtil.displayHeader(context, API.BASE_URL + pics.get(i), imageView, sex);
        return view;
    }
}
