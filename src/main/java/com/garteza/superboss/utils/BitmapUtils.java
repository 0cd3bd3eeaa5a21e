/*
 * Builds poster images by drawing a background, an optional overlay bitmap and optional centered
 * text onto a new canvas, then saves bitmaps or whole files into shared DCIM storage and asks the
 * system to scan them. Saving goes through the MediaStore: insert a row, stream bytes into its
 * URI, then send a scan broadcast, or close the stream and report failure if anything throws. It
 * also converts between bitmaps and Base64. The two compression methods share one JPEG quality
 * loop, which lowers quality by steps from setSubstractSize until the output fits a kilobyte
 * budget.
 */
package com.garteza.superboss.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.garteza.baselib.T;
import com.garteza.superboss.city.Base64Utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description: 位图工具
 */

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";
    public static int QRCODE_SIZE = 140;
    /**
     * Overlay offset in pixels used by the first mergeBitmap overload, measured on the 750x1334
     * canvas defined below.
     */
    public static int QRCODE_X = 30;
    public static int QRCODE_Y = 1168;
    /**
     * Horizontal center and baseline of the label text drawn by the first mergeBitmap overload.
     */
    public static int TEXT_CENTER_X = 375;
    public static int TEXT_Y = 1262;
    /**
     * Canvas size for the first mergeBitmap overload; these are non-final and are read on every
     * call, so changing them moves the whole layout.
     */
    public static int IMG_DEFAULT_WIDTH = 750;
    public static int IMG_DEFAULT_HEIGHT = 1334;

    /**
     * 合并两个bitmap
     */
    public static Bitmap mergeBitmap(Context context, Bitmap backBitmap, Bitmap frontBitmap, String imgId, int defImgBackId) {
        // If either input is null or recycled, the background is replaced by the resource default,
        // even when only the front bitmap is bad; the check at the overlay step then skips the
        // missing overlay.
        if(backBitmap ==null || backBitmap.isRecycled() || frontBitmap==null || frontBitmap.isRecycled()){
            backBitmap = BitmapFactory.decodeResource(context.getResources(), defImgBackId);
        }
        // Stretches the background to exactly 750x1334 regardless of aspect ratio, so the fixed
        // overlay and text offsets always land on the same spot.
        backBitmap = scaleBitmap(backBitmap,BitmapUtils.IMG_DEFAULT_WIDTH,BitmapUtils.IMG_DEFAULT_HEIGHT);
        // RGB_565 stores no alpha, so the merged poster is always opaque.
        Bitmap bitmap = Bitmap.createBitmap(BitmapUtils.IMG_DEFAULT_WIDTH, BitmapUtils.IMG_DEFAULT_HEIGHT,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(backBitmap, 0, 0, null);

        if (frontBitmap != null && !frontBitmap.isRecycled()) {
            canvas.drawBitmap(frontBitmap, QRCODE_X, QRCODE_Y, null);
        }

        if (!TextUtils.isEmpty(imgId)) {
            Paint textPaint = new Paint();
            // 20sp is scaled by the device's scaledDensity, so the text size follows the user's
            // font scale while the canvas stays in fixed pixels; with scaledDensity 3 the text is
            // 60px.
            textPaint.setTextSize(sp2px(context, 20));
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // With Align.CENTER the text is centered on TEXT_CENTER_X, and TEXT_Y is the baseline,
            // not the top of the text.
            canvas.drawText(imgId, TEXT_CENTER_X, TEXT_Y, textPaint);
        }
        return bitmap;
    }

    public static Bitmap mergeBitmap(Context context, Bitmap backBitmap, Bitmap frontBitmap,
                                     int textCenterX, int textY, int x, int y) {
        // The output takes the background's own size and is filled white first; backBitmap must be
        // non-null because its size is read directly.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Matrix matrix = new Matrix();
        matrix.postScale(1, 1, textCenterX, textY);
        canvas.drawBitmap(backBitmap, matrix, null);

        if (frontBitmap != null) {
            canvas.drawBitmap(frontBitmap, x, y, null);
        }
        return bitmap;
    }

    public static Bitmap mergeBitmap(String imgText, Bitmap backBitmap, Bitmap frontBitmap, int textCenterX,
                                     int textY, int x, int y) {
        // ARGB_8888 keeps transparency, and the draw filter turns on anti-aliasing and bitmap
        // filtering for every draw on this canvas.
        Bitmap bitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(Color.TRANSPARENT);

        // 画布画背景图
        Matrix matrix = new Matrix();
        canvas.drawBitmap(backBitmap, matrix, null);

        // 画布画二维码
        if (frontBitmap != null) {
            // The overlay is drawn unscaled with its top-left corner at (x, y); the caption below
            // is drawn only when an overlay exists.
            canvas.drawBitmap(frontBitmap, x, y, null);

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setTextSize(20* 2);
            paint.setStyle(Paint.Style.FILL);
            paint.getFontMetrics();
            float measureText = paint.measureText(imgText);
            // The text is centered across the background width, with its baseline 54px below the
            // overlay's bottom edge; for a 750px-wide background, a 200px-wide text, y=1000 and a
            // 140px overlay, it starts at x=275 with its baseline at 1194. imgText must be
            // non-null here.
            canvas.drawText(imgText, (backBitmap.getWidth() - measureText) / 2, y + frontBitmap.getHeight() + 18 * 3, paint);
        }
        return bitmap;
    }

    /**
     * Computes separate x and y factors, so aspect ratio is not kept; for example 1080x1920
     * becomes 750x1334 with factors of about 0.694 and 0.695. Passing false to createBitmap skips
     * bitmap filtering.
     */
    private static Bitmap scaleBitmap(Bitmap origin, int defWith, int defHeght) {
        int height = origin.getHeight();
        float scaleWidth = 1.0f;
        float scaleHeight=1.0f;
        if(origin.getWidth()!=defWith){
            scaleWidth= defWith*1.0f/origin.getWidth();
        }
        if(height!=defHeght){
            scaleHeight=defHeght*1.0f/height;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, false);
    }

    /**
     * Converts sp to pixels by multiplying by scaledDensity.
     */
    private static float sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * 保存图像到DCIM目录
     */
    public static boolean saveToDCIM(Bitmap bitmap, String photoName, Context context) {
        return saveToDCIM(bitmap, photoName, context, true);
    }

    /**
     * The current time in milliseconds is appended to photoName, so repeated saves with the same
     * name get distinct entries. From Android Q the file is placed by RELATIVE_PATH under DCIM;
     * earlier versions set an absolute DATA path ending in .JPEG.
     */
    public static boolean saveToDCIM(Bitmap bitmap, String photoName, Context context, boolean toast) {
        OutputStream fos = null;
        photoName = photoName + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, photoName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, photoName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        } else {
            values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + photoName + ".JPEG");
        }
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            fos = context.getContentResolver().openOutputStream(uri);
            // Encodes as JPEG at quality 100 straight into the MediaStore entry.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (toast) {
                T.showOnMainThread(context,"保存成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stream is closed and the inserted row is deleted, so no empty gallery
            // entry is left behind.
            closeQuietly(fos);
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            if (toast) {
                T.showOnMainThread(context,"保存失败");
            }
            return false;
        }
        // The scan broadcast is sent only after a successful write.
        sendBroadcast(context,uri);
        return true;
    }

    /**
     * 将图片保存到相册
     */
    public static void displayToGallery(Context context, File photo) {
        // A null or missing file only shows a toast and inserts nothing.
        if(photo==null || !photo.exists()){
            T.showShort(context, "图片不存在");
            return;
        }

        final String photoPath = photo.getAbsolutePath();
        String photoName = System.currentTimeMillis() + "";
        String photoDes = photo.getName() + "";
        try {
            // insertImage copies the file into the MediaStore, using the time in milliseconds as
            // the title and the file name as the description; a null return means the insert
            // failed.
            String inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(), photoPath, photoName, photoDes);
            if (inserted == null) {
                T.showShort(context,"保存失败");
                return;
            }
            // 通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoPath));
            context.sendBroadcast(intent);
            T.showShort(context,"保存成功");
        } catch (FileNotFoundException e) {
            T.showShort(context,"保存失败");
            e.printStackTrace();
        }
    }

    /**
     * 保存文件
     */
    public static boolean saveFileDCIM(Context context,File file, String name, String fileType) {
        // The suffix is chosen by substring tests on the MIME type, and order matters: "image/gif"
        // also contains "image", so gif is checked first to get ".gif". Any type that matches none
        // of them keeps ".jpg".
        String suffix=".jpg";
        if(fileType.contains("gif")){
            suffix=".gif";
        }else if(fileType.contains("image")){
            suffix=".jpg";
        }else if(fileType.contains("video")){
            suffix=".mp4";
        }else if(fileType.contains("audio")){
            suffix=".mp3";
        }else if(fileType.contains("pdf")){
            suffix=".pdf";
        }
        OutputStream os = null;
        InputStream is = null;
        try {
            name=name+System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
            // The display name gets a "file_" prefix, but the pre-Q DATA path below uses the name
            // without it.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "file_" + name + suffix);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
            } else {
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name + suffix);
            }

            Uri uri=null;
            // The MediaStore collection is chosen by MIME type; a type that matches none of them
            // leaves uri null, and the exception that follows is handled by the catch block.
            if (fileType.contains("image") || fileType.contains("gif")) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if (fileType.contains("video")) {
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else if (fileType.contains("audio")) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else if (fileType.contains("pdf")) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, fileType);
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            }

            os = context.getContentResolver().openOutputStream(uri);
            is = context.getContentResolver().openInputStream(Uri.fromFile(file));
            // Copies in 4096-byte chunks until read returns 0 or -1.
            byte[] chunk = new byte[4096];
            int chunkLength = 0;
            while ((chunkLength = is.read(chunk)) > 0) {
                os.write(chunk, 0, chunkLength);
            }
            os.flush();
            os.close();
            is.close();
            T.showOnMainThread(context, "保存成功");
            sendBroadcast(context,uri);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            closeQuietly(os);
            closeQuietly(is);
            T.showOnMainThread(context, "保存失败");
            return false;
        }
    }

    /**
     * Close errors are ignored; the catch paths use this on streams that may already be closed or
     * may be null.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sends a media scan intent carrying the content URI, so the gallery picks up the new entry.
     */
    private static void sendBroadcast(Context context,Uri uri) {
        // 通知系统扫描该文件
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * 将base64字符串解码为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Code) {
        byte[] buffer = Base64Utils.decode(base64Code);
        // decodeByteArray returns null when the decoded bytes are not an image.
        return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
    }

    /**
     * Returns the view's drawing cache bitmap after building it.
     */
    public static Bitmap coverToBitmap(View view){
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * bitmap转base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap yields a null result, not an empty string.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, unlike the NO_WRAP encoding
                // in getImageBase64Str.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally does nothing harmful, because closing a
            // ByteArrayOutputStream has no effect.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 对图片进行质量压缩，返回Base64字符串
     *
     * @param srcPath 目标图片路径
     */
    public static String getImageBase64Str(String srcPath) {
        // Uses a 300KB budget by default.
        return getImageBase64Str(srcPath, 300);
    }

    /**
     * 对图片进行质量压缩，返回Base64字符串
     *
     * @param srcPath     目标图片路径
     * @param imageSizeKB 压缩后要求的大小
     */
    public static String getImageBase64Str(String srcPath, int imageSizeKB) {
        Log.i(TAG, "图片处理开始..");
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The image is decoded fully at its original resolution; only JPEG quality is reduced
        // afterwards.
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        if (bitmap == null) {
            Log.i(TAG, "bitmap 为空");
            // A path that cannot be decoded yields an empty string.
            return "";
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.i(TAG, "图片分辨率压缩后：" + baos.toByteArray().length / 1024 + "KB");
        // 循环判断压缩后图片是否大于要求的大小，大于继续压缩
        while (baos.toByteArray().length > imageSizeKB * 1024 && options > 0) {
            //计算压缩大小
            int imgSize = baos.toByteArray().length / 1024;
            // The step depends on the current size; with a 300KB budget, a 1200KB first pass drops
            // quality from 100 to 40, and a 400KB result then drops it to 30.
            int minusSize = setSubstractSize(imgSize);

            // 重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            // Quality is clamped at 0, and the loop stops there even if the output is still over
            // budget, so the result can exceed imageSizeKB.
            options = Math.max(options - minusSize, 0);
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Log.i(TAG, "图片压缩后：" + baos.toByteArray().length / 1024 + "KB");

        }
        Log.i(TAG, "图片处理完成!" + baos.toByteArray().length / 1024 + "KB");

        String imageString = "";
        try {
            // NO_WRAP produces a single line with no line breaks.
            imageString = new String(Base64.encode(baos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            // The decoded bitmap is recycled because only the encoded bytes are returned.
            bitmap.recycle();
        }
        return imageString;
    }

    /**
     * 对图片进行质量压缩，并保存到指定路径
     */
    public static boolean compressBitmap(String srcPath, int imageKB, String errorSave) {
        // Uses the same quality loop as getImageBase64Str. Returns false when srcPath cannot be
        // decoded or writing errorSave fails.
        Log.i(TAG, "图片处理开始..");
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        if (bitmap == null) {
            Log.i(TAG, "bitmap 为空");
            return false;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        Log.i(TAG, "图片分辨率压缩后：" + baos.toByteArray().length / 1024 + "KB");
        // 循环判断压缩后图片是否大于要求的大小，大于继续压缩
        while (baos.toByteArray().length > imageKB * 1024 && options > 0) {
            //计算压缩大小
            int imgSize = baos.toByteArray().length / 1024;
            int minusSize = setSubstractSize(imgSize);
            // 重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            options = Math.max(options - minusSize, 0);
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Log.i(TAG, "图片压缩后：" + baos.toByteArray().length / 1024 + "KB");

        }
        Log.i(TAG, "图片处理完成!" + baos.toByteArray().length / 1024 + "KB");

        FileOutputStream fos = null;
        try {
            // Writes the final JPEG bytes to the errorSave path, replacing any existing file.
            fos = new FileOutputStream(new File(errorSave));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fos);
            // The bitmap is recycled on the failure path too, before returning false.
            bitmap.recycle();
            return false;
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        return true;
    }

    /**
     * Maps the current size in KB to a quality decrement: above 1000 gives 60, above 750 gives 40,
     * above 500 gives 20, otherwise 10. Boundaries are exclusive, so exactly 1000KB gives 40.
     */
    private static int setSubstractSize(int imgSize) {
        int stractSize;
        if(imgSize>1000){
            stractSize=60;
        }else if(imgSize>750){
            stractSize=40;
        }else if(imgSize>500){
            stractSize=20;
        }else {
            stractSize=10;
        }
        return stractSize;
    }
}
