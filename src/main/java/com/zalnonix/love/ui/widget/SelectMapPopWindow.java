/*
 * Builds a full-screen bottom menu from pop_select_map with two option rows and a cancel row. Both
 * option rows forward taps to the single click listener passed in by the caller, so the caller can
 * tell them apart only by the view it receives. Cancel just dismisses, and a touch listener on the
 * root view closes the popup when a finger lifts above the menu panel.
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

public class SelectMapPopWindow extends PopupWindow {

    public SelectMapPopWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View menuView = inflater.inflate(R.layout.pop_select_map, null);
        TextView tv_take_photo_pop = (TextView) menuView.findViewById(R.id.btn_take_photo);
        TextView tv_select_photo_pop = (TextView) menuView.findViewById(R.id.btn_select_photo);
        TextView tv_cancel_pop = (TextView) menuView.findViewById(R.id.tv_cancel);
        tv_cancel_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_select_photo_pop.setOnClickListener(itemsOnClick);
        tv_take_photo_pop.setOnClickListener(itemsOnClick);
        this.setContentView(menuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The panel's top is read on every event, so it follows the current layout: a lift
                // at y=100 over a panel whose top is 800 dismisses the popup.
                int height = menuView.findViewById(R.id.ll_root).getTop();
                int y=(int) motionEvent.getY();
                if(motionEvent.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returns true for every touch, ACTION_DOWN included, so the root keeps receiving
                // the move and up events and nothing underneath reacts.
                return true;
            }
        });

    }

}
