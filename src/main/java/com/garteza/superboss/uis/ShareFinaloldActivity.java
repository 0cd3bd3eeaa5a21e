/*
 * Shows a swipeable carousel of share images and lets the user fetch, save or share them. initData
 * sets up the title bar and a HorizontalView over an InfiniteScrollAdapter-wrapped ShareAdapter,
 * hides tvSave, and asks the ShareTP presenter for data. onSuccess, the ShareTV callback, fills
 * the list that the adapter reads, stores shareBean and shows tvSave. The item-changed listener
 * keeps currItem as the real index of the centred image. loadBitmap downloads an image with Glide,
 * requests permission, merges it with a QR bitmap, and then either opens the Umeng share panel or
 * saves through saveToDCIM.
 */
package com.garteza.superboss.uis;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zlylib.horizontalviewlib.HorizontalView;
import com.zlylib.horizontalviewlib.InfiniteScrollAdapter;
import com.zlylib.horizontalviewlib.transform.ScaleTransformer;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.adapter.ShareAdapter;
import com.garteza.superboss.model.ShareImageBean;
import com.garteza.superboss.model.ShareImageBean.ShareImage;
import com.garteza.superboss.present.ShareTP;
import com.garteza.superboss.utils.BitmapUtils;
import com.garteza.superboss.view.ShareTV;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.ArrayDeque;

