/*
 * Shows a screen that lists POS machines in a two-column grid under an image banner, all filled
 * from one presenter request. initData takes the title from the "title" intent extra, then sets up
 * the banner, the grid and pull-to-refresh before calling the presenter's GetPos. The presenter
 * answers through onSuccess or onError, and both stop the refresh header. The same GetPos call
 * runs again on a pull-down and when the detail screen returns the agreed result code. Tapping a
 * grid item opens the detail screen with that item passed as a parcelable extra.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.model.BannerBean;
import com.garteza.superboss.present.ApplyPosP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.RoundedCornersTransformation;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.ApplyPosV;

@Deprecated
public class ApplyPosActivity extends LoginedActivity<ApplyPosP> implements ApplyPosV {
    /**
     * The binding class fills these fields from the layout ids and clears them to null on unbind.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.banner_view)
    BGABanner bannerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initRecyclerView and reused by onSuccess and the click listener.
     */
    private BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder> adapter;

    @Override
    public ApplyPosP newP() {
        return new ApplyPosP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the "title" extra is absent, getStringExtra returns null, and null is passed on to
        // setTitle.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setLeftFinish(this);

        // The views are set up before GetPos so that onSuccess finds the adapter and banner ready.
        initBanner();
        initRecyclerView();
        initRefresh();

        getP().GetPos();
    }

    private void initBanner() {
        bannerView.setAdapter(new BGABanner.Adapter<LinearLayout, BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, BannerBean model, int position) {
                // A null model leaves the item view as it was inflated, with no image loaded.
                if (model != null) {
                    // The radius is 8dp converted to pixels, so at a density of 2.0 it becomes
                    // 16px.
                    int radius = Kits.Dimens.dpToPxInt(context, 8);
                    int margin = Kits.Dimens.dpToPxInt(context, 15);
                    RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL);
                    // The image is center-cropped first and then rounded, so the corners fall on
                    // the cropped bitmap.
                    MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(), transformation);
                    ImageView imageView = itemView.findViewById(R.id.image);
                    Glide.with(context)
                            .load(model.getImageUrl())
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(imageView);
                }
            }
        });
        // The click delegate is empty, so tapping a banner item does nothing.
        bannerView.setDelegate(new BGABanner.Delegate<LinearLayout, BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, BannerBean model, int position) {
            }
        });
    }

    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<ApplyPosBean.PosDataBean, BaseViewHolder>(R.layout.item_pos) {
            @Override
            protected void convert(BaseViewHolder helper, final ApplyPosBean.PosDataBean item) {
                ImageView imageView = helper.getView(R.id.imgCover);
                // RoundedCorners takes pixels, not dp, so the corner size varies with screen
                // density; bg_color is shown while loading and when loading fails.
                Glide.with(ApplyPosActivity.this.context).load(item.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(25))
                                .error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imageView);
                helper.setText(R.id.tvName, item.getName());
                // The price is kept in fen; fen2Yuan converts it to yuan before the "￥" sign is
                // put in front.
                helper.setText(R.id.tvPrice, "￥" + StringUtil.fen2Yuan(item.getPrice()));
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ApplyPosBean.PosDataBean posDataBean = ApplyPosActivity.this.adapter.getItem(position);

                Router.newIntent(ApplyPosActivity.this)
                        .to(ApplyPosDetailActivity.class)
                        .putParcelable("posDataBean", posDataBean)
                        .requestCode(AppConstant.INTENT_APPLYPOS_REQUEST)
                        .launch();
            }
        });
        // Two columns stacked vertically, and items of different heights stagger.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down refetches the whole list; onSuccess replaces the items rather than
                // adding to them.
                getP().GetPos();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is turned off, so the empty onLoadMore above has no effect.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns this result code triggers a reload, whatever its request code.
        if (resultCode == AppConstant.INTENT_APPLYPOS_RESULT) { //刷新数据
            getP().GetPos();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applypos;
    }

    @Override
    public void onSuccess(ApplyPosBean data) {
        // The header is stopped before the checks, so a null response still ends the refresh.
        smartRefreshLayout.finishRefresh();
        if (data != null) {
            //广告
            if (data.getSlideads() != null) {
                // The null third argument means the banner items get no tip texts.
                bannerView.setData(R.layout.item_banner, data.getSlideads(), null);
            }

            //pos机
            if (data.getPosData() != null) {
                // setList replaces the current items; a null list leaves the old items in place.
                adapter.setList(data.getPosData());
            }
        }
    }

    @Override
    public void onError(String message) {
        // The message is ignored, and the list keeps whatever it showed before.
        smartRefreshLayout.finishRefresh();
    }
}
