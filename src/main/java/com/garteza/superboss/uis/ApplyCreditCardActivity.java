/*
 * Hosts a web page in an HTMLWebView, opened on a signed main URL built from the user id, a
 * timestamp in seconds and an md5 signature. A toolbar button switches to the order-record page,
 * and each page title received sets the toolbar title and shows or hides that button. The toolbar
 * back button and the system back key share the same rule: finish when closeAdWebPage reports
 * true, otherwise step back one web page. Saved state and the resume, pause, stop and destroy
 * calls are passed on to the web view.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.baselib.widget.html.WebUtilsListener;
import com.garteza.superboss.R;
import com.garteza.superboss.present.HelicopterP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

@Deprecated
public class ApplyCreditCardActivity extends TitleBarActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeAdWebPage decides between leaving the screen and going back one page in the
                // main web view.
                if (htmlwebviewWeb.closeAdWebPage()) { finish(); } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("办卡记录");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Loads the order page only when a page is already showing and its URL is not
                // already under the order path, so repeated taps do not reload it.
                if (!TextUtils.isEmpty(htmlwebviewWeb.getMainWeb().getUrl()) && !htmlwebviewWeb.getMainWeb().getUrl().contains("/superbank/order")) {
                    htmlwebviewWeb.loadUrl(getOrderUrl());
                }
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled inside the web view; the URL is handed to an external
                // ACTION_VIEW handler, and NEW_TASK starts it in its own task.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback) {

            }

            @Override
            public void onReceivedTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    // Titles containing 记录 (record) hide the record button, because the record
                    // page is already shown; any other non-empty title shows it again. An empty
                    // title changes nothing.
                    if (title.contains("记录")) {
                        toolbarTitleView.setRightTextVisibility(false);
                        toolbarTitleView.setTitle(title);
                    } else {
                        toolbarTitleView.setRightTextVisibility(true);
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onFullScreenCall(boolean fullScreen) {
            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // A height of -1 is MATCH_PARENT, so the inner web view fills the vertical space of its
        // container.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = -1;
        // After recreation the web view's saved history is restored instead of loading a fresh
        // signed URL.
        if (savedInstanceState != null) { this.htmlwebviewWeb.restoreState(savedInstanceState); } else { htmlwebviewWeb.loadUrl(getMainUrl()); }
    }

    @Override
    public HelicopterP newP() {
        return new HelicopterP();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's state into the same bundle that initData later passes to
        // restoreState.
        if (htmlwebviewWeb != null) { htmlwebviewWeb.saveState(outState); }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) { htmlwebviewWeb.onResume(); }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) { htmlwebviewWeb.onStop(); }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) { htmlwebviewWeb.onPause(); }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks guard the lifecycle calls in case the web view field is not bound.
        if (htmlwebviewWeb != null) { htmlwebviewWeb.doDestroy(); }
    }

    /**
     * 屏蔽掉返回键
     */
    @Override
    public void onBackPressed() {
        // When closeAdWebPage returns false, the back key steps back one web page, as the toolbar
        // back does.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) { finish(); } else {
                htmlwebviewWeb.getMainWeb().goBack();
            }
        } else {
            // Without a web view the default back behaviour applies.
            super.onBackPressed();
        }
    }

    private String getMainUrl() {
        // The timestamp is in whole seconds; the same value goes into both the query string and
        // the signature.
        long timeStamp = System.currentTimeMillis() / 1000;
        return "https://h5.example/superbank?uid=" + AppTools.getLoginBean().getUserId() + "&timeStamp=" + timeStamp + "&sign=" + getUrlSign(timeStamp);
    }

    private String getOrderUrl() {
        long timeStamp = System.currentTimeMillis() / 1000;
        return "https://h5.example/superbank/order?uid=" + AppTools.getLoginBean().getUserId() + "&timeStamp=" + timeStamp + "&sign=" + getUrlSign(timeStamp);
    }

    /**
     * Signs the text of the user id, the timestamp and the login token joined together; for user
     * 42 at timestamp 1000 the md5 input is "421000" followed by the token. The empty string makes
     * the join textual even if the id is numeric.
     */
    private String getUrlSign(long timeStamp) {
        return StringUtil.md5(AppTools.getLoginBean().getUserId() + "" + timeStamp + AppTools.getLoginBean().getToken());
    }
}
