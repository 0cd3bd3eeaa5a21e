/*
 * Hosts a web page from the intent's url extra inside an X5WebView, under a custom title bar.
 * initData wires it all up: the title comes from the intent and may later be replaced by the
 * page's title, navigation stays inside the view, and a JavaScript bridge is registered under
 * HYMIAndroid.JSInterfaceTag. Once the title bar's height is measured, its red background fades in
 * as the page scrolls. Lifecycle methods forward resume, pause and state saving to the web view,
 * and back navigation walks the page history before it closes the activity.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.utils.X5WebView;

public class H5TransActivity extends XActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.relayTitle)
    LinearLayout relayTitle;
    @BindView(R.id.htmlwebview_web)
    X5WebView htmlwebviewWeb;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Height of the title bar in pixels, set after the first layout; scroll offsets from 0 up to
     * this value map onto background alpha 0 to 255.
     */
    private int imageHeight = 0;
    private int ChannelType = 1;
    private int IsMember = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_trans;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(relayTitle)
                .statusBarDarkFont(false, 0.2f)
                .init();
        tvTitle.setText(getIntent().getStringExtra("title"));
        ChannelType = getIntent().getIntExtra("ChannelType", 0);
        IsMember = getIntent().getIntExtra("IsMember", 0);
        // A saved bundle means the activity was recreated, so the web view's back-forward state is
        // restored instead of loading the url extra again.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(getIntent().getStringExtra("url"));
        }

        htmlwebviewWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The intent title is replaced only by a real page title. A title equal to the
                // page URL, once HTMLWebView.getRemoveHttpUrl has stripped both, is ignored so the
                // bar never shows a bare address.
                if (title != null && !HTMLWebView.getRemoveHttpUrl(title).equals(HTMLWebView.getRemoveHttpUrl(webView.getUrl())))
                    tvTitle.setText(title);
            }
        });


        htmlwebviewWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same view, and returning true tells the engine the load
                // is handled, so navigation never leaves the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        // Starts the bar fully transparent; mutate keeps the alpha change on this view's own
        // drawable rather than on shared drawable state.
        relayTitle.getBackground().mutate().setAlpha(0);

        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);


        if (htmlwebviewWeb.getX5WebViewExtension() != null) {
            htmlwebviewWeb.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }

        relayTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the measurement runs only once, after the
                // first layout has given the bar a height.
                relayTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = relayTitle.getHeight();

                // Fade the title bar in as the page scrolls over its height
                htmlwebviewWeb.setOnScrollChangeListener(new X5WebView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // Example with imageHeight 200: t 50 gives scale 0.25 and alpha 63
                        // (truncated from 63.75), t 200 gives 255, and anything past 200 stays
                        // opaque. If the height is 0, the middle branch can never match, so any
                        // positive scroll goes straight to opaque and the division is never
                        // reached.
                        if (t <= 0) {
                            relayTitle.setBackgroundColor(Color.argb(0, 215, 37, 35));
                        } else if (t > 0 && t <= imageHeight) {
                            float scale = (float) t / imageHeight;
                            float alpha = 255 * scale;
                            relayTitle.setBackgroundColor(Color.argb((int) alpha, 215, 37, 35));
                        } else {
                            relayTitle.setBackgroundColor(Color.argb(255, 215, 37, 35));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Bridge object exposed to page scripts. Its methods run on the engine's JavaScript thread,
     * which is why makeMoney posts its screen launch to the UI thread.
     */
    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void makeMoney() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Opens the shop screen with a fixed title.
                    Router.newIntent(context).to(PosShopActivity.class).putString("title", "在线商城").launch();

                }
            });


        }


        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            // Launches the video screen with the URL supplied by the page, directly from the
            // bridge call.
            Router.newIntent(context)
                    .to(VideoActivity.class)
                    .putString("url", url)
                    .launch();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the web view's history into the same bundle that initData restores from.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) htmlwebviewWeb.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) htmlwebviewWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        if (htmlwebviewWeb != null) {
            // The bridge is detached before destroy, so no script call reaches this activity while
            // it is being torn down.
            htmlwebviewWeb.removeJavascriptInterface(HYMIAndroid.JSInterfaceTag);
            htmlwebviewWeb.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb == null) {
            super.onBackPressed();
        } else {
            // Back steps through the page history first and closes the activity only when there is
            // nothing left to go back to; the back arrow below follows the same rule.
            if (!htmlwebviewWeb.canGoBack())
                finish();
            else
                htmlwebviewWeb.goBack();
        }
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                if (!htmlwebviewWeb.canGoBack()) {
                    finish();
                } else {
                    htmlwebviewWeb.goBack();
                }
                break;
        }
    }

}
