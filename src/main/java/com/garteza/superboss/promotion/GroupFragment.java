/*
 * Shows a paged list of promotion groups for the Sid value passed in the fragment arguments, with
 * an optional ad image as header. initData builds the adapter, empty view, header and refresh
 * listeners, then requests page 1 through PromotionP.GetList. pageIndex is state shared by
 * refresh, load-more, the empty-view tap, onListSuccess and onError, all of which read or change
 * it. onListSuccess replaces rows on page 1, appends them on later pages and turns load-more on or
 * off from the total count. Tapping a row opens the group's detail through
 * AppTools.startH5Activity with a built URL.
 */
package com.garteza.superboss.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends XLazyFragment<PromotionP> implements PromotionV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<PromotionPVBean, BaseViewHolder> adapter;
    /**
     * Read from the "Sid" argument, 0 when absent, and sent with every list request.
     */
    int Sid = 0;
    /**
     * 1-based page number of the latest request; reset to 1 by refresh or the empty-view tap,
     * raised by load-more, lowered by onError.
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
        // getArguments must be non-null here, so the fragment needs an arguments bundle, even an
        // empty one.
        Sid = getArguments().getInt("Sid", 0);
        recyclerView.setBackgroundResource(R.drawable.bg_module);
        adapter = new BaseQuickAdapter<PromotionPVBean, BaseViewHolder>(R.layout.item_promotion_group) {
            @Override
            protected void convert(@NotNull BaseViewHolder vh, final PromotionPVBean item) {
                vh.setText(R.id.tvTitle, item.getTitle());
                vh.setText(R.id.tvContent, item.getContent());
                ImageView imgCover = vh.getView(R.id.imgCover);
                // Only the first image URL is loaded, and only when the list is non-null and
                // non-empty.
                if (null != item.getImageUrls() && !item.getImageUrls().isEmpty()) {
                    Glide.with(getContext())
                            .load(item.getImageUrls().get(0))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color))
                            .into(imgCover);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PromotionPVBean bean = (PromotionPVBean) adapter.getItem(position);
                // The detail URL carries the item id, the logged-in user id and the current time
                // in milliseconds as t, so each tap builds a distinct URL; %d needs both ids to be
                // integral types.
                String url = "https://h5.example".concat(String.format("/yxtg/GroupDetail?id=%d&uid=%d&t=%d"
                        , bean.getId(), AppTools.getLoginBean().getUserId(), System.currentTimeMillis()));
                AppTools.startH5Activity(context, url, "", true);
            }
        });
        // 空布局
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries from page 1.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);

        // 头布局
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_promotion_group, null, false);
        adapter.setHeaderView(headerView);
        // The header stays visible while the empty view is shown.
        adapter.setHeaderWithEmptyEnable(true);
        ImageView imageView = headerView.findViewById(R.id.image);
        String AdImgUrl = getArguments().getString("AdImgUrl");
        // With no AdImgUrl argument, the header image is hidden and gets no click handler.
        if (TextUtils.isEmpty(AdImgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(AdImgUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(R.color.bg_color).placeholder(R.color.bg_color))
                    .into(imageView);
            imageView.setOnClickListener(new BGAOnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String AdUrl = getArguments().getString("AdUrl");
                    // AdUrl is read again on each tap; an empty one makes the tap do nothing.
                    if (TextUtils.isEmpty(AdUrl)) {
                        return;
                    }
                    AppTools.startH5Activity(context, AdUrl, "");
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1,
                R.drawable.divider_12, false, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is raised before the request, so onError has to step it back if that
                // page fails.
                pageIndex++;
                getP().GetList(Sid, "", pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned back on for a refresh, since an earlier last page may have
                // turned it off; onListSuccess then sets it again from the new result.
                smartRefreshLayout.setEnableLoadMore(true);

                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off and is turned on by onListSuccess only when more records remain.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetList(Sid, "", pageIndex);
    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null response or an empty record list replaces the list with an empty one on page 1,
        // and on a later page keeps the rows and turns load-more off.
        if (null == data || data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(new ArrayList<>());
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }

        // Example: with a page size of 10 and a total count of 25, page 2 gives 20 and leaves
        // load-more on, while page 3 gives 30 and turns it off.
        if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {
    }

    @Override
    public void onError(String message) {
        // Ends both indicators, and steps pageIndex back so the failed page is requested again.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failure on page 1 leaves pageIndex at 1; for example, a failed load of page 3 returns
        // it to 2, so the next load-more asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, message);
    }
}
