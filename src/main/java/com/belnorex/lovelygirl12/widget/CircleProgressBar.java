/*
 * Draws a grey full ring and, over it, an orange arc whose sweep is proportional to progress.
 * setProgress stores the value and calls invalidate, so the next onDraw shows it. The two-argument
 * constructor is the one Android uses when a layout inflates the view.
 */
package com.belnorex.lovelygirl12.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, 0 to 100.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 3-pixel inset is half the 6-pixel stroke, so the ring's outer edge stays inside the
        // view's bounds.
        oval.set(3, 3, getWidth() - 3, getHeight() - 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#ff871c"));
        // The arc starts at -90 degrees, the top, and sweeps clockwise. For example, progress 25
        // sweeps 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
