/*
 * Shows the posts of one promotion sub-title in a refreshable, paged list and acts on the picture
 * and video operations its adapter reports. initData reads the sub-title from the arguments,
 * builds the adapter with this fragment as its PromotionOperationCall, and asks PromotionP for
 * page 1. The presenter then calls back onListSuccess or onError, which replace or extend the list
 * and keep pageIndex and the load-more switch in step. Picture saves first pass through the
 * storage-permission request. Poster save and share work on a snapshot of the page in view.
 */
package com.garteza.superboss.promotion;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.uis.VideoActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.ImageSaveUtil;
import com.garteza.superboss.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture or video posts of one promotion sub-title ("Sid", "titleBean"), paged like
 * GroupFragment and shown by PVMultiAdapter. Picture taps open a full-screen viewer; save writes
 * the pictures to the album; share shows the pictures as posters with the user's QR code to save
 * or send to WeChat. Videos play in VideoActivity, are saved through the system download manager
 * and shared through AppTools.toShareVideo.
 */
public class PVFragment extends XLazyFragment<PromotionP> implements PromotionV, PromotionOperationCall {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initData. Every list change goes through setList for page 1 or addData for later
     * pages.
     */
    private PVMultiAdapter adapter;
    /**
     * Sub-title id from the "Sid" argument, 0 when absent; it is sent unchanged with every GetList
     * call.
     */
    int Sid = 0;
    /**
     * PVMultiAdapter's item type: 2 for a video sub-title, 1 for a picture one.
     */
    private int itemType = 1;
    /**
     * 1-based page being shown or requested. Load more increments it before the request, refresh
     * and the empty view reset it to 1, and onError steps it back after a failed later page.
     */
    private int pageIndex = 1;

