/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package orginal.camera.com.pipcamera2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="orginal.camera.com.pipcamera2.permission.C2D_MESSAGE";
    }
}
