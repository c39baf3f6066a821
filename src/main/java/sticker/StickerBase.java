/*
 * A RelativeLayout base for stickers that holds the control buttons, the parent layout and the
 * fields the gesture listeners share; it sets none of them itself.
 */
package sticker;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * What image and text stickers share with the move, resize, rotate and delete listeners.
 */
public class StickerBase extends RelativeLayout {
    public StickerBase root;
    public RelativeLayout parentLayout;
    public Button closeButton, rotateButton, zoomButton, outlineButton;
    /**
     * Gesture state: ACTION_DOWN in each listener writes these, and the following moves read them.
     * All gestures share the same fields.
     */
    public int screenWidth,
            screenHeight,
            startWidth,
            startHeight,
            startLeftMargin,
            startTopMargin,
            downX,
            downY, centerX, centerY;
    /**
     * The rotation at gesture start, kept alongside the integer fields above.
     */
    public float startRotation;

    public StickerBase(Context context) {
        super(context);
    }
}
