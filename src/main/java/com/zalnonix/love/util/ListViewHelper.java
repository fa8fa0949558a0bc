/*
 * Adds or removes a placeholder view in a ViewGroup based on an item count, and treats any
 * LinearLayout child of the group as that placeholder. Calls can repeat safely: a second call with
 * zero adds nothing, and a call with a nonzero count removes at most one view.
 */
package com.zalnonix.love.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;

public class ListViewHelper {
    public static void checkEmptyView(Context context, int datacount, String emptyDesc, int emptyIconId, ViewGroup viewGroup, View.OnClickListener emptyViewClickListener) {
        if (datacount != 0) {
            boolean hasData = false;
            View emptyView = null;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                emptyView = viewGroup.getChildAt(i);
                if (emptyView instanceof LinearLayout) {
                    hasData = true;
                    break;
                }
            }
            // Without the hasData check, emptyView would still point at the last child scanned,
            // and that unrelated view would be removed.
            if (hasData) viewGroup.removeView(emptyView);
        } else {
            boolean hasData = false;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View emptyView = viewGroup.getChildAt(i);
                if (emptyView instanceof LinearLayout) {
                    hasData = true;
                }
            }
            if (!hasData) {
                View emptyView = View.inflate(context, R.layout.listview_deafult, null);
                TextView textView = emptyView.findViewById(R.id.tv_default);
                textView.setText(emptyDesc);
                ImageView iv = emptyView.findViewById(R.id.iv_default);
                iv.setBackgroundDrawable(context.getResources().getDrawable(emptyIconId));
                // -1 is MATCH_PARENT for both width and height, and weight 1 lets the placeholder
                // fill the remaining space in a LinearLayout parent.
                viewGroup.addView(emptyView, new LinearLayout.LayoutParams(-1,-1,1));
                if (emptyViewClickListener !=null){
                    emptyView.setOnClickListener(emptyViewClickListener);
                }
            }
        }
    }
}
