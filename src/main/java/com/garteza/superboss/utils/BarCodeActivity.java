/*
 * Camera scanner for Code 128 barcodes built on the library's capture screen, with a title passed
 * in by the launching Intent. The superclass inflates the layout from getLayoutId, onCreate then
 * styles the toolbar and title, and initCameraScan replaces the decoder with one limited to a
 * centred area.
 */
package com.garteza.superboss.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.garteza.superboss.R;

public class BarCodeActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only after super.onCreate, because the layout is inflated there.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true, 0.2f).init();

        TextView tvTitle = findViewById(R.id.tvTitle);
        // If the "key_title" extra is missing, this gets null and the title is blank.
        tvTitle.setText(getIntent().getStringExtra("key_title"));
    }

    @Override
    public void initCameraScan() {
        // Super must run first because it creates the camera scan that the lines below configure.
        super.initCameraScan();
        DecodeConfig decodeConfig = new DecodeConfig();
        // Only a centred area sized 0.625 of the preview is decoded, and the zero offsets keep it
        // centred.
        decodeConfig
                .setHints(DecodeFormatManager.CODE_128_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.625f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true).setNeedAutoZoom(true).setAnalyzer(new MultiFormatAnalyzer(decodeConfig));
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return super.onScanResultCallback(result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bar_code_activity;
    }

    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.ivLeft) {
            onBackPressed();
        }
    }
}
