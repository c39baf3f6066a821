/*
 * Drags a sticker by its image. On touch-down it shows the four control buttons, brings the
 * sticker to the front and records where the finger sits relative to its margins. On move it sets
 * the margins from the raw screen position. ACTION_DOWN must come before any move, because it sets
 * parentLayout and the down offsets.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class MoveTouchListener implements View.OnTouchListener {
  public final StickerBase sticker;

  public MoveTouchListener(StickerBase sticker) {
    this.sticker = sticker;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) sticker.root.getLayoutParams();
    view.buildDrawingCache();
    // Masking with 0xFF strips the pointer index, so pointer-specific action codes reduce to the
    // base action.
    switch ((motionEvent.getAction() & 0xFF)) {
      case MotionEvent.ACTION_DOWN:
        sticker.parentLayout = (RelativeLayout) sticker.getParent();
        sticker.root.performClick();
        sticker.closeButton.setVisibility(View.VISIBLE);
        sticker.rotateButton.setVisibility(View.VISIBLE);
        sticker.zoomButton.setVisibility(View.VISIBLE);
        sticker.outlineButton.setVisibility(View.VISIBLE);
        sticker.root.bringToFront();

        // Offset of the finger from the sticker's top-left margin, so the sticker does not jump to
        // the finger when dragged.
        sticker.downX = (int) (motionEvent.getRawX() - layoutParams.leftMargin);
        sticker.downY = (int) (motionEvent.getRawY() - layoutParams.topMargin);

        break;
      case MotionEvent.ACTION_MOVE:
        int x = (int) motionEvent.getRawX();
        int y = (int) motionEvent.getRawY();

        // The new left margin must lie between minus half the sticker's width and the parent's
        // width minus half the sticker's width. For example, with a 200-wide sticker in a
        // 1000-wide parent, it must fall between -100 and 900. A move outside that range leaves
        // the axis unchanged.
        if ((x - sticker.downX > -(sticker.root.getWidth() * 1 / 2))
            && (x - sticker.downX < sticker.parentLayout.getWidth()
                - sticker.root.getWidth() / 2)) {
          layoutParams.leftMargin = x - sticker.downX;
        }

        if ((y - sticker.downY > -(sticker.root.getHeight() * 1 / 2))
            && (y - sticker.downY < sticker.parentLayout.getHeight()
                - sticker.root.getHeight() / 2)) {
          layoutParams.topMargin = y - sticker.downY;
        }

        layoutParams.rightMargin = -1000;
        layoutParams.bottomMargin = -1000;
        sticker.root.setLayoutParams(layoutParams);
        break;
      default:
        break;
    }
    sticker.root.invalidate();
    // Returning true consumes the touch-down, which keeps the following move events coming to this
    // listener.
    return true;
  }
}
