/*
 * Fills a grid of photo cells for LovePic items, each cell drawn as one of three types: an upload
 * tile, a normal photo or a placeholder tile. All types share one inflated layout and a ViewHolder
 * kept in the view's tag, so each branch sets the visibility of the views it uses. Normal photos
 * are loaded from API.BASE_URL plus the item URL, with the sex stored under "my_sex". They show a
 * selection button only when isMyPicView is false.
 */
package com.zalnonix.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LovePic;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.SPUtils;

import java.util.List;

public class LoverMyPicAdapter extends BaseAdapter {

    private List<LovePic> list;
    /**
     * When true, the selection button stays hidden on photos.
     */
    private boolean isMyPicView;
    private Context context;

    public LoverMyPicAdapter(Context context, List<LovePic> list, boolean isMyPicView) {
        this.context = context;
        this.list = list;
        this.isMyPicView = isMyPicView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must cover the values from LovePic.getType(): ListView needs getItemViewType to return 0 to
     * 2, and any other value falls outside the range it accepts.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and looks up the views only for a new cell; a recycled cell reuses the holder
        // stored in its tag.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(context,R.layout.item_love_my_pic,null);
            holder.tv= (TextView) convertView.findViewById(R.id.tv);
            holder.iv= (ImageView) convertView.findViewById(R.id.iv);
            holder.ivCenter=(ImageView)convertView.findViewById(R.id.iv_center);
            holder.btnSelect=(Button)convertView.findViewById(R.id.btn_select);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        int type=list.get(position).getType();
        // Types 0 and 2 only swap the centre icon and background colour. Type values other than 0,
        // 1 and 2 leave the recycled cell as it was drawn.
        switch(type){
            case 0://上传按钮
                holder.ivCenter.setImageResource(R.mipmap.love_self_upload_pic);
                holder.ivCenter.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.INVISIBLE);
                holder.iv.setBackgroundColor(context.getResources().getColor(R.color.rgb_ff7da7));
                holder.btnSelect.setVisibility(View.INVISIBLE);
                break;
            case 1://一般图片
                holder.ivCenter.setVisibility(View.INVISIBLE);
                holder.tv.setVisibility(View.INVISIBLE);
                holder.tv.setText(list.get(position).getTvState());
                if(list.get(position).getState().equals("2")){
                    holder.tv.setVisibility(View.INVISIBLE);
                }else{
                    holder.tv.setVisibility(View.INVISIBLE);
                }
                // mutate() gives this view its own copy of the background drawable, so setting
                // half alpha (127 of 255) does not change other views that share the same
                // drawable.
                holder.tv.getBackground().mutate().setAlpha(127);

                ImageUtil.displayHeader(context, API.BASE_URL+list.get(position).getUrl(), holder.iv,SPUtils.getString(MyApplication.getInstance,"my_sex",""));
                holder.iv.setBackgroundColor(context.getResources().getColor(R.color.love_white));

                if(isMyPicView){
                    holder.btnSelect.setVisibility(View.INVISIBLE);
                }else{
                    holder.btnSelect.setVisibility(View.VISIBLE);
                }
                // The selected state mirrors the item's flag on each bind, so a recycled cell does
                // not show another photo's selection.
                holder.btnSelect.setSelected(list.get(position).isSelected());
                break;
            case 2://配置照片按钮
                holder.ivCenter.setImageResource(R.mipmap.love_self_pic_default);
                holder.ivCenter.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.INVISIBLE);
                holder.iv.setBackgroundColor(context.getResources().getColor(R.color.rgb_e4e4e4));
                holder.btnSelect.setVisibility(View.INVISIBLE);
                break;
        }

        return convertView;
    }

    class ViewHolder{
        private TextView tv;
        private ImageView iv;
        private ImageView ivCenter;
        private Button btnSelect;
    }
}
