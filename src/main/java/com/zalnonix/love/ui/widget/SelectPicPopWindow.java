/*
 * Builds a full-screen bottom menu from pop_select_pic with take-photo, pick-photo and cancel
 * rows, animated with the take_photo_anim style. Cancel dismisses, and so does a touch lifted
 * above the ll_root panel. The two photo rows both call the caller's single listener, which can
 * tell them apart only by the view it receives.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnonix.love.R;

public class SelectPicPopWindow extends PopupWindow {

    public SelectPicPopWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View menuView = inflater.inflate(R.layout.pop_select_pic, null);
        TextView tv_take_photo_pop = (TextView) menuView.findViewById(R.id.btn_take_photo);
        TextView tv_select_photo_pop = (TextView) menuView.findViewById(R.id.btn_select_photo);
        TextView tv_cancel_pop = (TextView) menuView.findViewById(R.id.tv_cancel);
        tv_cancel_pop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
//设置SelectPicPopWindow的View
        this.setContentView(menuView);
//设置SelectPicPopWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
//设置SelectPicPopWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
//设置SelectPicPopWindow弹出窗体可获取焦点
        this.setFocusable(true);
//设置SelectPicPopWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim );
//实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
//设置SelectPicPopWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        menuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The comparison uses the panel's current top, so a lift at y=100 over a panel
                // starting at 800 closes the popup, while a lift inside the panel does not.
                int height = menuView.findViewById(R.id.ll_root).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Every touch is consumed, ACTION_DOWN included, which keeps the later move and up
                // events coming to this listener and stops views underneath from reacting.
                return true;
            }
        });

        // Both rows share itemsOnClick, so any branching between taking and picking a photo
        // happens in the caller's listener; neither row dismisses the popup here.
        tv_select_photo_pop.setOnClickListener(itemsOnClick);
        tv_take_photo_pop.setOnClickListener(itemsOnClick);
    }

}
