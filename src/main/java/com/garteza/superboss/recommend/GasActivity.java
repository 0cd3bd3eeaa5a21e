/*
 * Shows a web page in an HTMLWebView. The page URL is signed with the device's location, which
 * comes from a one-shot AMap fix. initData wires the toolbar and the web callbacks, sets the AMap
 * privacy flags, and asks for location permission. When every requested permission is granted, an
 * AMapManager starts, and onLocationChanged loads the signed URL and then releases the manager.
 * The web callbacks also handle page titles, downloads and full-screen video, and pass the page's
 * own geolocation prompts through runtime permission requests. The other lifecycle methods forward
 * to the web view.
 */
package com.garteza.superboss.recommend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.baselib.widget.html.WebUtilsListener;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.StringUtil;

import java.util.List;

public class GasActivity extends XActivity implements AMapLocationListener {

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    /**
     * Intent title, and the fallback shown when the page's own title looks like a URL.
     */
    private String title;
    /**
     * Only onNewIntent assigns this field; on first launch the page comes from onLocationChanged.
     */
    private String url;


    /**
     * Created only after every location permission is granted, so it can still be null in
     * onDestroy.
     */
    private AMapManager aMapManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // An empty or missing title extra shows "详情".
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves exactly like onBackPressed.
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onReceivedTitle(String title) {
                if (!StringUtil.isEmail(title)) {
                    // A received title that starts with "http" looks like a URL rather than a page
                    // title, so the intent title (or "详情") is shown instead.
                    if (title.startsWith("http")) {
                        toolbarTitleView.setTitle(TextUtils.isEmpty(GasActivity.this.title) ? "详情" : GasActivity.this.title);
                    } else {
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        // Inline image data is decoded and saved to the gallery. For example,
                        // "data:image/png;base64,iVBOR..." is cut down to "iVBOR...". If the data
                        // lacks ";base64," the pattern does not match and the whole string is
                        // passed to the decoder.
                        if (url.startsWith("data:image/")) {
                            getRxPermissions()
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // all is false when only some of the permissions were
                                            // granted; nothing is saved in that case.
                                            if (!all) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            T.showOnMainThread(context, "保存中..");
                                            // The "data:image/...;base64," prefix is stripped
                                            // before the text is decoded.
                                            BitmapUtils.saveToDCIM(BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", "")), "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String ss = "授权拒绝";
                                            // A permanent denial can no longer be prompted for, so
                                            // the system settings page for the app is opened
                                            // instead.
                                            if (never) {
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                ss = ss + "，请手动开启权限";
                                            }
                                            T.showShort(context, ss);
                                        }
                                    });

                        } else {
                            // Any other download URL is handed to whichever app handles
                            // ACTION_VIEW. NEW_TASK lets it start outside this task. If no app can
                            // handle it, the exception is caught below and only printed.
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
            public void onFullScreenCall(boolean isFull) {
                // Full-screen video hides the toolbar row as well as the system status bar, and
                // leaving full screen restores both.
                if (isFull) {
                    toolbarTitleLl.setVisibility(View.GONE);
                    setFullScreen();
                } else {
                    toolbarTitleLl.setVisibility(View.VISIBLE);
                    quitFullScreen();
                }
            }

            @Override
            public void onPageFinished() {

            }

            @Override
            public void onGeolocationPermissionsRequest(final String origin, final GeolocationPermissions.Callback callback) {
                // This runs when the page asks for the device location; the answer goes back
                // through the WebView callback.
                getRxPermissions()
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                // 同意授权
                                callback.invoke(origin, true, false);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String ss = "授权拒绝";
                                if (never) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    ss = ss + "，请手动开启权限";
                                }
                                T.showShort(context, ss);
                                // 取消授权
                                callback.invoke(origin, false, false);
                            }
                        });

            }
        });
        htmlwebviewWeb.setShowProgressBar(true);
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Without this, the page's geolocation requests would never reach
        // onGeolocationPermissionsRequest.
        htmlwebviewWeb.getMainWeb().getSettings().setGeolocationEnabled(true);
        if (savedInstanceState != null) {
            // On recreation, the web view's history and page come back from the bundle written in
            // onSaveInstanceState.
            htmlwebviewWeb.restoreState(savedInstanceState);
        }

        // The AMap SDK checks these privacy flags when a location client is created, so they are
        // set before the permission request that leads to initLocation.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        getRxPermissions()
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        aMapManager = new AMapManager(context);
                        // The method reference routes the fix into this activity's
                        // onLocationChanged.
                        aMapManager.initLocation(GasActivity.this::onLocationChanged);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String ss = "授权拒绝";
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions);
                            ss = ss + "，请手动开启权限";
                        }
                        T.showShort(context, ss);
                    }
                });
    }


    /**
     * 全屏
     */
    private void setFullScreen() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏.
     */
    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the full-screen bit and keeps the other window flags. It then also drops
        // FLAG_LAYOUT_NO_LIMITS, in case something else set it during full screen.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance receives a new intent, it loads that intent's url and title
        // directly, without waiting for a location fix.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The binding can null this field, so each lifecycle forward checks it first.
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (htmlwebviewWeb != null) {
            htmlwebviewWeb.doDestroy();
        }
        // If a fix already arrived, onLocationChanged has released the client, and this call only
        // nulls the field again.
        if (aMapManager != null) {
            aMapManager.onDestroy();
        }
    }

    /**
     * Back finishes the screen only when closeAdWebPage() returns true. Otherwise it steps back
     * one page in the WebView, as the toolbar back button does.
     */
    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            } else {
                htmlwebviewWeb.getMainWeb().goBack();
            }
        } else {
            // With no web view bound, back falls through to the default behaviour.
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // An error code of 0 means success. On any other code, the error is only logged and no
            // page is loaded.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                XLog.d("AmapSuccess ", aMapLocation.toString());
                String key = "YOUR_SIGN_KEY";
                String user_id = "YOUR_UID";
                String timeStamp = "" + System.currentTimeMillis();
                String lng = "" + aMapLocation.getLongitude(); // 经度
                String lat = "" + aMapLocation.getLatitude();// 纬度
                String baseUrl = "https://api.example/gas?uid=%s&lng=%s&lat=%s&timeStamp=%s&sign=%s";
                // The signature is the MD5 of the fields joined with no separators, in this order.
                // For example, uid "u1", lng "116.4", lat "39.9" and timeStamp "1000" give
                // md5("u1116.439.91000" + key). The key itself is never put in the URL.
                String sign = StringUtil.md5(user_id + lng + lat + timeStamp + key);
                // The placeholders are filled in the order uid, lng, lat, timeStamp, sign,
                // matching the query string.
                String url = String.format(baseUrl, user_id, lng, lat, timeStamp, sign);
                htmlwebviewWeb.loadUrl(url);
                // Releases the client after the first good fix, so the page is loaded only once.
                aMapManager.onDestroy();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                XLog.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
