// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk, with its ocr_ui camera module), a paid
// online service that cannot be had here.
// The on-device quality check of the camera module, which is not available: init reports an error.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        if (callback != null) {
            callback.onError(-1, new Throwable("native camera check unavailable"));
        }
    }
}
