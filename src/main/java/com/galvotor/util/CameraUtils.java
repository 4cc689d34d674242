package com.galvotor.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {

    /**
     * FEATURE_CAMERA is the rear-facing camera, the one the scanner uses.
     */
    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
