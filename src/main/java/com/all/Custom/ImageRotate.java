/*
 * Rotates only the drawn image about the view's centre; the view's bounds and touch area stay
 * unrotated.
 */
package com.all.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws its image turned about its centre by the degree last set. */
public class ImageRotate extends ImageView {
    public int degree;

    public ImageRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setimagedegree(int degree) {
        // Doesn't invalidate, so the new angle appears at the next redraw, which the caller must
        // trigger.
        this.degree = degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
