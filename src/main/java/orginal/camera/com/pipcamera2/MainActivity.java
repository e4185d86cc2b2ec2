package orginal.camera.com.pipcamera2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: asks the camera app for a photo, keeps it in photo and opens Anakisim on it.
 */
public class MainActivity extends Activity {

    static final int CAMERA_REQUEST = 1;
    /**
     * Anakisim shows this bitmap. In this class only a camera result that carries a picture
     * replaces it.
     */
    public static Bitmap photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button btncamera = findViewById(R.id.btncamera);
        btncamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The intent sets no output file, so the camera app returns only a small thumbnail
                // in the "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            } });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, or one that returns no picture, leaves this screen as it is.
        Bitmap bitmap = data == null ? null : data.getParcelableExtra("data");
        // Results for other request codes are ignored, even when they carry a bitmap.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && bitmap != null) {
            photo = bitmap;
            startActivity(new Intent(this, Anakisim.class));
        }
    }
}
