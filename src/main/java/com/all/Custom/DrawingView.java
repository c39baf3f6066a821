/*
 * A paint surface whose strokes build up in canvasBitmap, created in onSizeChanged at the view's
 * size, while the background drawable shows through its transparent pixels. A touch gesture
 * collects points in drawPath. onDraw shows the bitmap plus the path in progress, and ACTION_UP
 * draws the path into the bitmap and empties it. Colour, width, eraser mode and the mask and path
 * effects all live on the one drawPaint, so a change also affects a stroke already under way.
 */
package com.all.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger painting over the view's background. Finished strokes go into an offscreen bitmap the
 * size of the view; the eraser clears them back to transparent, so the background shows again.
 */
public class DrawingView extends View {
    public boolean erase;
    private final Path drawPath = new Path();
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap canvasBitmap;
    private Canvas drawCanvas;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        drawPaint.setColor(color);
    }

    public void setBrushSize(float size) {
        drawPaint.setStrokeWidth(size);
    }

    public void setErase(boolean erase) {
        this.erase = erase;
        // With CLEAR, a committed eraser stroke sets bitmap pixels to transparent; null returns to
        // normal drawing.
        drawPaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    public void setblurfilter(boolean on) {
        // Blur and emboss share the paint's single mask filter: turning one on replaces the other,
        // and turning either off removes whichever is set.
        drawPaint.setMaskFilter(on ? new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL) : null);
    }

    public void setembossfilter(boolean on) {
        drawPaint.setMaskFilter(on ? new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f) : null);
    }

    public void setdashfilter(boolean on) {
        drawPaint.setPathEffect(on ? new DashPathEffect(new float[]{30, 30}, 0) : null);
    }

    /** Each brush session lays the photo as it is now under the view, so it starts with no strokes. */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (canvasBitmap != null) {
            canvasBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize starts a new empty bitmap, so earlier strokes are dropped.
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(canvasBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
        // An eraser stroke would clear the background too, so it shows once it is finished.
        if (!erase) {
            canvas.drawPath(drawPath, drawPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(event.getX(), event.getY());
                // The stroke is committed with the paint as it is now, then reset so the next
                // ACTION_DOWN starts a new path.
                drawCanvas.drawPath(drawPath, drawPaint);
                drawPath.reset();
                break;
            default:
                // Other actions, cancel included, are not consumed and change nothing.
                return false;
        }
        invalidate();
        return true;
    }
}