@Deprecated
public class ShareFinaloldActivity extends XActivity<ShareTP> implements ShareTV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.forecast_city_picker)
    HorizontalView forecastCityPicker;
    @BindView(R.id.tvSave)
    LinearLayout tvSave;
    @BindView(R.id.relayContent)
    LinearLayout relayContent;
    /**
     * This one instance is handed to ShareAdapter, so onSuccess's clear and addAll change what the
     * adapter shows without building a new adapter. Kotlin's ArrayDeque implements MutableList, so
     * it works as a java.util.List.
     */
    private List<ShareImage> list = new ArrayDeque<>();

    private ShareAdapter adapter;
    /**
     * Positions reported by the picker come from this wrapper's virtual range and must go through
     * getRealPosition before indexing the image list.
     */
    private InfiniteScrollAdapter infiniteAdapter;

    @Override
    public ShareTP newP() {
        return new ShareTP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharefinal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status-bar text, with the title view registered as the title bar so ImmersionBar
        // can offset it below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(android.graphics.Color.BLACK);
        // Sizes are converted from dp to pixels for the current screen density before being passed
        // in.
        toolbarTitleView.setTitleSize(DensityUtils.dip2px(context, 17));
        toolbarTitleView.setRightTextSize(DensityUtils.dip2px(context, 16));
        toolbarTitleView.setRightTextColor(android.graphics.Color.BLACK);
        toolbarTitleView.setRightText("分享");
        toolbarTitleView.setRightTextVisibility(true);
        // The no-double-click listener drops rapid repeat taps, so one tap on the right-hand text
        // triggers toShare once.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toShare();
            }
        });
        toolbarTitleView.setBackgroundColor(Color.parseColor("#F4F5F7"));
        adapter = new ShareAdapter(context, list);
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);
        // The cast assumes relayContent sits inside a LinearLayout and throws ClassCastException
        // otherwise. The bottom margin is the action bar height plus 5dp, which at density 3 is
        // the bar height plus 15px.
        ViewGroup.LayoutParams layoutParams = relayContent.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = ImmersionBar.getActionBarHeight(this) + DensityUtils.dip2px(context, 5);
        forecastCityPicker.setSlideOnFling(true);
        forecastCityPicker.setAdapter(infiniteAdapter);
        forecastCityPicker.scrollToPosition(0);
        // A fling faster than this velocity threshold slides between items, and each item
        // transition animates over 150 ms.
        forecastCityPicker.setSlideOnFlingThreshold(3500);
        forecastCityPicker.setItemTransitionTimeMillis(150);
        // Items away from the centre shrink down to 75% of full size.
        ScaleTransformer build = new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build();
        forecastCityPicker.setItemTransformer(build);
        forecastCityPicker.addOnItemChangedListener(new HorizontalView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                // Maps the virtual adapter position back to an index into the image list, so
                // shareBean.getShareImage().get(currItem) reads the centred image.
                currItem = infiniteAdapter.getRealPosition(adapterPosition);
            }
        });
        // All three scroll callbacks are empty and have no effect.
        forecastCityPicker.addScrollStateChangeListener(new HorizontalView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScroll(float position, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrentHolder) {

            }

            @Override
            public void onScrollStart(@NotNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScrollEnd(@NotNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }
        });
        // INVISIBLE rather than GONE keeps the button's space in the layout while data loads, so
        // the layout does not shift when it appears.
        tvSave.setVisibility(View.INVISIBLE);
        // The result comes back asynchronously through onSuccess or onError.
        getP().GetShareImage();
    }

    @Override
    public void onSuccess(ShareImageBean data) {
        // A null payload is treated as fatal: the activity shows a toast and finishes.
        // getShareImage() must return a list, because addAll throws on null.
        if (data != null) {
            tvSave.setVisibility(View.VISIBLE);
            // Once set, shareBean stops the refetch in onViewClicked and toShare.
            shareBean = data;
            list.clear();
            list.addAll(data.getShareImage());
            // The QR URL is set before notifyDataSetChanged so rebound items use it.
            adapter.setShareCodeUrl(data.getShareCodeUrl());
            adapter.notifyDataSetChanged();
        } else {
            T.showShort(context, "分享数据异常，请稍候重试");
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // Only a toast: the activity stays open and tvSave stays hidden unless an earlier load
        // succeeded.
        T.showShort(context, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands the result to Umeng so the UMShareListener callbacks fire after the user returns
        // from the share target.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tvSave})
    public void onViewClicked(View view) {
        // A tap refetches only while nothing has loaded; once shareBean is set, the tap does
        // nothing here.
        if (view.getId() == R.id.tvSave && shareBean == null) {
            getP().GetShareImage();
        }
    }

    /**
     * Same guard as the save button: a fetch is issued only while shareBean is null.
     */
    public void toShare() {
        if (shareBean == null) {
            getP().GetShareImage();
        }
    }

    /**
     * Stays 0 until the picker reports its first item change.
     */
    private int currItem = 0;
    private ShareImageBean shareBean;

    @Deprecated
    public void saveImageToGallery(Bitmap bmp, final String fileName) {
        // After READ_MEDIA_IMAGES is granted, writes the bitmap as a quality-100 JPEG into a
        // folder under external storage root and asks the media scanner to index it. If the user
        // grants only some of the permissions, it shows a toast and stops.
        getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        File appDir = new File(absolutePath, "yunshangtuoke");
                        // Creates the whole directory chain if it does not exist yet.
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }
                        File file = new File(appDir, fileName);
                        // Declared outside the try so the finally block can close it after either
                        // success or failure.
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();

                            // 最后通知图库更新
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(file.getPath()))));
                            T.showShort(context, "保存成功" + appDir.getAbsolutePath());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            T.showShort(context, "保存失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            T.showShort(context, "保存失败");
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tip = "授权拒绝";
                        // never means permanent denial, so the system settings page is opened for
                        // manual granting.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tip += "，请手动开启权限";
                        }
                        T.showShort(context, tip);
                    }
                });
    }

    /**
     * Inserts a MediaStore image row, writes the JPEG through the returned URI, shows a toast, and
     * broadcasts a scan. It returns true on success and false if any step throws. The row name is
     * displayName plus the current millis, so "/a.jpg" at 123 ms becomes "/a.jpg123".
     */
    public static boolean saveToDCIM(Bitmap bitmap, String displayName, Context context) {
        ContentValues values = new ContentValues();
        String name = displayName + System.currentTimeMillis();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, name);
        // RELATIVE_PATH exists only from API 29. Older releases need an absolute path in the DATA
        // column instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //SDK版本29及以上是应用程序公共空间，应用卸载后不会被删除
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/超级推");
        } else {
            //SDK版本29以下是应用程序私有空间，应用卸载后会被删除
            values.put(MediaStore.Images.ImageColumns.DATA,
                    context.getExternalFilesDir("").getAbsolutePath() + File.separator + name + ".JPEG");
        }
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // The row is created first, and its URI is what the stream below writes into.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The broadcast carries the MediaStore content URI rather than a file URI.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * isShare chooses the outcome for the merged image: true opens the share panel, false saves it
     * to the gallery.
     */
    private void loadBitmap(ShareImage shareImage, Bitmap qr, boolean isShare) {
        Glide.with(context).asBitmap()
                .load(shareImage.getImageUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The permission is requested only after the download finishes, so the
                        // image is fetched even if the user later denies access.
                        getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                                .permission("android.permission.READ_MEDIA_IMAGES")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (!all) {
                                            T.showShort(context, "部分授权");
                                            return;
                                        }
                                        Bitmap bitmap = BitmapUtils.mergeBitmap(context, resource, qr, 734, 1305, shareImage.getXPoint(), shareImage.getYPoint());
                                        if (isShare) {
                                            UMImage umImage = new UMImage(context, bitmap);
                                            // The share panel offers only WeChat and WeChat
                                            // Moments; each outcome shows its own toast.
                                            new ShareAction(context).withMedia(umImage)
                                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                                    .setCallback(new UMShareListener() {
                                                        @Override
                                                        public void onStart(SHARE_MEDIA share_media) {
                                                        }

                                                        @Override
                                                        public void onResult(SHARE_MEDIA share_media) {
                                                            T.showShort(context, "分享成功");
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
                                        } else {
                                            // The name comes from the centred item's URL, not the
                                            // shareImage argument. It is taken from the last slash
                                            // onward, so "x/y/a.jpg" gives "/a.jpg", which
                                            // saveToDCIM then suffixes with the current millis.
                                            String urlName = shareBean.getShareImage().get(currItem).getImageUrl().substring(shareBean.getShareImage().get(currItem).getImageUrl().lastIndexOf("/"));
                                            String filename = TextUtils.isEmpty(urlName) ? System.currentTimeMillis() + ".jpg" : urlName;
                                            saveToDCIM(bitmap, filename, context);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        String tip = "授权拒绝";
                                        if (never) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                            tip += "，请手动开启权限";
                                        }
                                        T.showShort(context, tip);
                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
