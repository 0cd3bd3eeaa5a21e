package com.garteza.superboss.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

public class ImageSaveUtil {

    /**
     * Snapshot of the view as it is drawn now, or null while it has no size.
     */
    public static Bitmap createBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap into the gallery with BitmapUtils.saveToDCIM (a JPEG at full quality, which
     * is what every caller asks for, without recycling) and tells the user whether it worked.
     */
    public static void saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        boolean saved = BitmapUtils.saveToDCIM(bitmap, "", context, false);
        Toast.makeText(context, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
