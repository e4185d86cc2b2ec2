/*
 * Feeds hand-built MotionEvents straight to each detector's onTouchEvent and checks the stored
 * deltas and the return values. Every listener returns true, so a true result means the detector
 * reached its listener. AnakisimTest also uses the event helper and the pointer action constants.
 */
package touchgesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureDetectorsTest {
    /**
     * Pointer index 1 sits above ACTION_POINTER_INDEX_SHIFT, so getActionMasked still yields
     * ACTION_POINTER_DOWN while the index names the second finger.
     */
    public static final int POINTER_DOWN_1 = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    public static final int POINTER_UP_1 = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    /** An event with one finger at each x, y pair. */
    public static MotionEvent event(int action, float... xy) {
        // Integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids equal indices, so getX(i) reads the i-th pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times are 0, meta and button state are 0, precision is 1, and device, edge flags, source
        // and flags are 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void moveReportsFocusDeltaButNotAFingerGoingDownOrUp() {
        MoveGestureDetector detector = new MoveGestureDetector(null, new MoveGestureDetector.SimpleOnMoveGestureListener() {
            public boolean onMove(MoveGestureDetector detector) { return true; }
        });
        // The first event only becomes the stored previous event, so nothing is reported.
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 5)));
        assertEquals(10, detector.getFocusDelta().x, 1e-4);
        assertEquals(5, detector.getFocusDelta().y, 1e-4);

        // The pointer count goes from 1 to 2, so onMove is skipped and false is returned even
        // though the listener would return true.
        assertFalse(detector.onTouchEvent(event(POINTER_DOWN_1, 10, 5, 110, 105)));
        // Mean x goes from 60 to 62 and mean y from 55 to 57, a delta of (2, 2).
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 12, 5, 112, 109)));
        assertEquals(2, detector.getFocusDelta().x, 1e-4);
        assertEquals(2, detector.getFocusDelta().y, 1e-4);

        detector.onTouchEvent(event(POINTER_UP_1, 12, 5, 112, 109));
        // The stored event has two pointers and this move has one, so nothing is reported.
        assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 12, 5)));
    }

    @Test
    public void rotateIsPositiveCounterClockwiseOnScreen() {
        RotateGestureDetector detector = new RotateGestureDetector(null, new RotateGestureDetector.SimpleOnRotateGestureListener() {
            public boolean onRotate(RotateGestureDetector detector) { return true; }
        });
        // (x, y) is 100 px from the origin at 10 degrees.
        float x = (float) (100 * Math.cos(Math.toRadians(10))), y = (float) (100 * Math.sin(Math.toRadians(10)));
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        detector.onTouchEvent(event(POINTER_DOWN_1, 0, 0, 100, 0));
        // (x, -y) lifts finger 1 on screen, a counter-clockwise turn. The angle goes from 0 to
        // -10, and prev minus curr is +10.
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, x, -y)));
        assertEquals(10, detector.getRotationDegreesDelta(), 1e-3);
        // Returning to (100, 0) resets the baseline angle to 0.
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 100, 0));
        // (x, y) sits below the line, clockwise on screen: 0 - 10 = -10.
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, x, y)));
        assertEquals(-10, detector.getRotationDegreesDelta(), 1e-3);
    }

    @Test
    public void shoveFollowsBothFingersButNotAPinch() {
        ShoveGestureDetector detector = new ShoveGestureDetector(null, new ShoveGestureDetector.SimpleOnShoveGestureListener() {
            public boolean onShove(ShoveGestureDetector detector) { return true; }
        });
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 100));
        detector.onTouchEvent(event(POINTER_DOWN_1, 0, 100, 100, 100));
        // dy values of 20 and 30 share a sign, and their mean is 25.
        assertTrue(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 120, 100, 130)));
        assertEquals(25, detector.getShovePixelsDelta(), 1e-4);
        // From 120 and 130 the dy values are -10 and +10; their product is negative, so this pinch
        // returns false.
        assertFalse(detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 110, 100, 140)));
    }
}
