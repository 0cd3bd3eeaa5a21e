/*
 * Shows summary figures and a dated list of amounts for one agent, optionally filtered by a
 * terminal type. initData reads the agent id from the intent and sends two presenter requests, one
 * for the type list and one for the figures, and the results come back through the AgentDataV
 * callbacks. Tapping the type label opens a picker once the type list has arrived, and picking a
 * type reloads the figures with that type id. Pull-to-refresh repeats the figures request, and
 * repeats the type request as well if the type list has not arrived yet.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AgentDataBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.AgentDataP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.AgentDataV;

import java.util.ArrayList;
import java.util.List;

public class AgentDataActivity extends LoginedActivity<AgentDataP> implements AgentDataV {
    @BindView(R.id.tvDataTotalPosCountTitle)
    AppCompatTextView tvDataTotalPosCountTitle;
    @BindView(R.id.tvDataActivePosCountTitle)
    AppCompatTextView tvDataActivePosCountTitle;
    @BindView(R.id.tvDataUnActivePosCountTitle)
    AppCompatTextView tvDataUnActivePosCountTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvPosType)
    AppCompatTextView tvPosType;
    @BindView(R.id.tvSubTitle)
    AppCompatTextView tvSubTitle;
    @BindView(R.id.tvTotalTrade)
    AppCompatTextView tvTotalTrade;
    @BindView(R.id.tvTotalPosCount)
    AppCompatTextView tvTotalPosCount;
    @BindView(R.id.tvActivePosCount)
    AppCompatTextView tvActivePosCount;
    @BindView(R.id.tvUnactivePosCount)
    AppCompatTextView tvUnactivePosCount;

    /**
     * Read once from the intent extra "AgentId", and 0 when the extra is absent. It is sent with
     * every figures request.
     */
    private int AgentId;
    private BaseQuickAdapter<AgentDataBean.RecordsBean, BaseViewHolder> adapter;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Starts at -1 and is sent unchanged until onPosTypeSelect stores a picked id.
     */
    private int PosType = -1;
    /**
     * Stays null until the first type-list response, so null means "not loaded yet" to the refresh
     * and tap handlers.
     */
    private List<EnumBean.KVBean> posTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_data;
    }

    @Override
    public AgentDataP newP() {
        return new AgentDataP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        String title = getIntent().getStringExtra("title");
        toolbarTitleView.setTitle(title);
        AgentId = getIntent().getIntExtra("AgentId", 0);

        // Each row shows a record's date beside its amount.
        adapter = new BaseQuickAdapter<AgentDataBean.RecordsBean, BaseViewHolder>(R.layout.item_half_data) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final AgentDataBean.RecordsBean item) {
                viewHolder.setText(R.id.tvName, item.getDate());
                viewHolder.setText(R.id.tvContent, item.getAmount());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_gray, true, false));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Asks for the type list again only when no earlier response has set it.
                if (posTypes == null) {
                    getP().GetAgentPosType();
                }
                getP().AgentData(AgentId, PosType);
            }
        });


        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.colorAccent);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Paging is not used, because each response replaces the whole list in onSuccess.
        refreshLayout.setEnableLoadMore(false);

        // The three count captions come from the app's template settings rather than from fixed
        // layout text.
        tvDataTotalPosCountTitle.setText(AppTools.getTemplateBean().DataTotalPosCountTitle);
        tvDataActivePosCountTitle.setText(AppTools.getTemplateBean().DataActivePosCountTitle);
        tvDataUnActivePosCountTitle.setText(AppTools.getTemplateBean().DataUnActivePosCountTitle);

        // Both requests go out at start, and their callbacks touch separate state, so the order of
        // their replies does not matter.
        getP().GetAgentPosType();
        getP().AgentData(AgentId, PosType);
    }

    @OnClick({R.id.tvPosType})
    public void onViewClicked(View view) {
        // The first tap only requests the list, and the picker opens on a later tap once
        // onAgentPosTypeSuccess has filled posTypes.
        if (posTypes == null) {
            getP().GetAgentPosType();
        } else {
            getP().showPosType(posTypes);
        }
    }

    @Override
    public void onSuccess(AgentDataBean data) {
        // Stops the refresh spinner whether or not data arrived, and null data leaves the previous
        // figures on screen.
        refreshLayout.finishRefresh();
        if (data != null) {
            // Appending an empty string turns each count into text before it is shown.
            tvTotalPosCount.setText(data.getTotalPosCount() + "");
            tvActivePosCount.setText(data.getActivePosCount() + "");
            tvUnactivePosCount.setText(data.getUnactivePosCount() + "");
            tvSubTitle.setText(data.getTitle());
            tvTotalTrade.setText(data.getTotalTrade());
            // A missing record list clears the rows instead of keeping the old ones.
            if (data.getRecords() != null) {
                adapter.setList(data.getRecords());
            } else {
                adapter.setList(new ArrayList<>());
            }
        }
    }

    @Override
    public void onPosTypeSelect(EnumBean.KVBean data) {
        // The picked id becomes the filter for this request and for every later refresh.
        PosType = data.getId();
        tvPosType.setText(data.getName());
        getP().AgentData(AgentId, PosType);
    }

    @Override
    public void onError(String message) {
        refreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    public void onAgentPosTypeSuccess(List<EnumBean.KVBean> data) {
        // Reuses one list object for every response. Null data leaves it empty but non-null, so
        // later taps open the picker instead of fetching the list again.
        if (posTypes == null) {
            posTypes = new ArrayList<>();
        }
        posTypes.clear();
        if (data != null) {
            posTypes.addAll(data);
        }
    }
}
