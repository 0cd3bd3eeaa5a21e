/*
 * Wraps a WebView and a 2dp horizontal ProgressBar in a FrameLayout, connects the WebView to
 * HTMLWebViewClient and the inner ChromeClient, and relays page events to a single
 * WebUtilsListener when one is set. Full-screen video is shown by placing the view from
 * onShowCustomView on top and hiding the WebView, until hideCustomView() undoes both. The host
 * forwards its lifecycle through onResume, onPause, onStop, saveState, restoreState and finally
 * doDestroy().
 */
package com.garteza.baselib.widget.html;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garteza.baselib.util.DensityUtils;

/**
 * A WebView (getMainWeb()) with a thin loading bar on top. JavaScript and DOM storage are on,
 * page events go to the WebUtilsListener, and a full-screen page video is shown over the page.
 */
public class HTMLWebView extends FrameLayout {

    private final WebView mainWeb;
    private final ProgressBar progressBar;
    /**
     * False until setShowProgressBar(true) is called, so by default the bar never appears.
     */
    private boolean showProgressBar;
    /**
     * Holds only one listener: addWebUtilsListener replaces the previous one, and doDestroy clears
     * it.
     */
    private WebUtilsListener webUtilsListener;
    /**
     * Non-null exactly while a full-screen view from the page is shown; closeAdWebPage and onStop
     * check it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public HTMLWebView(Context context) {
        this(context, null);
    }

    public HTMLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainWeb = new WebView(context);
        // Added first, so the progress bar added next is drawn over the top of the page.
        addView(mainWeb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 2)));

        WebSettings settings = mainWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The client calls onPageFinished() back here by finding this view as the WebView's
        // parent.
        mainWeb.setWebViewClient(new HTMLWebViewClient(context));
        mainWeb.setWebChromeClient(new ChromeClient());
        mainWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Without a listener, download requests are dropped.
                if (webUtilsListener != null) {
                    webUtilsListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            }
        });
    }

    public WebView getMainWeb() {
        return mainWeb;
    }

    public void loadUrl(String url) {
        mainWeb.loadUrl(url);
    }

    public void addJavascriptInterface(Object object, String name) {
        mainWeb.addJavascriptInterface(object, name);
    }

    public void addWebUtilsListener(WebUtilsListener listener) {
        webUtilsListener = listener;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (!show) {
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * Returns true when the page has no history to go back to, so the host may close; false when
     * it has (the host steps back itself) or when a full-screen video was closed instead.
     */
    public boolean closeAdWebPage() {
        // A back press while a video is full screen only leaves full screen and keeps the page.
        if (customView != null) {
            hideCustomView();
            return false;
        }
        // On the first page canGoBack() is false, so this returns true and the host may close.
        // After following a link it returns false, and the host steps back through
        // getMainWeb().goBack().
        return !mainWeb.canGoBack();
    }

    public void saveState(Bundle outState) {
        mainWeb.saveState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        mainWeb.restoreState(savedInstanceState);
    }

    public void onResume() {
        mainWeb.onResume();
    }

    public void onPause() {
        mainWeb.onPause();
    }

    public void onStop() {
        //页面已在onPause中暂停，全屏视频随页面退出
        if (customView != null) {
            hideCustomView();
        }
    }

    public void doDestroy() {
        // Cleared first so callbacks arriving during teardown no longer reach the host.
        webUtilsListener = null;
        mainWeb.stopLoading();
        // Removed from the layout before destroy(). No WebView method may be called after
        // destroy().
        removeView(mainWeb);
        mainWeb.destroy();
    }

    /**
     * Strips a leading http:// or https://, e.g. to tell whether a page title is only its URL.
     */
    public static String getRemoveHttpUrl(String url) {
        if (url == null) {
            return "";
        }
        return url.replaceFirst("^(?i)https?://", "");
    }

    /**
     * Package-private; HTMLWebViewClient calls it when a page finishes.
     */
    void onPageFinished() {
        if (webUtilsListener != null) {
            webUtilsListener.onPageFinished();
        }
    }

    private void hideCustomView() {
        // Undoes onShowCustomView in reverse order: the video view is removed and the page shown
        // again, then the WebView is told through its callback, and finally the listener learns
        // full screen has ended.
        removeView(customView);
        customView = null;
        mainWeb.setVisibility(VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (webUtilsListener != null) {
            webUtilsListener.onFullScreenCall(false);
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Updates are ignored while the bar is off. Below 100 the bar shows the percentage,
            // and at 100 it is hidden.
            if (showProgressBar) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webUtilsListener != null) {
                webUtilsListener.onReceivedTitle(title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Like the file chooser and permission callbacks below, this goes to the listener when
            // one exists and otherwise takes the WebChromeClient default.
            if (webUtilsListener != null) {
                webUtilsListener.onGeolocationPermissionsRequest(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (webUtilsListener != null) {
                return webUtilsListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (webUtilsListener != null) {
                webUtilsListener.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second full-screen request while one is shown is refused at once by reporting it
            // hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            mainWeb.setVisibility(GONE);
            // Added last and sized MATCH_PARENT, so it covers the whole frame, including the
            // progress bar.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (webUtilsListener != null) {
                webUtilsListener.onFullScreenCall(true);
            }
        }

        @Override
        public void onHideCustomView() {
            // The guard makes a hide request from the page do nothing after closeAdWebPage or
            // onStop has already removed the view.
            if (customView != null) {
                hideCustomView();
            }
        }
    }
}
