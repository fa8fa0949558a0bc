/*
 * Fills each row of a place list from a Location, with getAddress on the upper line and
 * getAddressDetail below it; rows are reused through CommonAdapter.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.Location;

import java.util.List;

/**
 * Places around the chosen map point: the place's name over its address.
 */
public class SelectAddressAdapter extends CommonAdapter<Location> {

    public SelectAddressAdapter(Context context, List<Location> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void init(BaseViewHolder holder, Location location, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvAddress = holder.getView(R.id.tv_address);
        // getAddress is shown as the place's name line.
        tvName.setText(location.getAddress());
        tvAddress.setText(location.getAddressDetail());
    }
}
