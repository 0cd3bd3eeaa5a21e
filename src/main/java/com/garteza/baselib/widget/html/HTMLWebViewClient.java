package com.garteza.baselib.widget.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Default WebViewClient of HTMLWebView: http(s) pages open in the view, other schemes (tel:,
 * alipays:, weixin: ...) go to the app that handles them, if any. Tells the HTMLWebView holding
 * the view when a page has finished.
 */
public class HTMLWebViewClient extends WebViewClient {

    private final Context context;

    public HTMLWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrl(request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrl(url);
    }

    private boolean overrideUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //没有可处理的应用，忽略
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view.getParent() instanceof HTMLWebView) {
            ((HTMLWebView) view.getParent()).onPageFinished();
        }
    }
}
