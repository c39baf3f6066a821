/*
 * Fits a text sticker's text to its box by trying sizes from maxTextSize downwards. setTextSize,
 * text changes and size changes all call refit. refit measures candidate sizes with the separate
 * TextPaint held in TextFitParams, then applies the result through the superclass, so maxTextSize
 * stays the size the caller asked for. onDraw adds the optional border before the normal drawing.
 */
package com.all.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import sticker.TextFitParams;

/**
 * A text sticker's editable text. Its size shrinks from the set size, down to a minimum, until the
 * text fits its box; a border is a stroke pass drawn under the fill.
 */
public class AutoResizeTextView extends EditText {
    public int borderColor;
    public float borderWidth;
    private final float minTextSize;
    private float maxTextSize;
    private final TextFitParams fit;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp converted to pixels for this display; refit shrinks no further than this.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
        fit = new TextFitParams(this, new TextPaint());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Read back in pixels, the unit refit works in.
        maxTextSize = getTextSize();
        refit();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    private void refit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Nothing to fit before the first layout; this also runs from the super constructor.
        if (width <= 0 || height <= 0) {
            return;
        }
        fit.rect.set(0, 0, width, height);
        float size = maxTextSize;
        // Steps down one pixel at a time. With maxTextSize at 48px and text that first fits at
        // 40px, fits runs nine times. The loop stops once size is no longer above minTextSize,
        // whether the text fits or not.
        while (size > minTextSize && !fits(size)) {
            size--;
        }
        // Calls the superclass directly: going through the override would overwrite maxTextSize
        // with the shrunk size, so the text could never grow back, and it would start another
        // refit.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(float size) {
        // Measures with a copy of the view's paint, so the paint used for drawing is never
        // changed.
        fit.paint.set(getPaint());
        fit.paint.setTextSize(size);
        CharSequence text = getText();
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), fit.paint, (int) fit.rect.width())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
        // Only the height is tested, because the layout already wraps lines at the box width.
        return layout.getHeight() <= fit.rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (borderWidth > 0 && layout != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // The sticker's text is centred vertically, as its gravity always keeps it.
            int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + Math.max(0, box - layout.getHeight()) / 2);
            layout.draw(canvas);
            canvas.restore();
            // Back to FILL, so super.onDraw draws the text body over the stroke and covers its
            // inner half.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
