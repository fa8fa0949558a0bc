/*
 * Shows a full-screen popup where the user ticks options for one search criterion and writes the
 * result back into a shared SearchCondition. The constructor calls dealData, which picks the
 * title, the option list and the saved keys by conditionType and builds subSimpleMapList. The
 * adapter draws that same list, so row clicks only flip flags on it and then call
 * notifyDataSetChanged. Row 0 is a select-all entry that is kept in step with the other rows.
 * Pressing OK runs dealCondition to join the ticked keys and values into a SimpleMap on the
 * condition, then passes the condition to the listener and dismisses.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.model.bean.SubSimpleMap;
import com.zalnonix.love.ui.adapter.BaseViewHolder;
import com.zalnonix.love.ui.adapter.CommonAdapter;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.StringUtil;

import java.util.ArrayList;
import java.util.List;


public class SelectSearchPopWindow extends PopupWindow {
    /**
     * Picks which SearchCondition field dealData reads and dealCondition writes. A value that
     * matches none of the switch cases gives an empty list and leaves the condition unchanged.
     */
    private final int conditionType;
    /**
     * Read for the saved selection and changed on OK; the listener receives this same object.
     */
    private final SearchCondition condition;
    private Context context;
    private final TextView tv_pop_title;
    /**
     * Shared by the adapter and both click paths. Index 0 is the select-all entry, and later
     * indices are single options in option-list order.
     */
    private List<SubSimpleMap> subSimpleMapList = new ArrayList<>();
    private OnSelectMulitiOk listener;

    public SelectSearchPopWindow(Context context, SearchCondition condition, int conditionType) {
        this.context = context;
        this.condition = condition;
        this.conditionType = conditionType;
        View inflate = View.inflate(context, R.layout.pop_search_condition, null);
        // Must be assigned before dealData runs, because dealData sets the title text on it.
        tv_pop_title = (TextView) inflate.findViewById(R.id.tv_pop_title);
        // Fills subSimpleMapList before the adapter is built, so the first draw already shows the
        // saved ticks.
        dealData();
        ListView lv_search_condition = (ListView) inflate.findViewById(R.id.lv_pop);
        MyAdapter adapter = new MyAdapter(context, subSimpleMapList, R.layout.pop_item_sub_options);
        lv_search_condition.setAdapter(adapter);

        ImageView iv_blank = (ImageView) inflate.findViewById(R.id.iv_blank);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An alpha of 153 out of 255 makes the dimming area about 60 percent opaque. mutate()
        // keeps the alpha change from reaching other views that share the same drawable state.
        iv_blank.getBackground().mutate().setAlpha(153);
        TextView tv_pop_cancel = (TextView) inflate.findViewById(R.id.tv_pop_cancel);
        TextView tv_pop_ok = (TextView) inflate.findViewById(R.id.tv_pop_ok);
        tv_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dealCondition must run before the callback so the listener sees the updated
                // condition.
                dealCondition();
                if (listener != null) {
                    listener.onClick(condition);
                }
                dismiss();
            }
        });
        // The first item means "no limit": toggling it selects or clears all items
        lv_search_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0's flag is read before anything changes. If it was ticked, every row is
                // cleared; if it was unticked, every row is ticked, row 0 included.
                if (i == 0) {
                    if (subSimpleMapList.get(0).isChecked()) {
                        if (subSimpleMapList.size() > 0) {
                            for (SubSimpleMap subSimpleMap : subSimpleMapList) {
                                subSimpleMap.setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (subSimpleMapList.size() > 0) {
                            for (SubSimpleMap subSimpleMap : subSimpleMapList) {
                                subSimpleMap.setChecked(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Any other tap first clears row 0 and toggles row i, then counts the unticked
                    // rows from index 1 on; row 0 is ticked again only when that count is zero.
                    // Example with rows 0, A and B all ticked: tapping A leaves 0 and A off and B
                    // on, so the count is 1. Tapping A again ticks it, the count is 0, and row 0
                    // comes back on.
                    if (subSimpleMapList.size() > 0) {
                        if (subSimpleMapList.get(0).isChecked()) {
                            subSimpleMapList.get(0).setChecked(false);
                        }
                        subSimpleMapList.get(i).setChecked(!subSimpleMapList.get(i).isChecked());
                        int count = 0;
                        for (int j = 0; j < subSimpleMapList.size(); j++) {
                            if (j > 0) {
                                if (!subSimpleMapList.get(j).isChecked()) {
                                    count++;
                                }
                            }
                        }
                        if (count == 0) {
                            subSimpleMapList.get(0).setChecked(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive the back key that the listener below handles.
        setFocusable(true);

        // A fully transparent background, so only the inflated layout is visible, including its
        // dimmed area.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        inflate.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed, and it dismisses the popup; other keys return
                // false and pass on.
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Turns the ticks into a key string and a display string and stores them under the field
     * chosen by conditionType. A ticked row 0 stops the loop at once with key "0" and the fixed
     * no-limit text. Otherwise the keys and values of ticked rows are joined with commas in list
     * order: rows with keys 2 and 5 and values X and Y yield "2,5" and "X,Y". An empty list
     * changes nothing.
     */
    private void dealCondition() {
        if (subSimpleMapList != null && subSimpleMapList.size() > 0) {
            String keyStr = "";
            String valueStr = "";
            for (int i = 0; i < subSimpleMapList.size(); i++) {
                if (i == 0) {
                    if (subSimpleMapList.get(0).isChecked()) {
                        keyStr = "0";
                        valueStr = "不限";
                        break;
                    }
                } else {
                    if (subSimpleMapList.get(i).isChecked()) {
                        keyStr = keyStr + subSimpleMapList.get(i).getKey() + ",";
                        valueStr = valueStr + subSimpleMapList.get(i).getValue() + ",";
                    }
                }
            }
            // Drops the trailing comma the loop leaves behind. keyStr and valueStr are always
            // appended together, so both end in one.
            if (!TextUtils.isEmpty(keyStr) && keyStr.endsWith(",")) {
                keyStr = keyStr.substring(0, keyStr.length() - 1);
                valueStr = valueStr.substring(0, valueStr.length() - 1);
            }
            // valueStr must be set before keyStr is replaced, because both tests read the
            // still-empty keyStr. With no row ticked, the result is "0" and the no-limit text, the
            // same as a ticked row 0.
            valueStr = TextUtils.isEmpty(keyStr) ? "不限" : valueStr;
            keyStr = TextUtils.isEmpty(keyStr) ? "0" : keyStr;
            L.d("SelectSearchPopWindow", "选择的：" + keyStr + valueStr);
            // SimpleMap gets the value string first and the key string second, the same order
            // dealData uses for SubSimpleMap.
            switch (conditionType) {
                case SearchCondition.CONDITION_TASHAPE:
                    condition.setTaShape(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_TAEDU:
                    condition.setTaEdu(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_TAISHOUSE:
                    condition.setTaIsHouse(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_TAISCAR:
                    condition.setTaIsCar(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_TAMARRYSTATE:
                    condition.setTaMarryState(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_TAISCHILDREN:
                    condition.setTaIsChildren(new SimpleMap(valueStr, keyStr));
                    break;
                case SearchCondition.CONDITION_CONSTELLATION:
                    condition.setTaConstellation(new SimpleMap(valueStr, keyStr));
                    break;
            }
        }
    }

    /**
     * Rebuilds subSimpleMapList from the option list for conditionType and ticks rows from the key
     * stored on the condition. A null condition or an unset field counts as key "0". dealCondition
     * also writes "0" for no limit, so such a popup opens with every row ticked.
     */
    private void dealData() {
        subSimpleMapList.clear();
        List<SimpleMap> simpleMapList = new ArrayList<>();
        String hisKey = "";
        switch (conditionType) {
            case SearchCondition.CONDITION_TASHAPE:
                tv_pop_title.setText("体型");
                simpleMapList = GlobalParams.optionsBean.getTaShape();
                hisKey = condition != null && condition.getTaShape() != null ?
                        condition.getTaShape().getKey() : "0";
                break;
            case SearchCondition.CONDITION_TAEDU:
                tv_pop_title.setText("学历");
                simpleMapList = GlobalParams.optionsBean.getTa_education();
                hisKey = condition != null && condition.getTaEdu() != null ?
                        condition.getTaEdu().getKey() : "0";
                break;
            case SearchCondition.CONDITION_TAISHOUSE:
                tv_pop_title.setText("购房情况");
                simpleMapList = GlobalParams.optionsBean.getTa_isHouse();
                hisKey = condition != null && condition.getTaIsHouse() != null ?
                        condition.getTaIsHouse().getKey() : "0";
                break;
            case SearchCondition.CONDITION_TAISCAR:
                tv_pop_title.setText("购车情况");
                simpleMapList = GlobalParams.optionsBean.getTa_isCar();
                hisKey = condition != null && condition.getTaIsCar() != null ?
                        condition.getTaIsCar().getKey() : "0";
                break;
            case SearchCondition.CONDITION_TAMARRYSTATE:
                tv_pop_title.setText("婚姻状况");
                simpleMapList = GlobalParams.optionsBean.getTa_maritalState();
                hisKey = condition != null && condition.getTaMarryState() != null ?
                        condition.getTaMarryState().getKey() : "0";
                break;
            case SearchCondition.CONDITION_TAISCHILDREN:
                tv_pop_title.setText("有无子女");
                simpleMapList = GlobalParams.optionsBean.getTa_children();
                hisKey = condition != null && condition.getTaIsChildren() != null ?
                        condition.getTaIsChildren().getKey() : "0";
                break;
            case SearchCondition.CONDITION_CONSTELLATION:
                tv_pop_title.setText("星座");
                simpleMapList = GlobalParams.optionsBean.getTaConstellation();
                hisKey = condition != null && condition.getTaConstellation() != null ?
                        condition.getTaConstellation().getKey() : "0";
                break;
        }

        // An empty or "0" key ticks every option, row 0 included.
        if (TextUtils.isEmpty(hisKey) || "0".equals(hisKey)) {
            if (simpleMapList != null && simpleMapList.size() > 0) {
                for (SimpleMap simpleMap : simpleMapList) {
                    subSimpleMapList.add(new SubSimpleMap(simpleMap.getValue(), simpleMap
                            .getKey(), true));
                }
            }
        } else {
            // Otherwise the stored key is read as a comma-joined list, and each option is ticked
            // only when its key appears in that list. Example: a stored "2,5" ticks the options
            // keyed 2 and 5. All other options stay unticked, row 0 among them unless its key is
            // in the list.
            List<String> historyData = StringUtil.str2list(hisKey, ",");
            if (historyData != null && historyData.size() > 0) {
                for (SimpleMap simpleMap : simpleMapList) {
                    boolean isState = false;
                    for (String anHistoryData : historyData) {
                        if (anHistoryData.equals(simpleMap.getKey())) {
                            isState = true;
                            break;
                        }
                    }
                    subSimpleMapList.add(new SubSimpleMap(simpleMap.getValue(), simpleMap
                            .getKey(), isState));
                }
            }
        }
    }

    /**
     * Binds each row's text and check box straight from its SubSimpleMap, so the box only reflects
     * the model. Clicks change the model, and notifyDataSetChanged redraws it.
     */
    class MyAdapter extends CommonAdapter<SubSimpleMap> {

        public MyAdapter(Context context, List<SubSimpleMap> datas, int layoutResId) {
            super(context, datas, layoutResId);
        }

        @Override
        public void init(BaseViewHolder holder, SubSimpleMap entity, int position) {
            TextView tv_love_condition = holder.getView(R.id.tv_love_condition);
            CheckBox cb_love_select = holder.getView(R.id.cb_love_select);
            tv_love_condition.setText(entity.getValue());
            cb_love_select.setChecked(entity.isChecked());
        }
    }

    /**
     * Optional; without a listener, OK still updates the condition and closes the popup.
     */
    public void setListener(OnSelectMulitiOk listener) {
        this.listener = listener;
    }

    /**
     * Called once per OK press, with the condition already updated by dealCondition.
     */
    public interface OnSelectMulitiOk {
        void onClick(SearchCondition condition);
    }
}
