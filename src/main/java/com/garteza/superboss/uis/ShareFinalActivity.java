/*
 * Shows a looping, horizontally scrolling carousel of share images and lets the user save the
 * centered image to the photo album or share it to WeChat chats or Moments. initData sets up the
 * toolbar and carousel, then asks the presenter for image data. onSuccess fills the list and
 * reveals the save button. The carousel's item-change listener keeps currItem pointing at the
 * centered image. Both the save click and toShare need shareBean to be loaded, then take the
 * rendered bitmap for currItem from ShareAdapter and request the image permission before acting.
 * saveToDCIM and saveImageToGallery are separate save routines that use MediaStore and a plain
 * file path.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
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
import com.garteza.superboss.present.ShareTP;
import com.garteza.superboss.utils.ImageSaveUtil;
import com.garteza.superboss.view.ShareTV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.ArrayDeque;

/**
 * newP hands this activity to ShareTP as both constructor arguments, so the presenter can reach
 * the ShareTV callbacks onSuccess and onError below.
 */
public class ShareFinalActivity extends XActivity<ShareTP> implements ShareTV {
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
     * Backing list of carousel images, given to ShareAdapter in initData. onSuccess refills it in
     * place rather than reassigning it, so the reference passed to the adapter stays the one that
     * is updated.
     */
    private List<ShareImageBean.ShareImage> list = new ArrayDeque<>();
    /**
     * Wraps adapter so the carousel loops; its positions are wrapped and must go through
     * getRealPosition before they can index list.
     */
    private InfiniteScrollAdapter infiniteAdapter;
    private ShareAdapter adapter;
    /**
     * Null until onSuccess receives data; the save and share paths treat null as not loaded and
     * re-request the data instead of acting.
     */
    private ShareImageBean shareBean;
    /**
     * Real index of the centered image, used for both list and shareBean's image list; it is 0
     * until the first item-change event arrives.
     */
    private int currItem = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sharefinal;
    }

    @Override
    public ShareTP newP() {
        return new ShareTP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar icons with 0.2 alpha as the fallback; titleBar pads the toolbar so it is
        // not drawn under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        // The page title is taken from the "title" extra of the launching Intent.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        // Text sizes are converted from dp to pixels before being passed to TitleView.
        toolbarTitleView.setTitleSize(DensityUtils.dip2px(context, 17));
        toolbarTitleView.setRightTextSize(DensityUtils.dip2px(context, 16));
        toolbarTitleView.setRightTextColor(Color.BLACK);
        toolbarTitleView.setRightText("分享");
        toolbarTitleView.setRightTextVisibility(true);
        // The right-hand text acts as the share button; the no-double-click listener ignores quick
        // repeat taps, so toShare is not started twice.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toShare();
            }
        });
        toolbarTitleView.setBackgroundColor(Color.parseColor("#F4F5F7"));
        // The adapter is built on list and then wrapped by InfiniteScrollAdapter; the
        // HorizontalView gets the wrapper, not the raw adapter.
        adapter = new ShareAdapter(context, list);
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relayContent.getLayoutParams();
        // The bottom margin is the action bar height plus 5 dp converted to pixels.
        layoutParams.bottomMargin = ImmersionBar.getActionBarHeight(this) + DensityUtils.dip2px(context, 5);
        forecastCityPicker.setSlideOnFling(true);
        forecastCityPicker.setAdapter(infiniteAdapter);
        forecastCityPicker.scrollToPosition(0);
        // A fling changes pages only above a velocity of 3500. Items animate over 150 ms, and
        // off-center items shrink down to 75% scale.
        forecastCityPicker.setSlideOnFlingThreshold(3500);
        forecastCityPicker.setItemTransitionTimeMillis(150);
        forecastCityPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.75f)
                .build());
        // Keeps currItem in sync with the centered item by converting the looping adapter position
        // to an index into list; both save and share read the bitmap at this index.
        forecastCityPicker.addOnItemChangedListener(new HorizontalView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                currItem = infiniteAdapter.getRealPosition(adapterPosition);
            }
        });
        // The scroll state callbacks are empty; only the item-change listener updates state.
        forecastCityPicker.addScrollStateChangeListener(new HorizontalView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });
        // INVISIBLE hides the save button while keeping its space until onSuccess shows it; the
        // image data is then requested.
        tvSave.setVisibility(View.INVISIBLE);
        getP().GetShareImage();
    }

    @Override
    public void onSuccess(ShareImageBean data) {
        // Null data is treated as fatal: a toast is shown and the page closes.
        if (data != null) {
            tvSave.setVisibility(View.VISIBLE);
            shareBean = data;
            // The contents are replaced rather than appended, so a repeated request does not
            // duplicate images. The share code URL is handed to the adapter before it is told to
            // redraw.
            list.clear();
            list.addAll(data.getShareImage());
            adapter.setShareCodeUrl(data.getShareCodeUrl());
            adapter.notifyDataSetChanged();
        } else {
            T.showShort(context, "分享数据异常，请稍候重试");
            finish();
        }
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can complete a share that toShare
        // started with the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tvSave)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if (shareBean == null) {
                    getP().GetShareImage();
                    return;
                }
                final Bitmap shareBit = adapter.getCurrBitmap(currItem);
                if (shareBit == null) {
                    T.showShort(context, "图片数据异常");
                    return;
                }

                // Asks for READ_MEDIA_IMAGES under the IMG_SAVE usage type; saving goes ahead only
                // when every requested permission is granted.
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(
                        Manifest.permission.READ_MEDIA_IMAGES
                ).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        } else {
                            String imgName;
                            String imgUrl = shareBean.getShareImage().get(currItem).getImageUrl();
                            if (TextUtils.isEmpty(imgUrl.substring(imgUrl.lastIndexOf("/")))) {
                                //没有文件名
                                imgName = System.currentTimeMillis() + ".jpg";
                            }

                            // Writes the bitmap captured at tap time to the album as a JPEG at
                            // quality 100.
                            ImageSaveUtil.saveAlbum(context, shareBit, Bitmap.CompressFormat.JPEG, 100, false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        String tip = "授权拒绝";
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tip = tip + "，请手动开启权限";
                        }
                        T.showShort(context, tip);
                    }
                });
                break;

        }
    }

    /**
     * Share flow: uses the same not-loaded guard as saving, but reads the bitmap for currItem
     * inside the permission callback, so it shares whichever item is centered when the permission
     * resolves.
     */
    public void toShare() {
        if (shareBean == null) {
            getP().GetShareImage();
            return;
        }

        getRxPermissions(PermissionKit.UsageType.IMG_UPLOAD).permission(
                Manifest.permission.READ_MEDIA_IMAGES
        ).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    T.showShort(context, "部分授权");
                } else {
                    //包含分享二维码的图片地址
                    Bitmap currBitmap = adapter.getCurrBitmap(currItem);
                    if (currBitmap == null) {
                        T.showShort(context, "分享数据异常");
                        return;
                    }
                    UMImage image = new UMImage(context, currBitmap);
                    // Opens the Umeng share panel with only WeChat chat and Moments as targets;
                    // the listener reports the outcome only through toasts.
                    new ShareAction(context)
                            .withMedia(image)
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
                                    // If throwable.getMessage() returns null, string concatenation
                                    // puts the text "null" after the prefix.
                                    T.showShort(context, "分享失败：" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    T.showShort(context, "分享取消");
                                }
                            }).open();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                String tip = "授权拒绝";
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions);
                    tip = tip + "，请手动开启权限";
                }
                T.showShort(context, tip);
            }
        });
    }

    /**
     * Writes the bitmap into a folder under the external storage root, then broadcasts a media
     * scan so the gallery picks up the file. fileName is used as given, with no extension added.
     */
    @Deprecated
    public void saveImageToGallery(final Bitmap bmp, final String fileName) {
        getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission(
                Manifest.permission.READ_MEDIA_IMAGES
        ).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (!allGranted) {
                    T.showShort(context, "部分授权");
                    return;
                } else {
                    // 首先保存图片
                    String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File file = new File(storePath, "yunshangtuoke");
                    // If the folder cannot be created, opening the stream throws
                    // FileNotFoundException and the catch block shows the failure toast.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File imageFile = new File(file, fileName);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(imageFile);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();

                        // 最后通知图库更新
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imageFile.getPath()))));

                        T.showShort(context, "保存成功" + file.getAbsolutePath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        T.showShort(context, "保存失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        T.showShort(context, "保存失败");
                    } finally {
                        // The stream is closed on every path; a failure to close is only logged.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                String tip = "授权拒绝";
                if (doNotAskAgain) {
                    XXPermissions.startPermissionActivity(context, permissions);
                    tip = tip + "，请手动开启权限";
                }
                T.showShort(context, tip);
            }
        });
    }

    /**
     * Saves bitmap through MediaStore and returns true on success, false if writing throws. The
     * display name is bitmapName followed by the current milliseconds, so "share" at 123 ms
     * becomes "share123" and saves made at different times get different names.
     */
    public static boolean saveToDCIM(Bitmap bitmap, String bitmapName, Context context) {
        String saveImagePath = null;
        String imageFileName = bitmapName + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.Images.Media.DESCRIPTION, imageFileName);
        // From Android 10 (Q), RELATIVE_PATH places the file under DCIM. Earlier versions instead
        // set DATA to an absolute path in the app's external files folder with a ".JPEG" suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/超级推");
        } else {
            saveImagePath = context.getExternalFilesDir("").getAbsolutePath() + File.separator + imageFileName + ".JPEG";
            values.put(MediaStore.Images.Media.DATA, saveImagePath);
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        /*insert*/
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Any exception while opening or writing the output stream is caught, shows the failure
        // toast and returns false.
        try {
            /*open*/
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The scan broadcast is sent only after a successful write, using the Uri returned by
        // insert.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
