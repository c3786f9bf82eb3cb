// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer.helper;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/** Picture-in-picture checks. */
public final class PictureInPictureHelper {

    private PictureInPictureHelper() {
    }

    /** Whether the device supports picture-in-picture and the user allows it for this app. */
    public static boolean hasPipPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        if (appOps == null) {
            return false;
        }
        int mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mode = appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(), activity.getPackageName());
        } else {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    Process.myUid(), activity.getPackageName());
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
