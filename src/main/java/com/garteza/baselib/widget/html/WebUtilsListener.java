package com.garteza.baselib.widget.html;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Page events of an HTMLWebView.
 */
public interface WebUtilsListener {

    void onReceivedTitle(String title);

    void onPageFinished();

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    /**
     * @param isFullScreen true when a page video enters full screen, false when it leaves
     */
    void onFullScreenCall(boolean isFullScreen);

    void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback);

    /**
     * Returns true when the listener handles the file chooser and will answer filePathCallback.
     */
    default boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    default void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }
}
