/*
 * Rotates a sticker by dragging its rotate handle around the sticker's centre. ACTION_DOWN fixes
 * the centre on screen, the starting rotation and the touch vector. Each ACTION_MOVE adds the
 * angle swept since touch-down to that starting rotation.
 */
package sticker;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class RotateTouchListener implements View.OnTouchListener {
    public final StickerBase sticker;

    public RotateTouchListener(StickerBase sticker) {
        this.sticker = sticker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) sticker.root.getLayoutParams();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sticker.parentLayout = (RelativeLayout) sticker.getParent();
                int[] location = new int[2];
                sticker.parentLayout.getLocationOnScreen(location);
                sticker.startRotation = sticker.root.getRotation();
                // Centre in screen coordinates: the margin within the parent, plus half the
                // sticker's size, plus the parent's position on screen. This matches the raw touch
                // coordinates.
                sticker.centerX = layoutParams.leftMargin + (sticker.getWidth() / 2) + location[0];
                sticker.centerY = layoutParams.topMargin + (sticker.getHeight() / 2) + location[1];
                sticker.downX = x - sticker.centerX;
                // The y axis is flipped to point up, so atan2 measures angles counter-clockwise.
                // The down angle minus the current angle is then positive for a clockwise drag,
                // matching the clockwise direction of setRotation.
                sticker.downY = sticker.centerY - y;
                break;
            case MotionEvent.ACTION_MOVE:
                sticker.root.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                int deltaX = x - sticker.centerX;
                int deltaY = sticker.centerY - y;

                // Angle between the touch-down vector and the current vector, both relative to the center.
                int newAngle = (int) (Math.toDegrees(Math.atan2(sticker.downY, sticker.downX)) - Math.toDegrees(Math.atan2(deltaY, deltaX)));

                // Brought into 0 to 360. For example, a start rotation of 30 plus a swept angle of
                // 350 gives 380, and the modulo turns that into 20.
                if (newAngle < 0) {
                    newAngle = 360 + newAngle;
                }

                sticker.root.setRotation((sticker.startRotation + newAngle) % 360);
                Log.d("rot", "D : " + sticker.root.getRotation());
                break;

            default:
                break;
        }
        sticker.root.invalidate();
        return true;
    }
}
