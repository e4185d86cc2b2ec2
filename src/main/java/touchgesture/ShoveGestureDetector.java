package touchgesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports a vertical two-finger drag: when both fingers move up or both move down, how many pixels
 * their mean y moved since the last event (positive downward). Fingers moving opposite ways, as in
 * a pinch or a turn, are no shove.
 */
public class ShoveGestureDetector extends BaseGestureDetector {

    public static class SimpleOnShoveGestureListener {
        public boolean onShove(ShoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnShoveGestureListener mListener;
    private float mShovePixelsDelta;

    public ShoveGestureDetector(Context context, SimpleOnShoveGestureListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean onMove(MotionEvent prev, MotionEvent curr) {
        // A shove needs exactly two fingers.
        if (curr.getPointerCount() != 2)
            return false;
        float dy0 = curr.getY(0) - prev.getY(0);
        float dy1 = curr.getY(1) - prev.getY(1);
        // Fingers moving opposite ways give a product below zero, and one still finger gives zero;
        // neither is a shove. For example, -10 and +10 is rejected.
        if (dy0 * dy1 <= 0)
            return false;
        // For example, moves of 20 and 30 down give 25.
        mShovePixelsDelta = (dy0 + dy1) / 2;
        return mListener.onShove(this);
    }

    public float getShovePixelsDelta() {
        return mShovePixelsDelta;
    }
}
