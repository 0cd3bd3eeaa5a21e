/*
 * Shows a product detail page in an embedded web view loaded from the intent's url, with a buy
 * button and page script calls that lead into the order screen. initData copies the PosType,
 * GoodsId, url and title extras into fields that the buy button, AddCart and the script bridge
 * reuse later. Long-pressing an image offers to save it: saveImage asks for the media-image
 * permission, loads the bitmap with Glide and writes it to DCIM. Lifecycle callbacks are forwarded
 * to the web view, and an INTENT_NORMAL_RESULT coming back from the order screen closes this page.
 */
package com.garteza.superboss.uis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.UMShareAPI;
import com.garteza.baselib.widget.TitleView;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.R;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosDetailActivity extends XActivity {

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
    @BindView(R.id.btnBuy)
    Button btnBuy;
    /**
     * Both come only from intent extras; a missing or empty title falls back to the default
     * heading.
     */
    private String url, title;
    /**
     * Default to 0 when the extra is absent; PosType is passed on to the order screen and GoodsId
     * goes into the add-cart request.
     */
    private int PosType, GoodsId;

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getIntent().getIntExtra("PosType", 0);
        GoodsId = getIntent().getIntExtra("GoodsId", 0);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbarTitleView.setLeftFinish(this);
        htmlwebviewWeb.setShowProgressBar(true);
        // Makes the inner WebView fill its container's height instead of sizing to its content.
        htmlwebviewWeb.getMainWeb().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        htmlwebviewWeb.getMainWeb().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Captured at the moment of the press and kept final so the dialog's confirm
                // handler can read its extra (the image URL) later.
                final WebView.HitTestResult hitTestResult = htmlwebviewWeb.getMainWeb().getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 获取图片的路径
                            String saveImgUrl = hitTestResult.getExtra();
                            if (!TextUtils.isEmpty(saveImgUrl))
                                saveImage(saveImgUrl);
                            //保存图片
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
                    builder.create().show();
                }
                // Returns true for every long press, including non-image hits, so the WebView's
                // default long-press handling never runs.
                return true;
            }
        });
        // Exposes the bridge under HYMIAndroid's tag name so page script can call buy,
        // onVideoPlayCall and onShareCall.
        htmlwebviewWeb.addJavascriptInterface(new JSInterface(this), HYMIAndroid.JSInterfaceTag);
        // After recreation the saved back/forward state written by onSaveInstanceState is restored
        // instead of reloading url from scratch.
        if (savedInstanceState != null) {
            htmlwebviewWeb.restoreState(savedInstanceState);
        } else {
            htmlwebviewWeb.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded because unbind sets htmlwebviewWeb to null.
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.saveState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (htmlwebviewWeb != null)
            htmlwebviewWeb.doDestroy();
    }

    @Override
    public void onBackPressed() {
        if (htmlwebviewWeb != null) {
            // When closeAdWebPage() reports true the activity finishes; otherwise back only
            // navigates the inner WebView's history.
            if (htmlwebviewWeb.closeAdWebPage()) {
                finish();
            } else {
                htmlwebviewWeb.getMainWeb().goBack();
            }
        } else super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5apply;
    }

    @OnClick(R.id.btnBuy)
    public void onViewClicked() {
        // Unlike the AddCart success path, this passes only PosType, not GoodsId; the request code
        // routes the order screen's result to onActivityResult.
        Router.newIntent(this).to(ShopCartOrderActivity.class).putInt("PosType", PosType).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result is handed to UMShareAPI so callbacks from shares started in onShareCall
        // are delivered.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        } else
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void saveImage(String url) {
        /**
         *保存图片到文件
         */

        try {
            // Saving proceeds only when every requested permission is granted.
            getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                    .permission("android.permission.READ_MEDIA_IMAGES")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Partial grant shows a toast and stops without downloading.
                            if (!all) {
                                com.garteza.baselib.T.showShort(context, "部分授权");
                                return;
                            }
                            Glide.with(context)
                                    .asBitmap()
                                    .load(url)
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (resource != null) {
                                                // Reached only after Glide decodes the URL into a
                                                // bitmap; no failure callback is overridden, so a
                                                // failed download shows nothing.
                                                BitmapUtils.saveToDCIM(resource, "", context);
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
                            // never means the user chose not to be asked again, so the system
                            // permission settings page is opened as well.
                            if (never) {
                                message += "，请手动开启权限";
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                            com.garteza.baselib.T.showShort(context, message);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public class JSInterface extends HYMIAndroid {

        public JSInterface(FragmentActivity context) {
            super(context);
        }

        @JavascriptInterface
        public void buy() {
            AddCart();
        }

        @JavascriptInterface
        public void onVideoPlayCall(String url) {
            // Opens the video player with the URL supplied by the page.
            Router.newIntent(PosDetailActivity.this.context).to(VideoActivity.class).putString("url", url).launch();
        }

        @JavascriptInterface
        public void onShareCall(String title, String url, String cover) {
            //分享
            AppTools.toShareVideo(PosDetailActivity.this, title, url, cover);
        }
    }

    /**
     * Builds the request with UserId and GoodsId, then computes Sign over exactly those two
     * entries with the login token before adding it, so Sign never signs itself.
     */
    public void AddCart() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("GoodsId", GoodsId);
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService()
                .AddCart(params)
                .compose(XApi.getApiTransformer())//网络错误的过滤
                .compose(XApi.getScheduler())//http请求线程切换,以及子线程切换到UI线程
                .compose(bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(context) {
                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // Uses the same request code as the buy button, so a normal result from
                        // the order screen also closes this page.
                        Router.newIntent(PosDetailActivity.this.context).to(ShopCartOrderActivity.class).putInt("PosType", PosType)
                                .putInt("GoodsId", GoodsId).requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors, and any failure that is not an
                        // ErrorResponseCodeException, show this default; server error codes show
                        // the server's message instead.
                        String show = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            show = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        com.garteza.baselib.T.showShort(PosDetailActivity.this.context, show);
                    }
                });

    }

}
