/*
 * Base for clickable text spans: the default link styling is applied first, then replaced by the
 * app's accent colour with the underline removed, and subclasses supply onClick.
 */
package com.zalnonix.love.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;


public abstract class TextClick extends ClickableSpan {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(MyApplication.getInstance.getColor(R.color.accent_color));
        ds.setUnderlineText(false);
    }
}
