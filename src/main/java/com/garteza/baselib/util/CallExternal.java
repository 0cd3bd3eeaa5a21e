/*
 * Opens a URL in whichever app handles ACTION_VIEW for it, such as a browser.
 */
package com.garteza.baselib.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garteza.baselib.T;

/**
 * Hands URLs to other apps.
 */
public class CallExternal {

    /**
     * 调用外部浏览器打开网址
     */
    public static void callExWebClient(Context context, String url) {
        // A null or empty URL is ignored without a message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // When no app can handle the URL, a toast tells the user instead of the exception
            // reaching the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            T.showShort(context, "没有可以打开该网址的应用");
        }
    }
}
