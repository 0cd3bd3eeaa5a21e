/*
 * Shows a web page in an X5WebView and lets the user save images from it. initData loads the page
 * with a time parameter, then sets a long-press handler that checks whether the press hit an
 * image. If it did, a confirm dialog offers to save it, and confirming calls saveImage with the
 * image URL. saveImage asks for image permission, downloads the picture through Glide as a bitmap
 * and hands it to BitmapUtils.saveToDCIM. onDestroyView destroys the web view before the
 * fragment's own teardown.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.smtt.sdk.WebView;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.utils.X5WebView;

import java.util.List;

public class RewardProfitFragment extends XFragment {

    @BindView(R.id.htmlwebview_web)
    X5WebView x5WebView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward_profit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The current time in milliseconds is appended as parameter t, so each load requests a
        // distinct URL.
        x5WebView.loadUrl("https://nnb.example".concat("/about/index?type=7&t=" + System.currentTimeMillis()));
        x5WebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The hit test describes what lies under the press; only plain image and
                // image-link hits open the dialog.
                WebView.HitTestResult result = x5WebView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For these hit types getExtra holds the image URL; if it is empty,
                            // nothing is saved.
                            String picUrl = result.getExtra();
                            if (!TextUtils.isEmpty(picUrl)) {
                                saveImage(picUrl);
                            }
                        }
                    });
                    // Cancel has no action and only closes the dialog.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
                // Returning true consumes every long press, image or not, so the web view's own
                // long-press handling does not run.
                return true;
            }
        });

    }

    /**
     * 保存图片
     */
    public void saveImage(final String url) {
        try {
            // Asks for READ_MEDIA_IMAGES under the IMG_SAVE usage type; the callback decides
            // whether the download happens.
            getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only some of the permissions were granted; the
                            // save is then dropped with a toast.
                            if (!all) {
                                T.showShort(context, "部分授权");
                                return;
                            }
                            // Glide downloads the image as a bitmap.
                            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {

                                // No placeholder is used, so nothing needs releasing when the load
                                // is cleared.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (null != resource) {
                                        // Passes an empty string as the name argument; the
                                        // resulting file name is decided inside BitmapUtils.
                                        BitmapUtils.saveToDCIM(resource, "", context);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            String tips ="授权拒绝" ;
                            // never means the user has blocked further prompts, so the permission
                            // settings page opens and the toast asks the user to enable the
                            // permission by hand.
                            if (never) {
                                XXPermissions.startPermissionActivity(context,permissions);
                                tips += "，请手动开启权限";
                            }
                            T.showShort(context, tips);
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while setting up the request is only printed, and the user sees
            // no message.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // The null check covers a teardown where the field was never bound; the web view is
        // destroyed before super.onDestroyView runs.
        if (x5WebView != null) {
            x5WebView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public Object newP() {
        return null;
    }

}
