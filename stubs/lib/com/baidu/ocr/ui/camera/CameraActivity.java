// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk, with its ocr_ui camera module), a paid
// online service that cannot be had here.
// Stands for the card-scanning camera screen. The app opens it only once it holds an OCR token,
// which this stand-in never hands out; opened anyway, it takes no photo and returns RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
