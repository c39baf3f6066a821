/*
 * Builds a text sticker for the editor and styles its text. The constructor inflates the
 * sticker_text layout into this view and sizes it from the display. It finds the text and the
 * close, rotate, zoom and outline handles, and wires the handles to the move, resize, rotate and
 * delete listeners. The setters change only the inner AutoResizeTextView, so the handles keep
 * their look whatever the text's colour, alpha, font or border.
 */
package sticker;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.Telmera.GhostCameraPro.EditorActivity;
import com.Telmera.GhostCameraPro.R;
import com.all.Custom.AutoResizeTextView;

/**
 * A text sticker typed in place, with the same handles and gestures as StickerView.
 */
public final class StickerTextView extends StickerBase {
    public AutoResizeTextView textView;
    public OnCloseListener onCloseListener;

    public StickerTextView(EditorActivity editorActivity) {
        super(editorActivity);
        Point point = new Point();
        editorActivity.getWindowManager().getDefaultDisplay().getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        this.root = this;

        // With attachToRoot set to true, the layout's views become children of this sticker, which
        // is why the findViewById calls below can find them on this.
        LayoutInflater.from(editorActivity).inflate(R.layout.sticker_text, this, true);
        // Starts half the screen wide and a sixth high, e.g. 540x320 on 1080x1920.
        this.setLayoutParams(new RelativeLayout.LayoutParams(this.screenWidth / 2, this.screenHeight / 6));

        this.textView = this.findViewById(R.id.text);
        this.closeButton = this.findViewById(R.id.close);
        this.rotateButton = this.findViewById(R.id.rotate);
        this.zoomButton = this.findViewById(R.id.zoom);
        this.outlineButton = this.findViewById(R.id.outring);
        // Moving listens on the text rather than on the whole sticker, so touches on the handles
        // go to their own listeners instead.
        this.textView.setOnTouchListener(new MoveTouchListener(this));
        this.zoomButton.setOnTouchListener(new ResizeTouchListener(this));
        this.rotateButton.setOnTouchListener(new RotateTouchListener(this));
        this.closeButton.setOnClickListener(new DeleteClickListener(this));
        // A new sticker is typed into at once.
        this.post(this::edit);
    }

    /**
     * The editor's click handler locks every sticker's text; the one clicked is typed into again.
     */
    @Override
    public boolean performClick() {
        // The click listener runs inside super.performClick, so edit() has to come after it or the
        // editor's lock would undo the edit.
        boolean handled = super.performClick();
        edit();
        return handled;
    }

    /**
     * Touch-mode focusability is set before requestFocus, because a view that cannot take focus in
     * touch mode would refuse the request. The constructor posts this call, since a view not yet
     * attached to a window can take neither focus nor the keyboard.
     */
    private void edit() {
        textView.setFocusableInTouchMode(true);
        textView.setCursorVisible(true);
        textView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(textView, 0);
    }

    public void setTextGrevity(int gravity) {
        // The caller picks only the horizontal gravity and the text always stays vertically
        // centred; for example, Gravity.LEFT gives left-aligned text in the middle of the height.
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    /**
     * These are plain fields on the text view, so invalidate() is needed to redraw the border with
     * the new values.
     */
    public void setTextBorder(int color, float width) {
        textView.borderColor = color;
        textView.borderWidth = width;
        textView.invalidate();
    }

    public void setTextShadow(float radius, int color) {
        // With both offsets at zero the shadow falls evenly around the glyphs as a glow rather
        // than a drop shadow.
        textView.setShadowLayer(radius, 0, 0, color);
    }

    // A plain colour replaces any shader on the text's paint.
    public void setTextColor(int color) {
        textView.getPaint().setShader(null);
        textView.setTextColor(color);
    }

    public void settextalpha(float alpha) {
        // The alpha is set on the text view alone, so the close, rotate and zoom handles stay
        // fully opaque; the value runs from 0 to 1.
        textView.setAlpha(alpha);
    }

    public void setFont(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setoncloselistner(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
    }
}
