/*
 * Lets the user place a tattoo image over a photo with multi-touch gestures and save the combined
 * picture. Two ImageViews are stacked in one frame, the photo and the tattoo, and each is drawn
 * through its own Matrix built from a scale, rotation, focus point and alpha. The two small touch
 * icons set the touch flag and move the activity's touch listener to one of the views. The gesture
 * detectors then update only the selected layer's fields, and onTouch rebuilds that layer's
 * matrix. A grid fragment swaps the tattoo, and the save button snapshots the frame into the Tatto
 * folder and the media store.
 */
package orginal.camera.com.pipcamera2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import touchgesture.MoveGestureDetector;
import touchgesture.RotateGestureDetector;
import touchgesture.ShoveGestureDetector;

public class Anakisim extends FragmentActivity implements View.OnTouchListener {

    /**
     * Each detector reports to one listener class below, and onTouch feeds every event to all
     * four.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    private Matrix mMatrix = new Matrix();

    /**
     * Photo layer state: it starts at 40% scale, and the focus is the view position, in pixels,
     * where the centre of the scaled image is placed. Width and height hold the drawable's
     * intrinsic size, read once in onCreate.
     */
    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private int mImageWidth;
    private int mImageHeight;

    /**
     * The same set of fields for the tattoo layer. mAlpha2 is applied in onTouch but no gesture
     * ever changes it.
     */
    private float mScaleFactor2 = .4f;
    private float mRotationDegrees2 = 0.f;
    private float mFocusX2 = 0.f;
    private float mFocusY2 = 0.f;
    private int mAlpha2 = 255;
    private int mImageWidth2;
    private int mImageHeight2;
    private Matrix mMatrix2 = new Matrix();

    private static String LOG_TAG = "Touch";
    Button btnframe, btnsave;
    Button buttonurl;
    gridclasi imageAdapter;

    Intent intent = getIntent();
    PopupWindow popup;
    Point point;
    /**
     * Chooses which layer the gestures act on: 0 for the photo, 1 for the tattoo. onTouch and
     * every listener branch on this value.
     */
    int touch=0;
    /**
     * Static so that GridFragment can replace the tattoo drawable directly.
     */
    public static ImageView imageview, imageView_tatto;

