/*
 * Fixed request codes and permission arrays for four groups; PermissionManager pairs each code
 * with its array and uses the code to match system results and to pick the rationale text.
 */
package d.h.a.permission;

import android.Manifest;

public final class PermissionGroups {

    /**
     * Codes must stay distinct, since requests and callbacks are stored by code and a shared value
     * would let one group overwrite another.
     */
    public static final int PHONE_CODE = 0x1000;
    public static final int STORAGE_CODE = 0x1001;
    public static final int CAMERA_CODE = 0x1002;
    public static final int AUDIO_CODE = 0x1003;


    //Phone permission group
    public static final String[] PHONE_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    //Storage permission group
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //Camera permission group
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    //audio permission group
    public static final String[] AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };


}
