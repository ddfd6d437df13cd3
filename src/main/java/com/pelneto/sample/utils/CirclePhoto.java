/*
 * Draws the image through a circle centred in the view, with a radius of half the shorter side.
 * For example, a 200 by 120 view is clipped to a circle centred at (100, 60) with radius 60.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cut to the largest circle that fits, as the header's avatar.
 */
public class CirclePhoto extends ImageView {
    private final Path circle = new Path();

    public CirclePhoto(Context context) {
        super(context);
    }

    public CirclePhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset removes the previous draw's circle from the reused path. The clip comes before
        // super.onDraw so the picture is drawn inside it.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        super.onDraw(canvas);
    }
}