    /**
     * Index into gridclasi.resimler of the tattoo to show. It starts at 1, so the second entry
     * appears until the user picks another.
     */
    static int positionum=1;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private InterstitialAd interstitialAd;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anakisim);

        // Creates the save folder before any screenshot is written into it.
        if (!costs.file.exists())
            costs.file.mkdirs();

        /** Interstitial ad*/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
        interstitialAd.loadAd(adRequest);

        // The interstitial is shown as soon as loading finishes. The isLoaded check guards the
        // show call.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Log.d("", "onAdLoaded");
                // Show the interstitial as soon as it has loaded
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }

                else{
                    Log.d("burday\ufffdm", "Interstitial ad was not ready to be shown.");
                }

            }

        });

        imageview = this.findViewById(R.id.imageView);
        imageView_tatto = this.findViewById(R.id.imageView_tatto);

        ImageView touch_image = this.findViewById(R.id.image_touch_image);
        ImageView touch_tatto = this.findViewById(R.id.image_touch_tatto);
        // Each selector clears the other view's listener, so only one layer receives touches, and
        // sets touch so the listeners update the matching fields.
        touch_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                touch=0;
                imageview.setOnTouchListener(Anakisim.this);
                imageView_tatto.setOnTouchListener(null);
            }
        });

        touch_tatto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                touch=1;
                imageview.setOnTouchListener(null);
                imageView_tatto.setOnTouchListener(Anakisim.this);
            }
        });

        imageAdapter = new gridclasi(this);
        final FrameLayout layout = findViewById(R.id.frame);
        btnframe = findViewById(R.id.btnframe);
        // Each click adds a new GridFragment on top of the frame. The fragment removes itself
        // after a pick.
        btnframe.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                GridFragment gridFragment = new GridFragment();
                ft.add(R.id.frame, gridFragment);
                ft.commit(); } });

        btnsave = findViewById(R.id.btnsave);
        // Returning true consumes the whole gesture, so no click events fire. DOWN shows the
        // pressed image, and UP saves the screenshot and then restores the normal image.
        btnsave.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    btnsave.setBackgroundResource(R.drawable.save2);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    getScreenShot();
                    btnsave.setBackgroundResource(R.drawable.save);
                }
            return true;
            } });

        buttonurl = findViewById(R.id.button2url);
        // Uses the same pressed-image pattern, and on release opens the store page through
        // ACTION_VIEW.
        buttonurl.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    buttonurl.setBackgroundResource(R.drawable.googply2);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    buttonurl.setBackgroundResource(R.drawable.googply);
                    Intent storePage = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tattooapp"));
                    startActivity(storePage);
                }
                return true;
            } });


        // The photo layer starts as the gesture target, which matches the initial touch value of
        // 0.
        imageview.setOnTouchListener(this);

        Drawable photoDrawable = new BitmapDrawable(Anakisim.this.getResources(), MainActivity.photo);
        imageview.setImageDrawable(photoDrawable);

        Drawable tattooDrawable = Anakisim.this.getResources().getDrawable(gridclasi.resimler[positionum]);
        imageView_tatto.setImageDrawable(tattooDrawable);
        // The initial matrices only scale by 0.4 and do not translate, so both images start at
        // their view's top-left corner.
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        imageview.setImageMatrix(mMatrix);

        mMatrix2.postScale(mScaleFactor2, mScaleFactor2);
        imageView_tatto.setImageMatrix(mMatrix2);

        Drawable d = imageview.getDrawable();
        Drawable d2 = imageView_tatto.getDrawable();

        // Finally get height and width from drawable object
        mImageHeight = d.getIntrinsicHeight();
        // These intrinsic sizes come from the drawables just set. They are the unscaled dimensions
        // that onTouch uses to find each image's centre.
        mImageWidth = d.getIntrinsicWidth();

        mImageHeight2 = d2.getIntrinsicHeight();
        mImageWidth2 = d2.getIntrinsicWidth();

        // Log height and width for debug purposes
        Log.d("HEyyyyyyyy1yyyyyyyyyyyy", "Image dimensions -> height: " + mImageHeight
                + "px, width: " + mImageWidth + "px");

        // Set up the gesture detectors
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
        }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The event goes to all four detectors first, so their listeners update the selected
        // layer's scale, rotation, focus and alpha before the matrix is rebuilt below.
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);


        if (touch==0)
        {
            // This is the centre of the image after scaling. For example, a 1000x800 photo at 0.4
            // gives (200, 160).
            float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
            float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;

            Log.i("xxxxxxxxx", Float.toString(scaledImageCenterX));
            Log.i("yyyyyyyyy", Float.toString(scaledImageCenterY));
            // The matrix is rebuilt from scratch on every event rather than accumulated. It scales
            // at the origin, rotates about the scaled centre, then translates so that centre lands
            // on the focus. With focus (500, 400), the centre moves from (200, 160) to (500, 400).
            // Because focus starts at (0, 0), the first rebuild centres the image on the view's
            // top-left corner until it is dragged.
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY);
            mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);

            // The cast holds because this listener is only ever registered on the two ImageViews.
            ImageView view2 = (ImageView) view;
            view2.setImageMatrix(mMatrix);
            view2.setAlpha(mAlpha);
        }

        if (touch==1)
        {
            // Rebuilds the tattoo layer the same way, using only its own fields.
            float scaledImageCenterX = mImageWidth2 * mScaleFactor2 / 2;
            float scaledImageCenterY = mImageHeight2 * mScaleFactor2 / 2;
            mMatrix2.reset();
            mMatrix2.postScale(mScaleFactor2, mScaleFactor2);
            mMatrix2.postRotate(mRotationDegrees2, scaledImageCenterX, scaledImageCenterY);
            mMatrix2.postTranslate(mFocusX2 - scaledImageCenterX, mFocusY2 - scaledImageCenterY);

            ImageView view2 = (ImageView) view;
            view2.setImageMatrix(mMatrix2);
            view2.setAlpha(mAlpha2);
        }

    return true; }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
         point = new Point();

    }

    /**
     * Renders the frame, which holds both layers, through its drawing cache. The result is copied
     * into a separate bitmap so the copy stays usable after the cache is switched off.
     */
    private void getScreenShot(){
        View mainPic = findViewById(R.id.frame);
        mainPic.setDrawingCacheEnabled(true);

        Bitmap b;
        try {
            mainPic.buildDrawingCache(true);

            b = Bitmap.createBitmap(mainPic.getDrawingCache());
            mainPic.setDrawingCacheEnabled(false);

            // The file name is the local time as yyyyMMdd_HHmmss followed by "_tatto.jpg". Two
            // saves within the same second get the same name, and the later one overwrites the
            // earlier file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File myPath = new File(costs.file,timeStamp+"_tatto.jpg" );
            FileOutputStream fos = new FileOutputStream(myPath);

            // The finally block closes the stream even if compress or flush throws, and the
            // exception then reaches the catch blocks below.
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // Also adds a copy to the system image store. The toast shows the storage root path,
            // not the full path of the file.
            MediaStore.Images.Media.insertImage(getContentResolver(), b, "Screen", "screen");
            Toast.makeText(getApplicationContext(), "Save To image " + costs.filepath,
                    Toast.LENGTH_SHORT).show();


        } catch(FileNotFoundException e) {
            Log.i("heyy", e.toString());
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }

        // Repeats the disable so the cache is switched off even when an exception skipped the
        // earlier call.
        mainPic.setDrawingCacheEnabled(false);
       }

    @Override
    public void onBackPressed(){
        // If MainActivity is already in the task, CLEAR_TOP finishes every activity above it, this
        // one included, instead of the default back handling.
        Intent i=new Intent(this,MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    /**
     * Multiplies the running scale of the selected layer by each step's factor and clamps it to
     * 0.1–10. For example, 8 × 1.5 = 12 is held at 10.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (touch==0)
            {
                mScaleFactor *= detector.getScaleFactor();
                mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            }
            if (touch==1)
            {

                mScaleFactor2 *= detector.getScaleFactor();

                mScaleFactor2 = Math.max(0.1f, Math.min(mScaleFactor2, 10.0f));
            }
            return true;
        }
    }

    private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            if (touch==0)
            {
                // Rotation accumulates by subtracting each delta the detector reports.
                mRotationDegrees -= detector.getRotationDegreesDelta();
            }

            if (touch==1)
            {
                mRotationDegrees2 -= detector.getRotationDegreesDelta();
            }
            return true; }}

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            if (touch==0)
            {
                // The focus moves by the finger movement since the last event, so dragging shifts
                // the image centre by the same number of pixels.
                PointF d = detector.getFocusDelta();
                mFocusX += d.x;
                mFocusY += d.y;
            }
            if (touch==1)
            {
                PointF d = detector.getFocusDelta();
                mFocusX2 += d.x;
                mFocusY2 += d.y;
            }
            return true;
        }
    }

    private class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            // Shove deltas change only the photo layer's alpha, whichever layer is selected, and
            // the result is clamped to 0–255. onTouch applies it only while touch is 0.
            mAlpha += detector.getShovePixelsDelta();

            if (mAlpha > 255) {
                mAlpha = 255;
            }
            else if (mAlpha < 0) {
                mAlpha = 0;
            }
            return true;
        }
    }
}
