/*
 * Resizes a sticker from its zoom handle. The drag vector is projected onto the sticker's rotated
 * axes, and each size grows by twice the projection while the margins shift by half the growth,
 * keeping the sticker centred. ACTION_DOWN records the start point, size and margins that every
 * ACTION_MOVE measures against.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class ResizeTouchListener implements View.OnTouchListener {
  public final StickerBase sticker;

  public ResizeTouchListener(StickerBase sticker) {
    this.sticker = sticker;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) sticker.root.getLayoutParams();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        sticker.downX = x;
        sticker.downY = y;

        sticker.startWidth = sticker.root.getWidth();
        sticker.startHeight = sticker.root.getHeight();
        int[] location = new int[2];
        sticker.root.getLocationOnScreen(location);
        sticker.startLeftMargin = layoutParams.leftMargin;
        sticker.startTopMargin = layoutParams.topMargin;
        break;

      case MotionEvent.ACTION_MOVE:
        // Direction of the drag from the touch-down point, normalised to the range 0 to 360
        // degrees.
        float newAngle =
            (float)
                Math.toDegrees(Math.atan2(y - sticker.downY, x - sticker.downX));
        if (newAngle < 0) {
          newAngle = newAngle + 360;
        }

        int deltaX = x - sticker.downX;
        int deltaY = y - sticker.downY;
        double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        // Length of the drag projected onto the sticker's rotated x axis. A drag back toward the
        // centre gives a negative value and shrinks the sticker.
        int newWidth =
            (int)
                (Math.cos(Math.toRadians(newAngle - sticker.root.getRotation())) * distance);
        // And onto its rotated y axis, from the same full drag distance.
        int newHeight =
            (int)
                (Math.sin(Math.toRadians(newAngle - sticker.root.getRotation())) * distance);

        // Doubled because the sticker grows on both sides. For example, a start width of 200 and a
        // projection of 30 give 260, and the left margin moves 30 to the left.
        newWidth = sticker.startWidth + newWidth * 2;
        newHeight = sticker.startHeight + newHeight * 2;

        // Width must stay strictly between one eighth and seven eighths of the screen width. For
        // example, on a 1080-wide screen that is 135 to 945. Each axis is checked and applied on
        // its own.
        if (newWidth > sticker.screenWidth / 8
            && newWidth < sticker.screenWidth - sticker.screenWidth / 8) {
          layoutParams.width = newWidth;
          layoutParams.leftMargin =
              sticker.startLeftMargin - (newWidth - sticker.startWidth) / 2;
        }

        if (newHeight > sticker.screenHeight / 8
            && newHeight < sticker.screenHeight - sticker.screenHeight / 8) {
          layoutParams.height = newHeight;
          layoutParams.topMargin =
              sticker.startTopMargin - (newHeight - sticker.startHeight) / 2;
        }

        sticker.root.setLayoutParams(layoutParams);
        break;
      default:
        break;
    }
    sticker.root.invalidate();
    return true;
  }
}
