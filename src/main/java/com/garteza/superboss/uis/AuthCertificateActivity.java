/*
 * Shows the web page named by the intent's url extra in an HTMLWebView, under a title bar whose
 * left button steps back through the page history and whose right button saves a cropped snapshot
 * of the page to the album. initData() sets up the title bar and a WebViewClient that intercepts
 * two link schemes. It also adds a listener for title, download, full-screen and geolocation
 * events, then either restores saved WebView state or loads the url. Saving images and answering
 * location requests both ask for permissions first, and a denial is reported with a toast.
 * Lifecycle callbacks are passed on to the web view, and onNewIntent reloads the page from fresh
 * extras.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.baselib.widget.html.WebUtilsListener;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.ImageSaveUtil;
import com.garteza.superboss.utils.StringUtil;

import java.util.List;

/**
 * No presenter is used; the view fields below are filled by AuthCertificateActivity_ViewBinding
 * and are null before binding and after its unbind().
 */
public class AuthCertificateActivity extends XActivity {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;

    /**
     * Both are read from intent extras in initData() and replaced in onNewIntent(); an empty or
     * missing title falls back to a fixed default heading.
     */
    private String url, title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeAdWebPage() chooses between leaving and going back. When it returns true
                // the screen finishes; otherwise the main WebView steps back one page.
                // onBackPressed applies the same rule.
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });

        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightText("保存");
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Saving needs the image permission; the result comes back through the callback,
                // and only a full grant goes on to take the snapshot.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                        .permission("android.permission.READ_MEDIA_IMAGES")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                try {
                                    // A null snapshot is reported as the certificate not having
                                    // finished loading, and nothing is saved.
                                    Bitmap bitmap = ImageSaveUtil.createBitmap(htmlwebviewWeb);
                                    if (null == bitmap) {
                                        T.showShort(context, "证书未加载完成");
                                        return;
                                    }
                                    // Crop the certificate area (750x1042 aspect) out of the page snapshot
                                    int width = DensityUtils.getDisplayWidth(context);
                                    // For a 1080 px wide display: border 54, content width 972,
                                    // height (972/750)*1042 = 1350 after truncation, and the crop
                                    // starts at x 55, y 1 + 248 = 249. A region past the
                                    // snapshot's edge makes createBitmap throw; the catch below
                                    // logs that, and nothing is saved.
                                    int borderSize = (int) (width * 0.05);
                                    int contentWidth = width - 2 * borderSize;
                                    int contentHeight = (int) ((contentWidth / 750.0) * 1042.0);
                                    Bitmap dstbmp = Bitmap.createBitmap(bitmap, 1 + borderSize, 1 + (int) (width * 0.23), contentWidth, contentHeight);
                                    // Saved as JPEG at quality 100; only the cropped copy is
                                    // recycled here.
                                    ImageSaveUtil.saveAlbum(context, dstbmp, Bitmap.CompressFormat.JPEG, 100, false);
                                    dstbmp.recycle();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // When never is true the user chose not to be asked again, so the
                                // app's permission settings page is opened and the toast adds a
                                // hint to enable the permission manually.
                                String toastStr = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    toastStr = toastStr + "，请手动开启权限";
                                }
                                T.showShort(context, toastStr);
                            }
                        });
            }
        });

        // Both overloads handle the same two schemes: the String one is called on older platform
        // versions, the WebResourceRequest one on newer. Returning true stops the WebView from
        // loading the link itself.
        htmlwebviewWeb.getMainWeb().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // A link in this custom scheme carries a URL-encoded image address after the
                    // prefix. Stripping the prefix and decoding the rest gives the image to share;
                    // e.g. an address of a%2Fb.png becomes a/b.png. replaceAll reads the prefix as
                    // a regex, which it matches literally because it has no special characters.
                    if (url.startsWith("huiyoumi://")) {
                        try {
                            String imgUrl = url.replaceAll("huiyoumi://", "");
                            imgUrl = Uri.decode(imgUrl);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                toShare(imgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Links of this scheme go to whichever app handles them via ACTION_VIEW; if
                    // none is installed startActivity throws, and a toast says the client is
                    // missing.
                    if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(AuthCertificateActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                }
                // Any other link, and a null or empty one, gets the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The null checks cover a missing request or URI; the branches mirror the String
                // overload, except that the request's Uri is passed on without re-parsing.
                if (null != request && null != request.getUrl() && !TextUtils.isEmpty(request.getUrl().toString())) {
                    if (request.getUrl().toString().startsWith("huiyoumi://")) {
                        try {
                            String imgUrl = request.getUrl().toString().replaceAll("huiyoumi://", "");
                            imgUrl = Uri.decode(imgUrl);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                toShare(imgUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (request.getUrl().toString().startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = request.getUrl();
                            intent.setData(content_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(AuthCertificateActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onReceivedTitle(String title) {
                // A received title replaces the bar title unless StringUtil.isEmail accepts it.
                if (!StringUtil.isEmail(title)) {
                    if (title.startsWith("http")) {
                        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
                    } else {
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageFinished() {
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Inline data:image URLs are decoded and saved to the gallery. Any other
                        // download URL is opened with ACTION_VIEW in a new task, leaving the
                        // download to whichever app handles it.
                        if (url.startsWith("data:image/")) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (!all) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            T.showOnMainThread(context, "保存中..");
                                            // The regex strips the data URL header so only the
                                            // base64 payload is decoded; e.g.
                                            // data:image/png;base64,AAAA leaves AAAA.
                                            Bitmap bitmap = BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", ""));
                                            BitmapUtils.saveToDCIM(bitmap, "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String toastStr = "授权拒绝";
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                toastStr = toastStr + "，请手动开启权限";
                                            }
                                            T.showShort(context, toastStr);
                                        }
                                    });
                        } else {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFullScreenCall(boolean on) {
                // Entering full screen hides the title bar and sets the window's full-screen flag;
                // leaving restores both.
                if (on) {
                    toolbarTitleLl.setVisibility(View.GONE);
                    setFullScreen();
                } else {
                    toolbarTitleLl.setVisibility(View.VISIBLE);
                    quitFullScreen();
                }
            }

            @Override
            public void onGeolocationPermissionsRequest(final String origin, final GeolocationPermissions.Callback callback) {
                // The WebView's location request is answered only through this permission
                // callback. A full grant calls invoke(origin, true, false), allowing the request
                // without remembering the choice, and a denial answers false. On a partial grant
                // the callback is not invoked.
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                callback.invoke(origin, true, false);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String toastStr = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    toastStr = toastStr + "，请手动开启权限";
                                }
                                T.showShort(context, toastStr);
                                callback.invoke(origin, false, false);
                            }
                        });
            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        // The web view is made to fill its parent's height before any page loads.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        // After the activity is recreated, the saved WebView state is restored instead of loading
        // url again, so the user stays on the page they had reached.
        if (null != savedInstanceState) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Opens a share panel offering only the two listed SHARE_MEDIA targets, with the image taken
     * from the given URL. Of the share outcomes, only errors and cancellation are shown to the
     * user.
     */
    public void toShare(String url) {
        UMImage umImage = new UMImage(context, url);
        ShareAction shareAction = new ShareAction(context).withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                T.showShort(context, "分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                T.showShort(context, "分享取消");
            }
        }).open();
    }

    private void setFullScreen() {
        // Passing the flag as both value and mask changes only the full-screen bit.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        // Full screen is cleared by editing the attribute flags directly, and LAYOUT_NO_LIMITS is
        // cleared as well.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When this instance is reused, url and title are replaced and the new page is loaded into
        // the same web view.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Here and in the lifecycle methods below, the null check skips forwarding once the
        // binding's unbind() has cleared the field.
        if (null != htmlwebviewWeb) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != htmlwebviewWeb) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != htmlwebviewWeb) {
            htmlwebviewWeb.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != htmlwebviewWeb) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != htmlwebviewWeb) {
            htmlwebviewWeb.doDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the web view field is null.
        if (null != htmlwebviewWeb) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            } else {
                htmlwebviewWeb.getMainWeb().goBack();
            }
        } else {
            super.onBackPressed();
        }
    }
}
