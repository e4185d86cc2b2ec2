package touchgesture;

import android.view.MotionEvent;

/**
 * Keeps the previous event of a gesture, so each detector can tell what changed on an ACTION_MOVE.
 * A finger going down or up changes the pointer count, and that step is no move.
 */
public abstract class BaseGestureDetector {
    private MotionEvent mPrevEvent;

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean handled = false;
        // An ACTION_POINTER_UP event still lists the lifting finger. The first MOVE after it
        // therefore has one finger fewer and is skipped, rather than read as a jump of the mean or
        // angle.
        if (action == MotionEvent.ACTION_MOVE && mPrevEvent != null
                && mPrevEvent.getPointerCount() == event.getPointerCount()) {
            handled = onMove(mPrevEvent, event);
        }
        // The copy kept below is owned here, so it is returned to the pool before it is replaced.
        if (mPrevEvent != null)
            mPrevEvent.recycle();
        // The event passed in may be reused once this call returns, so only a copy is kept. After
        // UP or CANCEL nothing is held until the next gesture.
        mPrevEvent = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                ? null : MotionEvent.obtain(event);
        return handled;
    }

    /** Called on each ACTION_MOVE with the event before it; both have the same fingers down. */
    protected abstract boolean onMove(MotionEvent prev, MotionEvent curr);

    /**
     * A MotionEvent always has at least one pointer, so the division is by one or more.
     */
    static float meanX(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++)
            sum += event.getX(i);
        return sum / event.getPointerCount();
    }

    static float meanY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++)
            sum += event.getY(i);
        return sum / event.getPointerCount();
    }
}
