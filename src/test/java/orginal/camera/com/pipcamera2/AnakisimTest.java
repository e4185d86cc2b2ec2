/*
 * Drives the Anakisim screen under Robolectric. Each test opens it on a fresh 200x100 photo with
 * tattoo index 1, then acts through clicks and through drags or two-finger gestures sent with
 * dispatchTouchEvent. Results are read from the image matrices, image alpha, the resources
 * drawables came from, started intents, the saved file list and the toast. Touch events come from
 * GestureDetectorsTest.event, so finger ids follow argument order.
 */
package orginal.camera.com.pipcamera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static touchgesture.GestureDetectorsTest.POINTER_DOWN_1;
import static touchgesture.GestureDetectorsTest.POINTER_UP_1;
import static touchgesture.GestureDetectorsTest.event;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnakisimTest {
    private Anakisim activity;
    private ImageView photo, tattoo;

    @Before
    public void open() {
        // The first test checks this exact Bitmap object, and its 200x100 size sets the
        // translation expected after a drag.
        MainActivity.photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The grid test sets this static to 5 and it outlives a test, so it is reset before each
        // build.
        Anakisim.positionum = 1;
        activity = Robolectric.buildActivity(Anakisim.class).setup().get();
        // InterstitialAd.loadAd answers through a post to the main looper, so the onAdLoaded log
        // checked below only exists after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        photo = activity.findViewById(R.id.imageView);
        tattoo = activity.findViewById(R.id.imageView_tatto);
    }

    /**
     * Returns the nine matrix values; index them with the Matrix constants.
     */
    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * Takes the scale from the first column, which stays correct after a turn: at scale 2 turned
     * 30 degrees, MSCALE_X is 2cos30 and MSKEW_Y is 2sin30, and their hypotenuse is 2.
     */
    private static float scale(ImageView view) {
        float[] v = values(view);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /**
     * Lets a test tell which picture is shown by its source resource id, without comparing pixels.
     */
    private static int createdFrom(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Two fingers from one pair of positions to another, in ten steps. */
    private static void twoFingers(View view, float[] from, float[] to) {
        // Finger 0 goes down first, then finger 1 through POINTER_DOWN_1, so every following move
        // carries two pointers and a BaseGestureDetector compares them.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from[0], from[1]));
        view.dispatchTouchEvent(event(POINTER_DOWN_1, from));
        float[] at = from.clone();
        // Ten equal steps: going from x 400 to -500, step 3 puts the finger at 400 + (-900)*3/10 =
        // 130.
        for (int step = 1; step <= 10; step++) {
            for (int i = 0; i < 4; i++)
                at[i] = from[i] + (to[i] - from[i]) * step / 10;
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, at));
        }
        // The closing ACTION_UP makes a BaseGestureDetector drop its previous event, so the next
        // gesture starts fresh.
        view.dispatchTouchEvent(event(POINTER_UP_1, at));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, at[0], at[1]));
    }

    /**
     * With a single move from the origin, the focus delta a detector sees is exactly (dx, dy).
     */
    private static void drag(View view, float dx, float dy) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, dx, dy));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, dx, dy));
    }

    @Test
    public void opensOnThePhotoWithTheTattooAndTheAd() {
        assertSame(MainActivity.photo, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertEquals(gridclasi.resimler[1].intValue(), createdFrom(tattoo.getDrawable()));
        // 0.4 times 200x100 is 80x40, whose half, (40, 20), the gesture test relies on.
        assertEquals(0.4f, scale(photo), 1e-5);
        assertEquals(0.4f, scale(tattoo), 1e-5);
        assertEquals("onAdLoaded", ShadowLog.getLogsForTag("").get(0).msg);
    }

    @Test
    public void touchTargetsChooseWhichImageMoves() {
        // With the tattoo target chosen, a drag on the photo leaves the photo's translation at 0.
        activity.findViewById(R.id.image_touch_tatto).performClick();
        drag(tattoo, 30, 40);
        drag(photo, 30, 40);
        assertNotEquals(0, values(tattoo)[Matrix.MTRANS_X], 1e-5);
        assertEquals(0, values(photo)[Matrix.MTRANS_X], 1e-5);

        // Choosing the photo target again lets the same drag move it.
        activity.findViewById(R.id.image_touch_image).performClick();
        drag(photo, 30, 40);
        assertNotEquals(0, values(photo)[Matrix.MTRANS_X], 1e-5);
    }

    @Test
    public void gesturesScaleTurnMoveAndFadeThePhoto() {
        drag(photo, 30, 40);
        // Half the scaled 200x100 photo is (40, 20): the matrix puts its centre on the focus.
        assertEquals(30 - 40, values(photo)[Matrix.MTRANS_X], 1e-4);
        assertEquals(40 - 20, values(photo)[Matrix.MTRANS_Y], 1e-4);

        // Each pass spreads the fingers from 200 to 2000 px apart, a tenfold pinch. Two passes
        // from 0.4 would give 40, so the expected 10 shows the scale stops there.
        for (int i = 0; i < 2; i++)
            twoFingers(photo, new float[] {400, 500, 600, 500}, new float[] {-500, 500, 1500, 500});
        assertEquals(10f, scale(photo), 1e-4);
        // Three tenfold pinches inward from 10 would give 0.01, so 0.1 is the floor.
        for (int i = 0; i < 3; i++)
            twoFingers(photo, new float[] {-500, 500, 1500, 500}, new float[] {400, 500, 600, 500});
        assertEquals(0.1f, scale(photo), 1e-4);

        // Finger 1 relative to finger 0 goes from (400, 0) to (346, 200), length about 400 at
        // atan2 about 30 degrees. The mean stays at (200, 500) and the y moves have opposite
        // signs, so only the turn applies.
        twoFingers(photo, new float[] {0, 500, 400, 500}, new float[] {27, 400, 373, 600});
        float[] v = values(photo);
        assertEquals(30, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.5);

        // Both fingers moving up 100 px together takes alpha from the default 255 to 155.
        twoFingers(photo, new float[] {0, 500, 400, 500}, new float[] {0, 400, 400, 400});
        assertEquals(155, photo.getImageAlpha());
        // A 1000 px downward shove would overshoot, so alpha stops at 255, the top of its range.
        twoFingers(photo, new float[] {0, 500, 400, 500}, new float[] {0, 1500, 400, 1500});
        assertEquals(255, photo.getImageAlpha());
        // 1500 px upward goes far past 255, so alpha stops at 0.
        twoFingers(photo, new float[] {0, 1500, 400, 1500}, new float[] {0, 0, 400, 0});
        assertEquals(0, photo.getImageAlpha());
    }

    @Test
    public void gridPicksTheTattooAndCloses() {
        FrameLayout frame = activity.findViewById(R.id.frame);
        activity.findViewById(R.id.btnframe).performClick();
        // Lets work posted by the click finish before the grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.gridView12);
        // The grid's parent must be the frame's last child, drawn on top.
        assertSame(grid.getParent(), frame.getChildAt(frame.getChildCount() - 1));
        assertEquals(12, grid.getAdapter().getCount());

        // performItemClick needs a row view, so position 5's view is taken from the adapter
        // itself.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, Anakisim.positionum);
        assertEquals(gridclasi.resimler[5].intValue(), createdFrom(tattoo.getDrawable()));
        // A null lookup shows the grid left the view tree after the pick.
        assertNull(activity.findViewById(R.id.gridView12));
    }

    @Test
    public void saveWritesTheFrameAsJpeg() {
        View save = activity.findViewById(R.id.btnsave);
        // The press swaps in the pressed background and the release restores it; the file checks
        // come after the release.
        save.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(R.drawable.save2, createdFrom(save.getBackground()));
        save.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(R.drawable.save, createdFrom(save.getBackground()));

        String[] saved = costs.file.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].matches("\\d{8}_\\d{6}_tatto\\.jpg"));
        // The save must also record exactly one insert on the content resolver.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertEquals("Save To image " + costs.filepath, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeButtonOpensTheStorePage() {
        View store = activity.findViewById(R.id.button2url);
        store.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertEquals(R.drawable.googply2, createdFrom(store.getBackground()));
        store.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(R.drawable.googply, createdFrom(store.getBackground()));

        // getNextStartedActivity removes the intent it returns from the queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("play.google.com", started.getData().getHost());
    }

    @Test
    public void backReturnsToMainActivity() {
        activity.onBackPressed();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // getFlags is compared by equality, so no flag other than FLAG_ACTIVITY_CLEAR_TOP may be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
