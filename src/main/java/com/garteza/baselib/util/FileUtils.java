package com.garteza.baselib.util;

import android.content.Context;

import java.io.File;

/**
 * Files in the app's own storage.
 */
public class FileUtils {

    /**
     * The picture file for name (e.g. an OCR capture "IDCardFront"), in getFilesDir().
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name + ".jpg");
    }
}
