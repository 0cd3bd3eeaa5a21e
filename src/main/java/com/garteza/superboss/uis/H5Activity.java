/*
 * Hosts one web page, loaded from the "url" intent extra, and connects it to native features.
 * initData sets these up in order: title bar styling, back and close buttons, a JavaScript bridge,
 * and a WebViewClient that turns custom-scheme links into image shares. It then adds a
 * WebUtilsListener for page titles, downloads, full screen, geolocation, the file chooser and
 * camera/microphone requests, plus a long-press image save, and finally loads or restores the
 * page. Each native permission request goes through getRxPermissions and handles both the grant
 * and the refusal. The file chooser callback waits in uploadFiles until onActivityResult delivers
 * the picked result, and lifecycle calls are passed on to the web view.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.baselib.widget.html.HTMLWebViewClient;
import com.garteza.baselib.widget.html.WebUtilsListener;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.utils.PermissionUtil;
import com.garteza.superboss.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载网页界面
 */

public class H5Activity extends XActivity {


    /**
     * Set by H5Activity_ViewBinding from the activity_h5 layout. These fields are null until
     * binding runs and are set back to null by unbind.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    /**
     * Wrapper around the WebView. getMainWeb() exposes the inner view, used for clients, history
     * and hit tests, while loading, saved state and lifecycle calls go through the wrapper itself.
     */
    @BindView(R.id.htmlwebview_web)
    HTMLWebView htmlwebviewWeb;
    /**
     * Read from the intent in initData and replaced in onNewIntent. When the page gives no usable
     * title, title is shown instead, falling back to "详情" when it is empty.
     */
    private String url;
    private String title;
    /**
     * Read only in initData. onNewIntent does not read it again, so a reused instance keeps the
     * title bar style it started with.
     */
    private boolean isWhiteTitle = false;

    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            // Passes the address on under the same "url" extra key that this activity reads for
            // itself.
            Router.newIntent(H5Activity.this.context).to(VideoActivity.class).putString("url", url).launch();
        }

        @JavascriptInterface
        public void onShareCall(String title, String url, String cover) {
            // Passes title, link and cover straight to AppTools.toShareVideo, with this activity
            // as the host.
            AppTools.toShareVideo(H5Activity.this, title, url, cover);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public Object newP() {
        // No presenter is created; this screen drives its views directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both extras may be missing. A missing or empty title is shown as "详情" until the page
        // reports a title of its own.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isWhiteTitle = getIntent().getBooleanExtra("isWhiteTitle", false);
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);


        //设置白色标题栏
        if (isWhiteTitle) {
            // The light style needs the dark status bar font so icons stay visible on white, and
            // titleBar keeps the title view clear of the status bar. The black back icon, black
            // title, white background and visible divider line finish the style.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                    .titleBar(toolbarTitleView)
                    .init();
            toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
            toolbarTitleView.setTitleColor(Color.BLACK);
            toolbarTitleView.setBackgroundColor(Color.WHITE);
            toolbarLine.setVisibility(View.VISIBLE);
        }

        // Back button rule: when closeAdWebPage() returns true the activity closes; otherwise the
        // inner WebView goes back one history entry. onBackPressed applies the same rule.
        toolbarTitleView.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭广告页
                if (htmlwebviewWeb.closeAdWebPage()) {
                    finish();
                } else {
                    //返回网页上一页
                    htmlwebviewWeb.getMainWeb().goBack();
                }
            }
        });

        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightIcon(R.mipmap.icon_close_xcx);
        // The close button finishes the activity whatever the web history holds, unlike the back
        // button.
        toolbarTitleView.setRightOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        //添加js交互回调
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);

        //设置web对象
        htmlwebviewWeb.getMainWeb().setWebViewClient(new HTMLWebViewClient(context) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //拦截定制的url地址，分享到微信用到
                if (request != null && request.getUrl() != null && !TextUtils.isEmpty(request.getUrl().toString())
                        && request.getUrl().toString().startsWith("huiyoumi://")) {
                    try {

                        String decodeUrl = request.getUrl().toString();
                        // replaceAll treats the prefix as a pattern and removes every occurrence
                        // of it, not just the leading one, before Uri.decode turns %XX escapes
                        // back into characters.
                        decodeUrl = Uri.decode(decodeUrl.replaceAll("huiyoumi://", ""));
                        if (!TextUtils.isEmpty(decodeUrl))
                            toShare(decodeUrl);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from trying to load the custom scheme
                    // itself.
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        //html webview事件监听工具类
        htmlwebviewWeb.addWebUtilsListener(new WebUtilsListener() {
            @Override
            public void onReceivedTitle(String title) {
                // An empty title leaves the current one in place. A title starting with "http" is
                // treated as a bare address and replaced by the intent title, or "详情" when that is
                // empty.
                if (!StringUtil.isEmpty(title)) {
                    if (title.startsWith("http")) {
                        toolbarTitleView.setTitle(TextUtils.isEmpty(H5Activity.this.title) ? "详情" : H5Activity.this.title);
                    } else {
                        toolbarTitleView.setTitle(title);
                    }
                }
            }

            @Override
            public void onPageFinished() {
            }

            // Two paths. A data:image/ URI is decoded and saved locally once image permission is
            // granted. Any other address goes to an ACTION_VIEW intent so another app handles it.
            // Exceptions, such as no app able to handle the intent, are caught and printed.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        //判断下载的是否是网页图片流
                        if (url.startsWith("data:image/")) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                    .permission("android.permission.READ_MEDIA_IMAGES")
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // With only some permissions granted, nothing is
                                            // saved.
                                            if (!all) {
                                                T.showShort(context, "部分授权");
                                                return;
                                            }
                                            T.showOnMainThread(context, "保存中..");
                                            // The pattern strips the data URI header up to and
                                            // including the base64 comma. For example,
                                            // data:image/png;base64,ABCD becomes ABCD, which
                                            // base64ToBitmap decodes before the image is saved
                                            // under the name "share".
                                            Bitmap bitmap = BitmapUtils.base64ToBitmap(url.replaceFirst("^data:image/[^;,]*;base64,", ""));
                                            BitmapUtils.saveToDCIM(bitmap, "share", context);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            String message = "授权拒绝";
                                            // never means the user has blocked further prompts, so
                                            // the app's permission settings screen is opened and
                                            // the message asks the user to turn the permission on
                                            // there.
                                            if (never) {
                                                XXPermissions.startPermissionActivity(context, permissions);
                                                message += "，请手动开启权限";
                                            }
                                            T.showShort(context, message);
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
            public void onFullScreenCall(boolean isFullSceen) {
                // Full screen hides the whole title bar container and the status bar; leaving full
                // screen brings both back.
                if (isFullSceen) {//全屏播放

                    toolbarTitleLl.setVisibility(View.GONE);

                    //隐藏状态栏
                    setFullScreen();
                } else {

                    toolbarTitleLl.setVisibility(View.VISIBLE);

                    //显示状态栏
                    quitFullScreen();
                }
            }

            @Override
            public void onGeolocationPermissionsRequest(String origin, GeolocationPermissions.Callback callback) {
                // Asks for both fine and coarse location. The page's callback gets allow=true and
                // retain=false only when all are granted. On a partial grant or a refusal it gets
                // allow=false and retain=true, so the WebView remembers the refusal for that
                // origin.
                getRxPermissions(PermissionKit.UsageType.LOCATION)
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .permission("android.permission.ACCESS_COARSE_LOCATION")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    callback.invoke(origin, false, true);
                                    return;
                                }

                                callback.invoke(origin, true, false);


                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String message = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    message += "，请手动开启权限";
                                }
                                T.showShort(context, message);
                                callback.invoke(origin, false, true);
                            }
                        });

            }


            /**
             * 相册相机等选择
             *
             * fileChooserParams 选取文件信息，mime类型等
             */
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // Returns true at once, so the WebView waits on filePathCallback. That callback is
                // answered later by onActivityResult, by the catch block or by onDenied. Camera,
                // image read and external write permissions are requested together, after an
                // explanation dialog.
                getRxPermissions("读取手机图片权限说明",
                        "请允许此应用访问相册及共享存储空间，以便于上传图片")
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context,"部分授权");
                                    PermissionUtil.gotoPermission(context);
                                    // onDenied follows for the refused ones and answers the callback.
                                    return;
                                }

                                try {
                                    String type = fileChooserParams.getAcceptTypes()[0];
                                    // Stored before launching so onActivityResult can deliver the
                                    // result. It is cleared in the catch so a late result cannot
                                    // reach a callback that has already been answered.
                                    uploadFiles = filePathCallback;
                                    if ("video/*".equals(type)) {
                                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                                    } else {
                                        Intent intent = fileChooserParams.createIntent();
                                        startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uploadFiles = null;
                                    filePathCallback.onReceiveValue(null);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String message = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    message += "，请手动开启权限";
                                }
                                T.showShort(context,message);
                                filePathCallback.onReceiveValue(null);
                            }
                        });

                return true;
            }

            /*
             *进行摄像头，音频授权,赋予WebView权限
             */
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Maps web resources to runtime permissions: video capture needs CAMERA, and audio
                // capture needs RECORD_AUDIO plus MODIFY_AUDIO_SETTINGS. Other resources add
                // nothing. If nothing maps, the request is denied at once. When every mapped
                // permission is granted, all requested resources are granted, including ones that
                // mapped to nothing.
                if (request.getResources() != null) {
                    final List<String> permissionsNeeded = new ArrayList<>();
                    for (String permission : request.getResources()) {
                        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(permission)) {
                            permissionsNeeded.add(Manifest.permission.CAMERA);
                        } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(permission)) {
                            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
                            permissionsNeeded.add("android.permission.MODIFY_AUDIO_SETTINGS");
                        }
                    }

                    if (!permissionsNeeded.isEmpty()) {
                        getRxPermissions("获取权限说明", "网页请求获取权限")
                                .permission(permissionsNeeded)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            T.showShort(context,"部分授权");
                                            PermissionUtil.gotoPermission(context);
                                            // onDenied follows for the refused ones and denies the request.
                                            return;
                                        }

                                        // Grants the full resource list the page asked for, not
                                        // only the mapped ones.
                                        request.grant(request.getResources());
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        String message = "授权拒绝";
                                        if (never) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                            message += "，请手动开启权限";
                                        }
                                        T.showShort(context,message);
                                        request.deny();
                                    }
                                });

                    } else {
                        request.deny();
                    }
                }
            }


        });

        //加载进度条
        htmlwebviewWeb.setShowProgressBar(true);

        // Only image hits (IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE) open the save dialog. Returning
        // true for every long press means the WebView's own long-press handling never runs, for
        // images or anything else.
        htmlwebviewWeb.getMainWeb().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = htmlwebviewWeb.getMainWeb().getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle("提示");
                    alertDialog.setMessage("保存图片到本地");
                    alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For these hit types getExtra holds the image source address. It is
                            // read when the user confirms, from the hit result captured at press
                            // time.
                            String data = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(data))
                                saveImage(data);

                        }
                    });
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.create().show();
                }
                return true;
            }
        });

        //网页高度铺满
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        //加载url
        if (savedInstanceState != null) {
            // A restored instance gets its page and history back from the bundle written in
            // onSaveInstanceState instead of loading url again.
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }

    }

    /**
     * 保存网页图片到本地
     *
     * @param url 图片地址
     */
    public void saveImage(final String url) {
        try {
            // Requests image permission, then loads the address as a Bitmap through Glide and
            // saves it to DCIM with an empty name. A partial grant or a refusal saves nothing, and
            // exceptions thrown while setting up the request are caught and printed.
            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                T.showShort(context,"部分授权");
                                return;
                            }

                            // Glide.with ties the load to this activity, so the load is cleared if
                            // the activity is destroyed before it finishes.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .into(new CustomTarget<Bitmap>() {

                                        @Override
                                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                            //本地保存图片
                                            if (bitmap != null) {
                                                BitmapUtils.saveToDCIM(bitmap, "", context);
                                            }
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {
                                        }
                                    });
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String message = "授权拒绝";
                            if (never) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                message += "，请手动开启权限";
                            }
                            T.showShort(context,message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片到微信
     *
     * @param imgUrl 图片地址
     */
    public void toShare(String imgUrl) {

        // Opens the share panel with the image, offering only the SHARE_MEDIA.WEIXIN and
        // WEIXIN_CIRCLE targets. A successful share gives no feedback; only errors, with the
        // throwable's message, and cancellations are reported.
        UMImage umImage = new UMImage(context, imgUrl);
        new ShareAction(context)
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        T.showShort(context,"分享失败：" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        T.showShort(context,"分享取消");
                    }
                })
                .open();

    }

    /**
     * 隐藏状态栏
     */
    private void setFullScreen() {
        // Sets FLAG_FULLSCREEN on the window; quitFullScreen clears it again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        // Clears FLAG_FULLSCREEN through the window attributes and applies them with
        // setAttributes, then also clears FLAG_LAYOUT_NO_LIMITS.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance takes the new url and title and loads the page in the same WebView, so
        // the back button can return to the earlier page; the title bar style stays as initData
        // set it.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);

        htmlwebviewWeb.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These null checks, here and in the lifecycle methods below, skip the web view call when
        // the bound field is null.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume, pause and stop are passed on so the web view follows the activity lifecycle.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // doDestroy runs after super.onDestroy.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.doDestroy();
    }


    @Override
    public void onBackPressed() {
        // Falls back to the default back handling only when the web view field is null; otherwise
        // it uses the same rule as the title bar back button.
        if (htmlwebviewWeb != null) {
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            } else {
                htmlwebviewWeb.getMainWeb().goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request code used for both chooser launches in onShowFileChooser; onActivityResult matches
     * results on it.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 1025;
    /**
     * Page callback waiting for the open chooser, or null when nothing is waiting.
     */
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result with no waiting callback, for example one whose callback was already
            // answered, is dropped.
            if (null == uploadFiles) {
                return;
            }
            // parseResult gives null for a cancelled or empty result. The callback is then cleared
            // so it is answered only once.
            uploadFiles.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadFiles = null;
        }
    }
}
