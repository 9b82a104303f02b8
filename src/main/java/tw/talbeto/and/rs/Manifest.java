/*
 * Holds the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package tw.talbeto.and.rs;

/**
 * Wrapper class for AndroidManifest.xml
 */
public final class Manifest {

    /**
     * Code refers to the constant as Manifest.permission.C2D_MESSAGE.
     */
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "tw.talbeto.and.rs.permission.C2D_MESSAGE";
    }
}
