/*
 * Deprecated, lazily loaded page that lists the terminal modules for one PosType and opens the
 * matching screen when a module is tapped. initData reads PosType and TerminalType from its
 * arguments, builds the adapter with an empty view, sets up pull-to-refresh and fetches the list.
 * The presenter answers through onModuleSuccess or onError, and both end the refresh animation.
 * Each module's id picks the target activity, and every launch carries the module name as title
 * plus PosType and TerminalType, with some also passing the module's count as Limit.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.present.CustomizeTP;
import com.garteza.superboss.view.CustomizeTV;

import java.util.ArrayList;
import java.util.List;

/**
 * 机具定制功能模块
 */
@Deprecated
public class CustomizeModulesFragment extends XLazyFragment<CustomizeTP> implements CustomizeTV {

    /**
     * Defaults to 99 when the arguments carry none, as with CustomizeActivity, which sets only
     * PosType.
     */
    private int TerminalType;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    /**
     * Type value from the arguments, defaulting to 0, which is sent with every list request and
     * every screen launched.
     */
    private int PosType;
    private BaseQuickAdapter<TerminalModuleBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Arguments must be set on this fragment, as CustomizeActivity does through
        // FragmentPagerItem.of, because both reads use getArguments() directly.
        PosType = getArguments().getInt("PosType", 0);
        TerminalType=getArguments().getInt("TerminalType", 99);
        adapter = new BaseQuickAdapter<TerminalModuleBean, BaseViewHolder>(R.layout.item_terminalmodule) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalModuleBean item) {
                ImageView imageView = helper.getView(R.id.image);
                helper.setText(R.id.tvTitle, item.getName());
                helper.setText(R.id.tvDesc, item.getDesc());
                // Glide is tied to the host activity's lifecycle.
                Glide.with(CustomizeModulesFragment.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color)
                        )
                        .into(imageView);
            }
        };

        //空数据视图
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view sends the same request as pull-to-refresh, which gives a retry
        // after an empty or failed load.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().getList(PosType,TerminalType);
            }
        });
        // The empty view is shown whenever the adapter's list is empty, which onModuleSuccess
        // causes for a null or empty response.
        adapter.setEmptyView(emptyView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TerminalModuleBean item = (TerminalModuleBean) adapter.getItem(position);
                // Module ids 1 to 9 and 11 open screens, and any other id, such as 10, does
                // nothing. Ids 8 and 9 open the same screen and differ only in the ModuleId extra.
                switch (item.getModuleId()) {
                    case 1:
                        Router.newIntent(context).to(TerminalSingleAllocationActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 2:
                        // Only modules 2, 8 and 9 also pass the module's num as Limit.
                        Router.newIntent(context).to(TerminalMulitAllocationActivity.class)
                                .putInt("Limit", item.getNum())
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 3:
                        Router.newIntent(context).to(TerminalAllocationedActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 4:
                        Router.newIntent(getActivity()).to(AllocationRecordActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 5:
                        Router.newIntent(getActivity()).to(TerminalActivityTypeActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 6:
                        Router.newIntent(getActivity()).to(TerminalActivityRecordActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 7:
                        Router.newIntent(getActivity()).to(TerminalLuckAllocationActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                    case 8:
                        Router.newIntent(getActivity()).to(TerminalDistributeActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .putInt("Limit", item.getNum())
                                .putInt("ModuleId", item.getModuleId())
                                .launch();
                        break;
                    case 9:
                        Router.newIntent(getActivity()).to(TerminalDistributeActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .putInt("Limit", item.getNum())
                                .putInt("ModuleId", item.getModuleId())
                                .launch();
                        break;
                    case 11:
                        Router.newIntent(getActivity()).to(TerminalSeconds2EditActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType",TerminalType)
                                .launch();
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        //========================下拉刷新
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                homeSmartRefreshLayout.setEnableLoadMore(true);
                getP().getList(PosType,TerminalType);
            }
        });
        ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
        homeSmartRefreshLayout.setRefreshHeader(mClassicsHeader);
        // Load-more starts disabled, and the first fetch is sent only after the refresh layout is
        // configured.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().getList(PosType,TerminalType);
    }

    @Override
    public CustomizeTP newP() {
        // Unlike CustomizeActivity, the presenter gets this fragment and its host activity.
        return new CustomizeTP(this, getActivity());
    }


    @Override
    public void onModuleSuccess(List<TerminalModuleBean> list) {
        homeSmartRefreshLayout.finishRefresh();
        if (list != null && !list.isEmpty()) {
            adapter.setList(list);
        } else {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String message) {
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> list) {

    }
}
