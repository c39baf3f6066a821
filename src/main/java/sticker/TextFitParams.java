/*
 * Groups a text view, its paint and a reusable rectangle, which is created empty, for fitting the
 * text to its bounds.
 */
package sticker;

import android.graphics.RectF;
import android.text.TextPaint;

import com.all.Custom.AutoResizeTextView;

public final class TextFitParams {
  public final AutoResizeTextView textView;
  public final TextPaint paint;
  public final RectF rect;

  public TextFitParams(AutoResizeTextView textView, TextPaint paint) {
    this.textView = textView;
    this.paint = paint;
    rect = new RectF();
  }
}
