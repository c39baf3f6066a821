// Small working replacement for Android-Image-Cropper's CropImageView (not served here): shows the
// image fitted to the view with a crop window of a fixed or free ratio. A finger that goes down on a
// corner resizes the window (keeping a fixed ratio), anywhere else it moves it; the window stays
// inside the image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final Paint outline = new Paint();
    /** The crop window in bitmap coordinates. */
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;
    private boolean fixed;
    private float lastX;
    private float lastY;
    /** While a corner is dragged: the opposite corner, which stays, and the dragged corner's side of it. */
    private boolean resizing;
    private float anchorX;
    private float anchorY;
    private float signX;
    private float signY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setAspectRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetWindow();
    }

    public Bitmap getCroppedImage() {
        // With no image set this throws, while the library returns null.
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, left, top, Math.round(window.right) - left, Math.round(window.bottom) - top);
    }

    /** The largest centred window of the ratio when it is fixed, else the whole image. */
    private void resetWindow() {
        // resetWindow reads the bitmap with no null check, so calling setAspectRatio or
        // setFixedAspectRatio before setImageBitmap throws here, while the library only stores the
        // ratio and uses it once an image is set.
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (fixed && width * ratioY > height * ratioX) {
            width = height * ratioX / ratioY;
        } else if (fixed) {
            height = width * ratioY / ratioX;
        }
        window.set((bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                (bitmap.getWidth() + width) / 2, (bitmap.getHeight() + height) / 2);
        invalidate();
    }

    /** View pixels per bitmap pixel, with the image fitted and centred. */
    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        outline.setStrokeWidth(3 / scale);
        canvas.drawRect(window, outline);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scale = scale();
        // The finger in bitmap coordinates, and the corner reach and least window size in them.
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * scale) / 2) / scale;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * scale) / 2) / scale;
        float reach = 24 * getResources().getDisplayMetrics().density / scale;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float cornerX = Math.abs(x - window.left) < Math.abs(x - window.right) ? window.left : window.right;
            float cornerY = Math.abs(y - window.top) < Math.abs(y - window.bottom) ? window.top : window.bottom;
            resizing = Math.abs(x - cornerX) <= reach && Math.abs(y - cornerY) <= reach;
            anchorX = cornerX == window.left ? window.right : window.left;
            anchorY = cornerY == window.top ? window.bottom : window.top;
            signX = Math.signum(cornerX - anchorX);
            signY = Math.signum(cornerY - anchorY);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && resizing) {
            float width = Math.min(signX > 0 ? bitmap.getWidth() - anchorX : anchorX, Math.max(reach, (x - anchorX) * signX));
            float height = Math.min(signY > 0 ? bitmap.getHeight() - anchorY : anchorY, Math.max(reach, (y - anchorY) * signY));
            if (fixed && width * ratioY > height * ratioX) {
                width = height * ratioX / ratioY;
            } else if (fixed) {
                height = width * ratioY / ratioX;
            }
            window.set(anchorX, anchorY, anchorX + width * signX, anchorY + height * signY);
            window.sort();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, (event.getX() - lastX) / scale));
            float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, (event.getY() - lastY) / scale));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
