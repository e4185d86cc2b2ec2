/*
 * Checks MainActivity's round trip with the camera under Robolectric. The button must send an
 * ACTION_IMAGE_CAPTURE request. A RESULT_OK answer with a Bitmap under the data extra must be
 * stored in the static photo and open Anakisim. A cancel with null data must start nothing.
 */
package orginal.camera.com.pipcamera2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity as the launcher does and clicks its button. */
    private MainActivity launchAndTakePhoto() {
        Context context = RuntimeEnvironment.getApplication();
        // Building from the package's launch intent gives the activity the intent it gets when the
        // launcher opens it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.findViewById(R.id.btncamera).performClick();
        return activity;
    }

    @Test
    public void cameraPhotoOpensAnakisimOnIt() {
        MainActivity activity = launchAndTakePhoto();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // receiveResult looks up the request code of the matching started intent and calls
        // onActivityResult with it.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        // Identity, not equality: the returned Bitmap object itself must be kept.
        assertSame(bitmap, MainActivity.photo);
        assertEquals(Anakisim.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledCameraOpensNothing() {
        MainActivity activity = launchAndTakePhoto();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivity();
        // Null data exercises the data == null branch, so no extra is read.
        shadow.receiveResult(camera, Activity.RESULT_CANCELED, null);
        // The camera intent was already taken off the queue, so null means nothing else was
        // started.
        assertNull(shadow.getNextStartedActivity());
    }
}
