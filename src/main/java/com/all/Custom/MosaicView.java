/*
 * Reveals an effect bitmap along a finger path. setSrcPath builds the effect from the source,
 * either blurred by BoxBlur or reduced to 16px cells, and sets it as the shader of pathPaint, so
 * stroking the path paints the effect's pixels at those places. refresh draws the whole path over
 * a fresh copy of the source into result, which onDraw scales to the view and getbitmap returns.
 * setEffect must come before setSrcPath, and setSrcPath before any touch or draw, because src and
 * result start null.
 */
package com.all.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import sticker.BoxBlur;

/**
 * Paints an effect of its source bitmap along the finger's path: the source blurred, or cut into
 * square cells of one colour each. The path is kept in bitmap coordinates.
 */
public class MosaicView extends View {
    private static final int GRID_SIZE = 16;

    /**
     * PATH is the only mode; while mode is null, touches are passed on without being traced.
     */
    public enum Mode {PATH}

    public enum Effect {BLUR, GRID}

    private final Path path = new Path();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Mode mode;
    private Effect effect;
    private Bitmap src;
    private Bitmap result;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public void reset() {
        path.reset();
    }

    /** Takes the source and builds the effect the path reveals. */
    public void setSrcPath(Bitmap src) {
        this.src = src;
        // Any effect other than BLUR, null included, gives the grid.
        Bitmap effectBitmap = effect == Effect.BLUR ? BoxBlur.blurBitmap(src) : grid(src);
        pathPaint.setShader(new BitmapShader(effectBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        refresh();
    }

    public void setPathWidth(int width) {
        pathPaint.setStrokeWidth(width);
    }

    /** Paints the effect along the whole path at the current width. */
    public void refresh() {
        // Starts from the source each time, so the whole path is painted again at the current
        // width, and a width change shows on strokes made earlier.
        result = src.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawPath(path, pathPaint);
        invalidate();
    }

    public Bitmap getbitmap() {
        return result;
    }

    /** Each cell takes the colour of the source pixel at its centre. */
    private static Bitmap grid(Bitmap src) {
        int width = src.getWidth();
        int height = src.getHeight();
        Bitmap grid = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        Paint paint = new Paint();
        for (int y = 0; y < height; y += GRID_SIZE) {
            for (int x = 0; x < width; x += GRID_SIZE) {
                // The sample point is clamped inside the bitmap: with width 100, the last cell
                // starts at 96, and its centre, 104, becomes 99.
                paint.setColor(src.getPixel(Math.min(x + GRID_SIZE / 2, width - 1), Math.min(y + GRID_SIZE / 2, height - 1)));
                // Cells running past the right or bottom edge are clipped by the bitmap.
                canvas.drawRect(x, y, x + GRID_SIZE, y + GRID_SIZE, paint);
            }
        }
        return grid;
    }

    /**
     * The editor's touch listener consumes every touch before onTouchEvent, so the finger is
     * followed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mode == Mode.PATH) {
            // Converts view coordinates to bitmap coordinates: in a 540px-wide view over a
            // 1080px-wide source, a touch at x 100 maps to 200.
            float x = event.getX() * src.getWidth() / getWidth();
            float y = event.getY() * src.getHeight() / getHeight();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(x, y);
            } else {
                // Every action other than ACTION_DOWN extends the path, ACTION_UP included.
                path.lineTo(x, y);
            }
            refresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(getWidth() / (float) result.getWidth(), getHeight() / (float) result.getHeight());
        canvas.drawBitmap(result, 0, 0, null);
    }
}
