/*
 * Moves, scales and rotates the touched view by changing its translation, scale and rotation
 * properties, with fingers read in parent coordinates. A one-finger move adds its delta to the
 * translation. A second finger records the starting span, angle, scale and rotation that later
 * moves are measured against.
 */
package sticker;

import android.view.MotionEvent;
import android.view.View;

/** One finger drags the view; two fingers pinch to scale it and turn to rotate it. */
public final class MultiTouchListener implements View.OnTouchListener {
    /**
     * Gesture state kept between events, for one view at a time.
     */
    public float lastX, lastY, startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Read the fingers in the parent's coordinates, which the view's own moves don't change.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        event.transform(view.getMatrix());
        // Uses the masked action, so pointer-down and pointer-up are caught for any finger index.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from a finger that stays down.
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(kept);
                lastY = event.getY(kept);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Measured from the pinch's start: with startScale 1, startSpan 200 and the
                    // fingers now 300 apart, the scale is 1.5 on both axes.
                    float scale = startScale * span(event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Angles are in degrees, taken from the first finger to the second.
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        event.recycle();
        // Always consumes the event, so the view receives the whole gesture.
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