    @Override
    public PromotionP newP() {
        return new PromotionP(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments Bundle.
        Sid = getArguments().getInt("Sid", 0);
        PromotionLeftBean.SubTitleBean titleBean = getArguments().getParcelable("titleBean");
        // A sub-title that is missing or not of the VIDEO page type keeps itemType 1, the picture
        // layout.
        if (titleBean != null && PromotionEnum.getByType(titleBean.getPageType()) == PromotionEnum.VIDEO) {
            itemType = 2;
        }

        // Passing this fragment makes onPicCall and onVideoCall the targets of the adapter's
        // operations. The list starts empty until the first page arrives.
        adapter = new PVMultiAdapter(this, new ArrayList<>());
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view restarts from page 1 with an empty keyword, the same request a
        // pull refresh sends.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_12, false, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so onListSuccess knows to append; onError undoes
                // it if the request fails.
                pageIndex++;
                getP().GetList(Sid, "", pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-enabled here because reaching the last page turns load more off, and a
                // refresh may find posts beyond it.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load more stays off until onListSuccess learns from TotalCount that another page exists.
        smartRefreshLayout.setEnableLoadMore(false);

        // First request; its answer arrives in onListSuccess or onError.
        getP().GetList(Sid, "", pageIndex);
    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        // Both indicators are finished because this one callback answers refresh and load more
        // alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null body, null Records and empty Records all count as no data, and each of them turns
        // load more off.
        if (null == data || data.getRecords() == null || data.getRecords().isEmpty()) {
            // Only a first page clears the list. An empty later page leaves the posts already
            // loaded in place.
            if (pageIndex == 1) {
                adapter.setList(new ArrayList<>());
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        List<PromotionPVMultiBean> list = new ArrayList<>();
        for (PromotionPVBean bean : data.getRecords()) {
            // Every post gets this fragment's itemType, so one list never mixes picture and video
            // rows.
            list.add(new PromotionPVMultiBean(itemType, bean));
        }
        // Page 1 replaces the list and later pages append. Afterwards load more stays on only
        // while pageIndex times PAGESIZE is below TotalCount. With 45 posts, page 2 gives 40 < 45
        // and stays on, while page 3 gives 60, not below 45, and turns it off.
        if (pageIndex == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // 20 posts per page, as in GroupFragment.
        smartRefreshLayout.setEnableLoadMore(pageIndex * AppConstant.PAGESIZE < data.getTotalCount());
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    /**
     * Null or empty imageUrls stop with a toast before any action. Action 1 saves all the
     * pictures. Action 2 opens the poster pager at the first picture with shareUrl (null becomes
     * "") and the save/share bar. Any other action previews from position with no QR code and no
     * bar.
     */
    @Override
    public void onPicCall(List<String> imageUrls, int position, int action, String shareUrl) {
        if (imageUrls == null || imageUrls.isEmpty()) {
            T.showShort(context, "暂无图片");
            return;
        }
        if (1 == action) {
            saveImages(imageUrls);
        } else if (2 == action) {
            showPicDialog(imageUrls, 0, TextUtils.isEmpty(shareUrl) ? "" : shareUrl, true);
        } else {
            showPicDialog(imageUrls, position, "", false);
        }
    }

    /**
     * A null or empty videoUrl stops with a toast. Action 1 hands the download to the system
     * DownloadManager, action 2 shares through AppTools.toShareVideo with text as the title, and
     * any other action opens VideoActivity with the url under "url". The download and play
     * branches do not use text.
     */
    @Override
    public void onVideoCall(String videoUrl, String text, int action) {
        if (TextUtils.isEmpty(videoUrl)) {
            T.showShort(context, "视频地址异常");
            return;
        }
        if (1 == action) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the public Movies folder, named by the current time in milliseconds
            // plus ".mp4", so saves made at different moments get different names. The
            // notification stays after the download completes.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, System.currentTimeMillis() + ".mp4");
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            // The toast only reports that the download was queued; progress and completion are
            // shown by the system notification.
            T.showShort(context, "开始下载视频");
        } else if (2 == action) {
            AppTools.toShareVideo(getActivity(), text, videoUrl, "");
        } else {
            Router.newIntent(getActivity()).to(VideoActivity.class).putString("url", videoUrl).launch();
        }
    }

    /**
     * Full-screen pager of the pictures. With withOperate the pictures are shown as posters (with
     * the QR code of shareUrl when there is one) and the poster in view can be saved or shared.
     */
    private void showPicDialog(List<String> imageUrls, int position, String shareUrl, boolean withOperate) {
        // FullDialog's view supplies the pager, the operation bar and the close, save and share
        // buttons by id.
        final FullDialog dialog = new FullDialog(context, R.layout.dialog_promotion_pic);
        View view = dialog.getView();
        final RecyclerView picView = view.findViewById(R.id.recyclerView);
        // The horizontal layout plus PagerSnapHelper lets one picture settle in view at a time.
        // The save and share handlers keep both objects so they can find that picture later.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        picView.setLayoutManager(layoutManager);
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(picView);
        // The adapter receives shareUrl for every page; preview passes "" here.
        PicDialogAdapter picAdapter = new PicDialogAdapter(R.layout.item_promotion_pic_dialog, shareUrl);
        // Tapping any picture closes the dialog, the same as tvClose.
        picAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> a, @NonNull View v, int p) {
                dialog.dismiss();
            }
        });
        picView.setAdapter(picAdapter);
        picAdapter.setList(imageUrls);
        // Scrolls after setList so that position already exists in the adapter.
        picView.scrollToPosition(position);

        // Without withOperate the operation bar is set to GONE, so it takes no space.
        view.findViewById(R.id.linOperate).setVisibility(withOperate ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvClose).setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tvSave).setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The snapshot is taken at tap time, before the permission prompt, so it holds the
                // page that was in view when tapped.
                final Bitmap bitmap = getPoster(snapHelper, layoutManager);
                if (bitmap == null) {
                    T.showShort(context, "图片数据异常");
                    return;
                }
                // Saving waits for requestSave's grant; a denial or partial grant drops this
                // bitmap.
                requestSave(new Runnable() {
                    @Override
                    public void run() {
                        // JPEG at quality 100, the same format saveImages uses.
                        ImageSaveUtil.saveAlbum(context, bitmap, Bitmap.CompressFormat.JPEG, 100, false);
                    }
                });
            }
        });
        view.findViewById(R.id.tvShare).setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same snapshot as save, but sharing goes ahead without a permission request.
                Bitmap bitmap = getPoster(snapHelper, layoutManager);
                if (bitmap == null) {
                    T.showShort(context, "分享数据异常");
                    return;
                }
                // Opens the share panel with only WeChat friends and Moments, sending the snapshot
                // as an image. Each outcome is reported by a toast, and onStart does nothing.
                new ShareAction(context)
                        .withMedia(new UMImage(context, bitmap))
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
            }
        });
        dialog.show();
    }

    /**
     * Snapshot of the poster currently snapped into view, or null when none is laid out.
     */
    private Bitmap getPoster(PagerSnapHelper snapHelper, LinearLayoutManager layoutManager) {
        // findSnapView returns null when the layout manager has no laid-out children, for example
        // before the pager has been drawn.
        View current = snapHelper.findSnapView(layoutManager);
        return current == null ? null : ImageSaveUtil.createBitmap(current);
    }

    /**
     * Loads every picture and writes it to the album once the storage permission is granted.
     */
    private void saveImages(final List<String> imageUrls) {
        // The whole batch waits for the permission; once granted, each url is loaded on its own.
        requestSave(new Runnable() {
            @Override
            public void run() {
                T.showShort(context, "保存中..");
                // Glide loads the pictures asynchronously, so they reach the album in the order
                // the loads finish, not in list order. A failed load only skips that picture,
                // since no failure callback is overridden, and no toast reports when all are done.
                for (String url : imageUrls) {
                    Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    ImageSaveUtil.saveAlbum(context, bitmap, Bitmap.CompressFormat.JPEG, 100, false);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Requests READ_MEDIA_IMAGES through the fragment's getRxPermissions helper. It runs
     * saveAction only when every requested permission is granted.
     */
    private void requestSave(final Runnable saveAction) {
        getRxPermissions(PermissionKit.UsageType.IMG_SAVE)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant shows a toast and does not save.
                        if (!all) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        saveAction.run();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String message = "授权拒绝";
                        // When the denial is permanent, the app's permission settings page is
                        // opened and the toast asks the user to enable the permission there.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            message += "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });
    }

    /**
     * This fragment only ever calls GetList, so the tab and group results of PromotionV never
     * arrive here and these stay empty.
     */
    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {
    }

    /**
     * A failed later page steps pageIndex back, so the next load more asks for the same page
     * again. A failure on page 3 leaves pageIndex at 2, and the retry requests 3 again; page 1
     * stays 1.
     */
    @Override
    public void onError(String message) {
        if (pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }
}
