/*
 * Shows a full-screen popup that lists the given SubSimpleMap conditions, lets the user pick one,
 * and reports the whole list back. A row tap marks only that row as checked, refreshes the list,
 * closes the popup and then hands the same list to the listener set through setListener, so the
 * caller reads the choice from the checked flags. The tinted blank image and the Back key both
 * close the popup without calling the listener.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.SubSimpleMap;
import com.zalnonix.love.ui.adapter.BaseViewHolder;
import com.zalnonix.love.ui.adapter.CommonAdapter;

import java.util.List;

public class SearchMulitiConditionsPopWindow extends PopupWindow {
    private final Context context;
    /**
     * Held by reference, not copied: dealData edits the checked flags of the caller's own objects,
     * and the listener receives this same list.
     */
    private final List<SubSimpleMap> list;

    public SearchMulitiConditionsPopWindow( Context context, List<SubSimpleMap> list) {
        super(context);
        this.context = context;
        this.list = list;
        View contentView = View.inflate(context,R.layout.search_muliti_conditions_popwindow,null);
        ListView lv = (ListView)contentView.findViewById(R.id.lv_pop);
        ImageView iv_blank = (ImageView)contentView.findViewById(R.id.iv_blank);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // mutate() gives this view its own drawable state, so setting alpha to 153 of 255 (about
        // 60% opacity) does not change other views that use the same background resource.
        iv_blank.getBackground().mutate().setAlpha(153);
        //将构造方法中传过来的集合传入适配器
        final MyAdapter adapter = new MyAdapter(context, list, R.layout.item_search_muliti_conditions_popwindow);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flags are updated before the refresh, dismiss and callback, so the listener
                // sees the new selection.
                dealData(position);
                adapter.notifyDataSetChanged();
                dismiss();
                if(listener!=null){
                    listener.onClick(list);
                }

            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Consumes the Back key so that it only closes the popup.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private void dealData(int position) {
        for(SubSimpleMap simple : list){
            simple.setChecked(false);
        }
        // Every flag was cleared just above, so the negation always yields true and exactly one
        // row ends checked: tapping row 2 of three leaves [false, false, true].
        list.get(position).setChecked(!list.get(position).isChecked());
    }

    class MyAdapter extends CommonAdapter<SubSimpleMap>{
        public MyAdapter(Context context, List<SubSimpleMap> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void init(BaseViewHolder holder, SubSimpleMap subSimpleMap, int position) {
            TextView tvCondition = holder.getView(R.id.tv_love_condition);
            CheckBox cbSelect = holder.getView(R.id.cb_love_select);
            tvCondition.setText(subSimpleMap.getValue());
            cbSelect.setChecked(subSimpleMap.isChecked());
            // Checked rows use rgb_f53d79 and the rest use rgb_303030, so the text color matches
            // the checkbox state.
            tvCondition.setTextColor(subSimpleMap.isChecked()  ?context.getResources().getColor(R.color.rgb_f53d79):context.getResources().getColor(R.color.rgb_303030));
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the popup height is set to the space below the anchor instead of
        // MATCH_PARENT. getGlobalVisibleRect gives screen coordinates, so on a 1920-pixel-high
        // display with the anchor's visible bottom at 400, h is 1520.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Set through setListener; while it is null, a row tap still updates the flags and closes the
     * popup.
     */
    private OnSearchMulitiConditionsClickListener listener;

    /** 条件选中回调接口 */
    public interface OnSearchMulitiConditionsClickListener {
        public void onClick(List<SubSimpleMap> list);
    }
    public void setListener(
            OnSearchMulitiConditionsClickListener listener) {
        this.listener = listener;
    }

}
