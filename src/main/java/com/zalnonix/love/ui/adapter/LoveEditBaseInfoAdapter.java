/*
 * Builds a fixed profile-editing list of section rows, one per position: partner requirements,
 * basic info, personal details, work and education, family, and plans. Each section inflates its
 * own layout and fills every field from the string list stored in the map under the section's
 * number, using the field's index. Clicks on editable fields go through the registered listener
 * with the row view, section number and field index, so the caller knows which value to edit. The
 * position doubles as the view type, so a recycled view only ever returns to its own section's
 * slot.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LoveEditBaseInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Maps a section number to that section's field texts. The lists are read by index, so their
     * order must match the field order used in getView.
     */
    private HashMap<Integer,List<String>> map;
    private Set<Integer> keys;
    private int size;
    private OnLoveEditChildClickListener listener;

    public LoveEditBaseInfoAdapter(Context context, HashMap<Integer,List<String>> map){
        this.context = context;
        this.map = map;
        initData();
    }

    private void initData() {
        // keys and size are captured once, at construction; later changes to the map do not update
        // size.
        keys = map.keySet();
        size = keys.size();
    }

    @Override
    public int getCount() {
        // One row per map entry; with keys 0 to 5 this gives six rows.
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, because the adapter has no separate item object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so position 2 can only be handed a recycled view
        // that was built for position 2.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Equals the key count taken at construction. This matches getCount while the map is
        // unchanged, which keeps every position-based type below the count.
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fields are filled only when a view is first inflated. A recycled convertView is returned
        // unchanged, so it keeps the texts it was built with.
        if (convertView == null){
            int itemViewType = getItemViewType(position);
            switch (itemViewType){
                case 0:
                    //TA条件
                    convertView = View.inflate(context, R.layout.item_love_my_choose_mate_info,null);
                    // Partner requirements read map key 0 at indexes 0 to 8, so that list needs at
                    // least nine texts, and every field is clickable.
                    setFVBIAndAddListener(convertView,R.id.ll_ta_age,R.id.tv_ta_age,0,0,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_height,R.id.tv_ta_height,0,1,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_edu,R.id.tv_ta_edu,0,2,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_salary,R.id.tv_ta_salary,0,3,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_address,R.id.tv_ta_address,0,4,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_marital_state,R.id.tv_ta_marital_state,0,5,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_is_house,R.id.tv_ta_is_house,0,6,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_is_car,R.id.tv_ta_is_car,0,7,true);
                    setFVBIAndAddListener(convertView,R.id.ll_ta_is_child,R.id.tv_ta_is_child,0,8,true);
                    break;
                case 1:
                    //基本信息
                    convertView = View.inflate(context, R.layout.item_love_base_info,null);
                    // Key 1 needs at least eleven texts (indexes 0 to 10).
                    setFVBIAndAddListener(convertView,R.id.ll_base_neakname,R.id.tv_base_neakname,1,0,true);
                    // Indexes 1 and 2 of key 1 are display-only and are never reported to the
                    // listener.
                    setFVBIAndAddListener(convertView,R.id.ll_base_sex,R.id.tv_base_sex,1,1,false);
                    setFVBIAndAddListener(convertView,R.id.ll_base_bir,R.id.tv_base_bir,1,2,false);
                    setFVBIAndAddListener(convertView,R.id.ll_base_height,R.id.tv_base_height,1,3,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_edu,R.id.tv_base_edu,1,4,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_salary,R.id.tv_base_salary,1,5,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_address,R.id.tv_base_address,1,6,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_wedding,R.id.tv_base_wedding,1,7,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_child,R.id.tv_base_child,1,8,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_house,R.id.tv_base_house,1,9,true);
                    setFVBIAndAddListener(convertView,R.id.ll_base_car,R.id.tv_base_car,1,10,true);

                    break;
                case 2:
                    //小我
                    convertView = View.inflate(context, R.layout.item_love_small_info,null);
                    // Key 2 needs at least thirteen texts (indexes 0 to 12).
                    setFVBIAndAddListener(convertView,R.id.ll_small_hometown,R.id.tv_small_hometown,2,0,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_hukou,R.id.tv_small_hukou,2,1,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_minzu,R.id.tv_small_minzu,2,2,true);
                    // Indexes 3 and 4 of key 2 are display-only.
                    setFVBIAndAddListener(convertView,R.id.ll_small_shuxiang,R.id.tv_small_shuxiang,2,3,false);
                    setFVBIAndAddListener(convertView,R.id.ll_small_xingzuo,R.id.tv_small_xingzuo,2,4,false);
                    setFVBIAndAddListener(convertView,R.id.ll_small_xuexing,R.id.tv__small_xuexing,2,5,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_tixing,R.id.tv__small_tixing,2,6,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_tizhong,R.id.tv_small_tizhong,2,7,true);
                    setFVBIAndAddListener(convertView,R.id.ll__small_ziping,R.id.tv_small_ziping,2,8,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_xinyang,R.id.tv_small_xinyang,2,9,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_hejiu,R.id.tv_small_hejiu,2,10,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_xiyan,R.id.tv_small_xiyan,2,11,true);
                    setFVBIAndAddListener(convertView,R.id.ll_small_zuoxi,R.id.tv_small_zuoxi,2,12,true);

                    break;
                case 3:
                    //工作和教育
                    convertView = View.inflate(context, R.layout.item_love_work_and_edu_info,null);
                    // Key 3 needs at least seven texts (indexes 0 to 6).
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_zhiwu,R.id.tv_work_edu_zhiwu,3,0,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_xingzhi,R.id.tv_work_edu_xingzhi,3,1,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_hangye,R.id.tv_work_edu_hangye,3,2,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_zhuangtai,R.id.tv_work_edu_zhuangtai,3,3,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_yuyan,R.id.tv_work_edu_yuyan,3,4,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_yuanxiao,R.id.tv_work_edu_yuanxiao,3,5,true);
                    setFVBIAndAddListener(convertView,R.id.ll_work_edu_zhuanye,R.id.tv_work_edu_zhuanye,3,6,true);
                    break;
                case 4:
                    //父母情况
                    convertView = View.inflate(context, R.layout.item_love_home_info,null);
                    // Key 4 needs at least six texts (indexes 0 to 5).
                    setFVBIAndAddListener(convertView,R.id.ll_home_paihang,R.id.tv_home_paihang,4,0,true);
                    setFVBIAndAddListener(convertView,R.id.ll_home_qingkuang,R.id.tv_home_qingkuang,4,1,true);
                    setFVBIAndAddListener(convertView,R.id.ll_home_fuqin_gongzuo,R.id.tv_home_fuqin_gongzuo,4,2,true);
                    setFVBIAndAddListener(convertView,R.id.ll_home_muqingongzuo,R.id.tv_home_muqingongzuo,4,3,true);
                    setFVBIAndAddListener(convertView,R.id.ll_home_jingji,R.id.tv_home_jingji,4,4,true);
                    setFVBIAndAddListener(convertView,R.id.ll_home_yibao,R.id.tv_home_yibao,4,5,true);
                    break;
                case 5:
                    //计划
                    convertView = View.inflate(context, R.layout.item_love_plan_info,null);

                    // Key 5 needs at least eight texts (indexes 0 to 7).
                    setFVBIAndAddListener(convertView,R.id.ll_plan_heshi,R.id.tv_plan_heshi,5,0,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_fangshi,R.id.tv_plan_fangshi,5,1,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_kanzhong,R.id.tv_plan_kanzhong,5,2,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_xingshi,R.id.tv_plan_xingshi,5,3,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_zhufou,R.id.tv_plan_zhufou,5,4,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_haizi,R.id.tv_plan_haizi,5,5,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_chuyi,R.id.tv_plan_chuyi,5,6,true);
                    setFVBIAndAddListener(convertView,R.id.ll_plan_jiawu,R.id.tv_plan_jiawu,5,7,true);

                    break;
                default:
                    // Any position above 5 gets an empty placeholder view with no fields.
                    convertView = new View(context);
                    break;
            }
        } else{
            Log.d("LoveEditBaseInfoAdapter","hehe");
        }
        return convertView;
    }

    /**
     * 设置条目文字，并按需绑定点击监听
     */
    private void setFVBIAndAddListener(final View view,int llId,int tvId,final int index,final int cindex,boolean isListener){
        // Both ids must exist in the inflated layout; findViewById returns null for a missing id,
        // and the calls below would then fail.
        LinearLayout linearLayout = (LinearLayout) view.findViewById(llId);
        TextView textView = (TextView) view.findViewById(tvId);
        // map.get returns null when the section key is missing, and get(cindex) throws when the
        // list is too short. The map must therefore be complete before any row is inflated.
        textView.setText(map.get(index).get(cindex));
        if (isListener) {
            // The listener field is read at click time rather than captured here, so a listener
            // set or replaced after the rows were built still takes effect. With no listener, a
            // click does nothing.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // Passes the whole section row, not the clicked line, together with the
                        // section number and field index. For example, tapping height in basic
                        // info reports (row, 1, 3).
                        listener.onClick(view,index,cindex);
                    }
                }
            });
        } else {
            // Display-only fields get no click handler, so any earlier one is removed.
            linearLayout.setOnClickListener(null);
        }
    }

    public void setOnLoveEditChildClickListener(OnLoveEditChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnLoveEditChildClickListener {
        /**
         * index is the section number (0 to 5), and childIndex is the field's position in that
         * section's list.
         */
        void onClick(View view,int index,int childIndex);
    }
}
