/*
 * Points at a Tatto folder under the external storage root. Anakisim creates this folder if needed
 * and saves screenshots into it.
 */
package orginal.camera.com.pipcamera2;

import android.os.Environment;

import java.io.File;

public class costs {
    static final String FOLDER = "Tatto"; 	//folder name

    static String filepath =Environment.getExternalStorageDirectory()
            .getPath();
    static File file = new File(filepath,FOLDER );
}
