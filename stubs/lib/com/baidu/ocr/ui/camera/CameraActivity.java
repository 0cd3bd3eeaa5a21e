// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk, with its ocr_ui camera module), a paid
// online service that cannot be had here.
// Stands for the card-scanning camera screen: it writes a plain placeholder JPEG (one solid
// colour) to the "outputFilePath" extra and returns RESULT_OK with the "contentType" extra.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (outputFilePath != null) {
            Bitmap bitmap = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFCCCCCC);
            File file = new File(outputFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                result = RESULT_OK;
            } catch (Exception ignored) {
                // RESULT_CANCELED: nothing was taken.
            }
            bitmap.recycle();
        }
        setResult(result, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
        finish();
    }
}
