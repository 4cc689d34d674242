// Stand-in for the phone's camera scanning a barcode: no camera runs here; a test or the start command holds a code up to it with show(code, format).
package com.galvotor.camera;

/**
 * The camera of BarcodeScannerActivity. A code shown while no camera is open is read by the next
 * one opened.
 */
public class BarcodeCamera {

    public interface Callback {
        void onBarcodeScanned(String code, String format);
    }

    private static BarcodeCamera sOpenCamera;
    private static String sPendingCode;
    private static String sPendingFormat;

    private final Callback mCallback;

    private BarcodeCamera(Callback callback) {
        mCallback = callback;
    }

    public static BarcodeCamera open(Callback callback) {
        sOpenCamera = new BarcodeCamera(callback);

        if (sPendingCode != null) {
            String code = sPendingCode;
            sPendingCode = null;
            callback.onBarcodeScanned(code, sPendingFormat);
        }
        return sOpenCamera;
    }

    public void release() {
        if (sOpenCamera == this) {
            sOpenCamera = null;
        }
    }

    public static void show(String code, String format) {
        if (sOpenCamera != null) {
            sOpenCamera.mCallback.onBarcodeScanned(code, format);
        } else {
            sPendingCode = code;
            sPendingFormat = format;
        }
    }
}
