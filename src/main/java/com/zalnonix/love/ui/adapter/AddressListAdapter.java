/*
 * Feeds a list of Address entries grouped by the first letter of their pinyin field. Each row
 * shows the name, and shows an upper-cased index letter only when that letter differs from the
 * previous row's letter. Rows are recycled through a ViewHolder stored in the row's tag.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.Address;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {

    private Context context;
    private List<Address> listAll;

    public AddressListAdapter(Context context, List<Address> listAll) {
        this.context = context;
        this.listAll = listAll;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, but getItem and getView still index listAll directly.
        return listAll == null ? 0 : listAll.size();
    }

    @Override
    public Object getItem(int i) {
        return listAll.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_address, null);
            viewHolder = new ViewHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // These lookups run on every bind, including recycled rows whose holder already holds the
        // same views.
        viewHolder.tvTitleIndex = view.findViewById(R.id.tv_index);
        viewHolder.tvContent = view.findViewById(R.id.tv_content);
        viewHolder.vLine = view.findViewById(R.id.view_line);

        // This requires a non-empty getNamePy, because substring(0, 1) throws on an empty string.
        viewHolder.tvTitleIndex.setText(listAll.get(i).getNamePy().substring(0, 1).toUpperCase());
        viewHolder.tvContent.setText(listAll.get(i).getName());
        // Example: with pinyin "li", "liu", "ma", row 0 shows "L", row 1 hides its letter and row
        // 2 shows "M". The comparison uses the raw first characters, so "L" and "l" count as
        // different. Both branches set visibility explicitly because a recycled row may still
        // carry GONE.
        if (i > 0) {
            if (listAll.get(i - 1).getNamePy().substring(0, 1).equals(listAll.get(i).getNamePy().substring(0, 1))) {
                viewHolder.tvTitleIndex.setVisibility(View.GONE);
            } else {
                viewHolder.tvTitleIndex.setVisibility(View.VISIBLE);

            }
        } else {
            viewHolder.tvTitleIndex.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * This only swaps the backing list and does not call notifyDataSetChanged, so the caller must
     * notify before the list view redraws.
     */
    public void refresh(List<Address> listAll) {
        this.listAll = listAll;
    }

    public static class ViewHolder {
        TextView tvTitleIndex;
        TextView tvContent;
        View vLine;
    }
}
