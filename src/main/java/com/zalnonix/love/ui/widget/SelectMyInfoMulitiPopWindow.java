/*
 * Lets the user select several values for one field of an OptionsBeanFull, chosen by selectType,
 * and writes the choice back into that bean. The constructor first builds subSimpleMapList from
 * the global option table and the bean's current keys. It then shows the list with checkboxes,
 * where row 0 acts as a select-all entry that is kept in step with the other rows. Confirm runs
 * dealOptions to store the selection as comma-joined keys and values, calls the listener with the
 * same bean, and closes the popup. Cancel, the blank area and Back close it without writing
 * anything.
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
import com.zalnonix.love.model.bean.OptionsBeanFull;
import com.zalnonix.love.model.bean.SubSimpleMap;
import com.zalnonix.love.ui.adapter.BaseViewHolder;
import com.zalnonix.love.ui.adapter.CommonAdapter;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectMyInfoMulitiPopWindow extends PopupWindow {
    private final Context context;
    private final OptionsBeanFull optionsBeanFull;
    /**
     * Expected to be one of the five OptionsBeanFull.OPTIONS_* constants handled in the switches.
     * Any other value leaves the list empty, and dealOptions then writes nothing.
     */
    private final int selectType;
    private final TextView tv_pop_title;
    /**
     * Row state shared by the adapter, the item click handler and dealOptions; index 0 is treated
     * as the select-all row throughout.
     */
    private List<SubSimpleMap> subSimpleMapList = new ArrayList<>();

    public SelectMyInfoMulitiPopWindow( Context context , final OptionsBeanFull optionsBean, final int selectType) {
        super(context);
        this.context =context;
        this.optionsBeanFull = optionsBean;
        this.selectType = selectType;
        View contentView = View.inflate(context,R.layout.pop_search_condition,null);
        tv_pop_title = (TextView)contentView.findViewById(R.id.tv_pop_title);
        // Must run after tv_pop_title is assigned, because it sets the title, and before the
        // adapter is created from the list it fills.
        dealData();
        ListView lv = (ListView)contentView.findViewById(R.id.lv_pop);
        final MyAdapter adapter = new MyAdapter(context,subSimpleMapList,R.layout.pop_item_sub_options);
        lv.setAdapter(adapter);

        ImageView iv_blank = (ImageView)contentView.findViewById(R.id.iv_blank);
        iv_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // mutate() keeps the 153 alpha (about 60% opacity) on this view's own copy of the
        // background.
        iv_blank.getBackground().mutate().setAlpha(153);
        //取消按钮
        TextView tvCancle = (TextView) contentView.findViewById(R.id.tv_pop_cancel);
        //确认按钮
        TextView tvOk = (TextView) contentView.findViewById(R.id.tv_pop_ok);
        //取消按钮监听器
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认按钮监听器
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写入选中的选项，并回调监听器
                dealOptions();
                // The listener receives the same bean the caller passed in, already updated by
                // dealOptions, so it can read the new field directly.
                if(listener!=null){
                    listener.onClick(optionsBean);
                }
                dismiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Row 0 toggles every row together. If it was unchecked, all rows become checked;
               // otherwise all rows are cleared, and nothing stays selected until another tap.
               if(position ==0){
                    if(subSimpleMapList.get(0).isChecked() ==false){//不限
                        if(subSimpleMapList.size() >0){
                            for(SubSimpleMap simple : subSimpleMapList){
                                simple.setChecked(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        if(subSimpleMapList.size() >0){
                            for(SubSimpleMap simple : subSimpleMapList){
                                simple.setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else{
                   // Any other row first clears row 0, flips its own flag, then counts unchecked
                   // rows from index 1 onward; if none remain, row 0 is checked again. With rows
                   // [all, A, B] all checked, tapping A gives [false, false, true]. Tapping A
                   // again makes the count 0 and restores [true, true, true].
                   if(subSimpleMapList.size()>0){
                       if(subSimpleMapList.get(0).isChecked()){
                           subSimpleMapList.get(0).setChecked(false);
                       }
                       subSimpleMapList.get(position).setChecked(!subSimpleMapList.get(position).isChecked());
                       int count = 0;
                       for(int i=0;i<subSimpleMapList.size();i++){
                           if(i>0 && subSimpleMapList.get(i).isChecked()==false){
                                count++;
                           }
                       }
                       if(count ==0){
                            subSimpleMapList.get(0).setChecked(true);
                       }
                   }
                   // The refresh runs after the flags change, on the list the adapter was built
                   // from.
                   adapter.notifyDataSetChanged();
               }
            }
        });

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Turns the checked rows into a key string and a value string and stores them as
     * SimpleMap(value, key) in the field picked by selectType.
     */
    private void dealOptions() {
        if(subSimpleMapList !=null && subSimpleMapList.size()>0) {
            String key = "";
            String value = "";
            for (int i=0;i<subSimpleMapList.size();i++) {
                // If row 0 is checked, the loop stops at once, so the result is key "0" and value
                // "不限" whatever the other rows hold.
                if(i==0){
                    if (subSimpleMapList.get(0).isChecked()) {
                        key = "0" + ",";
                        value = "不限" + ",";
                        break;
                    }
                }else {
                    // Otherwise each checked row appends its key and value, each followed by a
                    // comma: rows keyed 3 and 5 give "3,5," before trimming.
                    if (subSimpleMapList.get(i).isChecked()) {
                        key = key +  subSimpleMapList.get(i).getKey()+",";
                        value = value +subSimpleMapList.get(i).getValue()+",";
                    }
                }
            }
            // Drops the one trailing comma from both strings, so "3,5," becomes "3,5". The value
            // string is trimmed in step because each checked row added a comma to both strings.
            if(!TextUtils.isEmpty(key)){
                if(key.endsWith(",")){
                    key = key.substring(0,key.length()-1);
                    value = value.substring(0,value.length()-1);
                }
            }
            // With no row checked at all, the selection falls back to key "0" and value "不限", the
            // same as choosing row 0.
            if(TextUtils.isEmpty(key)){
                key = "0";
                value = "不限";
            }
            L.d("SelectMyInfoMulitiPopWindow","选择的："+key+value);
            // Values outside the five handled constants fall through without changing the bean.
            switch (selectType){
                case OptionsBeanFull.OPTIONS_TAEDU://学历
                    optionsBeanFull.setTa_education(new SimpleMap(value,key));
                    break;
                case OptionsBeanFull.OPTIONS_TAISHOUSE://购房情况
                    optionsBeanFull.setTa_isHouse(new SimpleMap(value,key));
                    break;
                case OptionsBeanFull.OPTIONS_TAISCAR://购车情况
                    optionsBeanFull.setTa_isCar(new SimpleMap(value,key));
                    break;
                case OptionsBeanFull.OPTIONS_TAMARRYSTATE://婚姻状况
                    optionsBeanFull.setTa_maritalState(new SimpleMap(value,key));
                    break;
                case OptionsBeanFull.OPTIONS_TAISCHILDREN://有无子女
                    optionsBeanFull.setTa_children(new SimpleMap(value,key));
                    break;
            }
        }
    }

    /**
     * Rebuilds subSimpleMapList for selectType from three inputs: the title text, the full option
     * list from GlobalParams.optionsBean, and the bean's current key string, which is "0" when the
     * bean or its field is null.
     */
    private void dealData() {
        subSimpleMapList.clear();
        List<SimpleMap> list = new ArrayList<>();
        String keys = "";
        switch (selectType){
            case OptionsBeanFull.OPTIONS_TAEDU://学历
                tv_pop_title.setText("学历");
                list = GlobalParams.optionsBean.getTa_education();
                keys = optionsBeanFull==null || optionsBeanFull.getTa_education()==null ?"0":optionsBeanFull.getTa_education().getKey();
                break;
            case OptionsBeanFull.OPTIONS_TAISHOUSE://购房情况
                tv_pop_title.setText("购房情况");
                list = GlobalParams.optionsBean.getTa_isHouse();
                keys = optionsBeanFull==null || optionsBeanFull.getTa_isHouse()==null?"0":optionsBeanFull.getTa_isHouse().getKey();
                break;
            case OptionsBeanFull.OPTIONS_TAISCAR://购车情况
                tv_pop_title.setText("购车情况");
                list = GlobalParams.optionsBean.getTa_isCar();
                keys = optionsBeanFull==null || optionsBeanFull.getTa_isCar()==null?"0":optionsBeanFull.getTa_isCar().getKey();
                break;
            case OptionsBeanFull.OPTIONS_TAMARRYSTATE://婚姻状况
                tv_pop_title.setText("婚姻状况");
                list = GlobalParams.optionsBean.getTa_maritalState();
                keys =optionsBeanFull==null || optionsBeanFull.getTa_maritalState()==null? "0":optionsBeanFull.getTa_maritalState().getKey();
                break;
            case OptionsBeanFull.OPTIONS_TAISCHILDREN://有无子女
                tv_pop_title.setText("有无子女");
                list = GlobalParams.optionsBean.getTa_children();
                keys = optionsBeanFull==null || optionsBeanFull.getTa_children()==null? "0":optionsBeanFull.getTa_children().getKey();
                break;
        }
        // An empty or "0" key string means no restriction, so every option starts checked, row 0
        // included.
        if(TextUtils.isEmpty(keys) || "0".equals(keys)) {//不限
            if(list !=null && list.size()>0){
                for(SimpleMap simple: list){
                    subSimpleMapList.add(new SubSimpleMap(simple.getValue(),simple.getKey(),true));
                }
            }
        }else{
            // Otherwise the keys are split on commas, and each option is checked only if its key
            // matches one of them exactly. For example, keys "2,4" check the options keyed 2 and 4
            // and leave row 0 unchecked unless its key is listed. If the split yields no keys, the
            // list stays empty.
            List<String> keyLists = StringUtil.str2list(keys, ",");
            if(keyLists !=null && keyLists.size()>0){
                for(SimpleMap simple : list){
                    boolean isContainsKey = false;
                    for(String key : keyLists){
                        if(key.equals(simple.getKey())){
                            isContainsKey = true;
                            break;
                        }
                    }
                    subSimpleMapList.add(new SubSimpleMap(simple.getValue(),simple.getKey(),isContainsKey));
                }
            }
        }
    }

    class MyAdapter extends CommonAdapter<SubSimpleMap>{
        public MyAdapter(Context context, List<SubSimpleMap> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void init(BaseViewHolder holder, SubSimpleMap mapModel, int position) {
            TextView tvCondition = holder.getView(R.id.tv_love_condition);
            CheckBox cbSelect = holder.getView(R.id.cb_love_select);
            tvCondition.setText(mapModel.getValue());
            cbSelect.setChecked(mapModel.isChecked());
        }
    }

    /**
     * Set through setListener; while it is null, confirm only updates the bean and closes the
     * popup.
     */
    private OnSelectMulitiOk listener;

    /** 按钮单击接口 */
    public interface OnSelectMulitiOk {
        public void onClick(OptionsBeanFull map);
    }
    public void setListener(
            OnSelectMulitiOk listener) {
        this.listener = listener;
    }
}
