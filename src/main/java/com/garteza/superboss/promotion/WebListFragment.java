/*
 * Loads a paged list of posts for the sub-title id "Sid" through PromotionP.GetList and shows each
 * post's title, text and first image; a row opens its ShareUrl in H5Activity. pageIndex is the
 * page last requested: refresh and the empty view reset it to 1, load-more raises it before
 * asking, and onError lowers it again so a failed page is asked for again next time. onListSuccess
 * replaces the list for page 1 and appends for later pages. It keeps load-more on only while the
 * server reports more rows.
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

import java.util.ArrayList;
import java.util.List;

/**
 * List of web pages of a WEBLIST promotion sub-title ("Sid"), paged like GroupFragment and with
 * the same rows. A row opens its page (the post's ShareUrl) in H5Activity.
 */
public class WebListFragment extends XLazyFragment<PromotionP> implements PromotionV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<PromotionPVBean, BaseViewHolder> adapter;
    /**
     * Read once from the arguments in initData, and 0 when absent.
     */
    int Sid = 0;
    /**
     * Starts at 1, and onListSuccess relies on it to tell a fresh list from an appended page.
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
        Sid = getArguments().getInt("Sid", 0);

        adapter = new BaseQuickAdapter<PromotionPVBean, BaseViewHolder>(R.layout.item_promotion_group) {
            @Override
            protected void convert(@NonNull BaseViewHolder vh, PromotionPVBean item) {
                vh.setText(R.id.tvTitle, item.getTitle());
                vh.setText(R.id.tvContent, item.getContent());
                ImageView imgCover = vh.getView(R.id.imgCover);
                // Only the first image address is used, and rows without images start no load.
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
                // Rows without a ShareUrl do nothing on tap.
                if (TextUtils.isEmpty(bean.getShareUrl())) {
                    return;
                }
                AppTools.startH5Activity(context, bean.getShareUrl(), bean.getTitle(), true);
            }
        });
        // The adapter shows this when the list is empty, and a tap on it reloads page 1.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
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
                pageIndex++;
                getP().GetList(Sid, "", pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh turns load-more back on, since an earlier short or empty page may have
                // switched it off.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(Sid, "", pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Stays off until the first page reports more rows than it holds.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetList(Sid, "", pageIndex);
    }

    @Override
    public void onListSuccess(PromotionListBean data) {
        // Both spinners are stopped whichever action started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // An empty or missing page clears the list only when it is page 1, so the empty view
        // appears. Later pages keep what is shown and just stop load-more.
        if (null == data || data.getRecords() == null || data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(new ArrayList<>());
            }
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // 20 posts per page, as in GroupFragment.
        smartRefreshLayout.setEnableLoadMore(pageIndex * AppConstant.PAGESIZE < data.getTotalCount());
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment of a failed load-more so the next pull asks for the same page. Page
        // 1 stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, message);
    }
}
