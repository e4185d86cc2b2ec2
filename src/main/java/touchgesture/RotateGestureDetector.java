package touchgesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Reports, with two fingers down, how many degrees the line between them turned since the last
 * event: positive when they turn counter-clockwise on screen.
 */
public class RotateGestureDetector extends BaseGestureDetector {

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }

    private final SimpleOnRotateGestureListener mListener;
    private float mRotationDegreesDelta;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        mListener = listener;
    }

    @Override
    protected boolean onMove(MotionEvent prev, MotionEvent curr) {
        // Three or more fingers report no rotation.
        if (curr.getPointerCount() != 2)
            return false;
        // y grows downward, so a counter-clockwise turn on screen makes the angle smaller.
        float delta = angle(prev) - angle(curr);
        // atan2 gives angles in (-180,180], so crossing the ±180 line wraps. For example, 170 then
        // -170 gives 340, which becomes -20.
        mRotationDegreesDelta = delta > 180 ? delta - 360 : delta <= -180 ? delta + 360 : delta;
        return mListener.onRotate(this);
    }

    private static float angle(MotionEvent event) {
        // The angle runs from pointer index 0 to index 1, in degrees.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public float getRotationDegreesDelta() {
        return mRotationDegreesDelta;
    }
}
