/*
 * Shows a terminal overview screen: a header with four counts and their labels sits above a list
 * of module entries, and each entry opens a different terminal screen. initData reads PosType and
 * TerminalType from the intent and builds the adapter with its empty view and header. It then asks
 * the presenter for the counts (GetPosCount) and the module list (getList). Pull-to-refresh and a
 * tap on the empty view repeat both requests. The presenter answers through the two onSuccess
 * overloads or onError, each of which stops the refresh animation. A tap on a module routes by its
 * module id and passes the same PosType and TerminalType on.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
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
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalModuleP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.TerminalModuleV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TerminalModulesActivity extends LoginedActivity<TerminalModuleP> implements TerminalModuleV {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;

    private BaseQuickAdapter<TerminalModuleBean, BaseViewHolder> adapter;
    /**
     * Both default to 0 when the intent lacks them. They are sent unchanged with every request and
     * to every launched screen.
     */
    private int PosType;
    private int TerminalType;
    /**
     * Header views are looked up once in initData. onSuccess(PosCountBean) writes to them, so it
     * relies on initData having run first.
     */
    private TextView tvTotal, tvLeft, tvRight, tvTotalStr, tvLeftStr, tvRightStr, tvDisableDisPosCount, tvDisableDisPosCountStr;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().TERMINAL_MAIN_TITLE);

        PosType = getIntent().getIntExtra("PosType", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);

        // Each row shows the module's name, description and icon. Glide shows the bg_color
        // background both while loading and when the icon fails to load.
        adapter = new BaseQuickAdapter<TerminalModuleBean, BaseViewHolder>(R.layout.item_terminalmodule) {
            @Override
            protected void convert(BaseViewHolder holder, final TerminalModuleBean item) {
                ImageView image = holder.getView(R.id.image);
                holder.setText(R.id.tvTitle, item.getName());
                holder.setText(R.id.tvDesc, item.getDesc());
                Glide.with(TerminalModulesActivity.this.context)
                        .load(item.getIcon())
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(image);
            }
        };
        // The empty view doubles as a retry button: a tap resends both requests. The
        // no-double-click listener keeps a rapid double tap from sending them twice.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetPosCount(PosType, TerminalType);
                getP().getList(PosType, TerminalType);
            }
        });
        adapter.setEmptyView(view);

        final View header = LayoutInflater.from(context).inflate(R.layout.head_terminal_top, null, false);
        adapter.setHeaderView(header);
        // Without this flag the header would be hidden while the list is empty, so the counts
        // would disappear whenever the module list comes back empty.
        adapter.setHeaderWithEmptyEnable(true);
        tvTotal = header.findViewById(R.id.tvTotal);
        tvTotalStr = header.findViewById(R.id.tvTotalStr);
        tvLeft = header.findViewById(R.id.tvLeft);
        tvLeftStr = header.findViewById(R.id.tvLeftStr);
        tvRight = header.findViewById(R.id.tvRight);
        tvRightStr = header.findViewById(R.id.tvRightStr);
        tvDisableDisPosCount = header.findViewById(R.id.tvDisableDisPosCount);
        tvDisableDisPosCountStr = header.findViewById(R.id.tvDisableDisPosCountStr);

        // Module ids not handled below, such as 0 or 11, match no case, and the tap does nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final TerminalModuleBean item = (TerminalModuleBean) adapter.getItem(position);
                switch (item.getModuleId()) {
                    case 1:
                        Router.newIntent(context)
                                .to(TerminalSingleAllocationActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 2:
                        // Limit carries the module's number to the multi-allocation screen, which
                        // falls back to 5 when it is absent.
                        Router.newIntent(context)
                                .to(TerminalMulitAllocationActivity.class)
                                .putInt("Limit", item.getNum())
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 3:
                        Router.newIntent(context)
                                .to(TerminalAllocationedActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 4:
                        Router.newIntent(TerminalModulesActivity.this)
                                .to(AllocationRecordActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 5:
                        Router.newIntent(TerminalModulesActivity.this)
                                .to(TerminalActivityTypeActivity.class)
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 6:
                        Router.newIntent(TerminalModulesActivity.this)
                                .to(TerminalActivityRecordActivity.class)
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 7:
                        Router.newIntent(TerminalModulesActivity.this).to(TerminalLuckAllocationActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .launch();
                        break;
                    case 8:
                    // Ids 8, 9 and 10 share one screen. ModuleId is passed so that screen can tell
                    // which module opened it, along with Limit from the module's number.
                    case 9:
                    case 10:
                        Router.newIntent(TerminalModulesActivity.this)
                                .to(TerminalDistributeActivity.class)
                                .putString("title", item.getName())
                                .putInt("PosType", PosType)
                                .putInt("TerminalType", TerminalType)
                                .putInt("Limit", item.getNum())
                                .putInt("ModuleId", item.getModuleId())
                                .launch();
                        break;
                }
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Load-more stays disabled, so onLoadMore is empty and only pull-to-refresh fires
        // requests.
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched off again on each refresh, keeping the footer disabled.
                homeSmartRefreshLayout.setEnableLoadMore(false);
                // Both requests go out together and answer separately, so the first answer to
                // arrive already ends the refresh animation.
                getP().GetPosCount(PosType, TerminalType);
                getP().getList(PosType, TerminalType);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setEnableLoadMore(false);

        // The initial load sends the same pair of requests as refresh and retry.
        getP().GetPosCount(PosType, TerminalType);
        getP().getList(PosType, TerminalType);
    }

    @Override
    public TerminalModuleP newP() {
        return new TerminalModuleP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public void onSuccess(List<TerminalModuleBean> data) {
        // A null or empty result is replaced by a new empty list. The adapter then shows the empty
        // view with the header instead of keeping stale rows.
        homeSmartRefreshLayout.finishRefresh();
        if (data != null && !data.isEmpty()) {
            adapter.setList(data);
        } else {
            adapter.setList(new ArrayList<TerminalModuleBean>());
        }
    }

    @Override
    public void onSuccess(PosCountBean data) {
        // Null data only stops the refresh and leaves the header unchanged. Otherwise each count
        // becomes text by concatenation with an empty string, so a count of 12 shows as "12" next
        // to the label sent with it.
        homeSmartRefreshLayout.finishRefresh();
        if (data != null) {
            tvTotal.setText("" + data.getPosCount());
            tvTotalStr.setText(data.getPosCountName());
            tvLeft.setText("" + data.getDistributePosCount());
            tvLeftStr.setText(data.getDistributePosCountName());
            tvRight.setText("" + data.getUnDistributePosCount());
            tvRightStr.setText(data.getUnDistributePosCountName());
            tvDisableDisPosCount.setText("" + data.getDisableDisPosCount());
            tvDisableDisPosCountStr.setText(data.getDisableDisPosCountName());
        }
    }

    @Override
    public void onError(String message) {
        // A failure from either request ends the refresh and passes the message to T.showShort.
        homeSmartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
