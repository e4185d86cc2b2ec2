/*
 * Turns each ACTION_MOVE that the base class passes on into a focus delta, the change in the mean
 * finger position. It stores that delta in one reused PointF and returns the listener's answer,
 * which is false with the default listener.
 */
package touchgesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/** Reports how far the focus, the mean position of the fingers down, moved since the last event. */
public class MoveGestureDetector extends BaseGestureDetector {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean onMove(MotionEvent prev, MotionEvent curr) {
        // Fingers at (0,0) and (10,0) moving to (2,4) and (12,4) shift both means by 2 and 4,
        // giving (2, 4).
        mFocusDelta.set(meanX(curr) - meanX(prev), meanY(curr) - meanY(prev));
        return mListener.onMove(this);
    }

    /**
     * Every move overwrites this same PointF, so copy it to keep a value.
     */
    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
