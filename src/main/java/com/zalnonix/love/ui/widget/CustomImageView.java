/*
 * Draws the image clipped to the full view rectangle with rounded corners, whose radius is fixed
 * once at construction and does not change with the view's size.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail with rounded corners: the image is clipped to the view's bounds less the corners.
 */
public class CustomImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six dp in pixels, so the rounding looks the same on any screen: at density 3 the radius
        // is 18 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The rectangle is refreshed on every draw, so it follows any size change without a
        // separate hook.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is confined to the image by save and restore, so later drawing on the canvas is
        // not cut off.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
