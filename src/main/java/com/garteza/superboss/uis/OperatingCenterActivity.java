/*
 * Shows the operating-centre figures in three row blocks plus a list of related centres, and below
 * them a detail list that switches between income and data by month. GetPlatformMainInfo answers
 * in onHomeSuccess, which rebuilds the rows of all three blocks and the centre list. One
 * RecyclerView shows the detail: loadDetail attaches earningAdapter or historyAdapter after the
 * checked radio button and requests that list. Pull-to-refresh reloads both parts; every callback
 * ends the refresh. Money values arrive in fen and pass through fen2Yuan.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.OperatingEarningBean;
import com.garteza.superboss.model.OperatingHistoryBean;
import com.garteza.superboss.model.OperatingHomeBean;
import com.garteza.superboss.model.TemplateBean;
import com.garteza.superboss.present.OperatingP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.OperatingV;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营中心 for users on the HymPlatform (home module 12, extra "title"): the platform's income,
 * its own figures, the related operating centres of this month, and below them either the income
 * detail or the data (trade) detail by month. Labels come from the HYMPLATFORM_* template texts.
 */
public class OperatingCenterActivity extends LoginedActivity<OperatingP> implements OperatingV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvIncomeTitle)
    TextView tvIncomeTitle;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.linIncome)
    LinearLayout linIncome;
    @BindView(R.id.tvTradeTitle)
    TextView tvTradeTitle;
    @BindView(R.id.linTrade)
    LinearLayout linTrade;
    @BindView(R.id.tvPlatformTitle)
    TextView tvPlatformTitle;
    @BindView(R.id.linPlatform)
    LinearLayout linPlatform;
    @BindView(R.id.recyclerSub)
    RecyclerView recyclerSub;
    @BindView(R.id.rgDetail)
    RadioGroup rgDetail;
    @BindView(R.id.rbIncome)
    RadioButton rbIncome;
    @BindView(R.id.rbData)
    RadioButton rbData;
    @BindView(R.id.recyclerDetail)
    RecyclerView recyclerDetail;

    /**
     * Rows of the related operating centres, under the platform block.
     */
    private BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder> subAdapter;
    /**
     * Monthly income rows for the income detail.
     */
    private BaseQuickAdapter<OperatingEarningBean, BaseViewHolder> earningAdapter;
    /**
     * Monthly trade rows for the data detail, each with its record lines.
     */
    private BaseQuickAdapter<OperatingHistoryBean, BaseViewHolder> historyAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Final so the adapters' convert methods can read the template texts.
        final TemplateBean template = AppTools.getTemplateBean();
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        tvIncomeTitle.setText(template.HYMPLATFORM_MAIN_INCOME);
        tvTradeTitle.setText(template.HYMPLATFORM_MAIN_TRADE);
        tvPlatformTitle.setText(template.HYMPLATFORM_MAIN_SUB);
        tvCash.setText(template.HYMPLATFORM_MAIN_CASH);
        rbIncome.setText(template.HYMPLATFORM_TRADE_INCOME_TITLE);
        rbData.setText(template.HYMPLATFORM_TRADE_DATA_TITLE);

        subAdapter = new BaseQuickAdapter<OperatingHomeBean.PlatformDataBean.SubPlatformDataBean, BaseViewHolder>(R.layout.item_operating_row) {
            @Override
            protected void convert(BaseViewHolder holder, OperatingHomeBean.PlatformDataBean.SubPlatformDataBean item) {
                // nonNull keeps a missing label or value from printing as "null".
                holder.setText(R.id.tvTitle, nonNull(item.getRealNameFieldName()) + nonNull(item.getName()));
                holder.setText(R.id.tvValue, nonNull(item.getPhoneFieldName()) + nonNull(item.getPhone()));
                // Four lines: month trade amount, month active count, month gas amount and month
                // recommended-user count.
                holder.setText(R.id.tvDesc, nonNull(item.getTradeFieldName()) + " " + StringUtil.fen2Yuan(item.getCurrentMonthTradeAmount())
                        + "\n" + nonNull(item.getActiveFieldName()) + " " + item.getCurrentMonthActiveCount()
                        + "\n" + template.HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT + " " + StringUtil.fen2Yuan(item.getCurrentMonthGasAmount())
                        + "\n" + template.HYMPLATFORM_MAIN_MONTH_USER_COUNT + " " + item.getCurrentMonthRecommandUserCount());
            }
        };
        recyclerSub.setLayoutManager(new LinearLayoutManager(context));
        recyclerSub.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_gray, false));
        recyclerSub.setAdapter(subAdapter);

        earningAdapter = new BaseQuickAdapter<OperatingEarningBean, BaseViewHolder>(R.layout.item_operating_row) {
            @Override
            protected void convert(BaseViewHolder holder, OperatingEarningBean item) {
                holder.setText(R.id.tvTitle, item.getMonth());
                holder.setText(R.id.tvValue, StringUtil.fen2Yuan(item.getIncome()) + "元");
                // Income rows use only title and value, so the description view is hidden.
                holder.setGone(R.id.tvDesc, true);
            }
        };
        historyAdapter = new BaseQuickAdapter<OperatingHistoryBean, BaseViewHolder>(R.layout.item_operating_row) {
            @Override
            protected void convert(BaseViewHolder holder, OperatingHistoryBean item) {
                holder.setText(R.id.tvTitle, item.getMonth());
                holder.setText(R.id.tvValue, template.HYMPLATFORM_TRADE_AMOUNT + " " + StringUtil.fen2Yuan(item.getTradeAmount()));
                // Starts with the active count, then adds one line per record as "type
                // name：value"; a null record list leaves just the first line.
                StringBuilder desc = new StringBuilder(template.HYMPLATFORM_TRADE_ACTIVE + " " + item.getActiveCount());
                if (item.getRecords() != null) {
                    for (OperatingHistoryBean.RecordBean record : item.getRecords()) {
                        desc.append("\n").append(nonNull(record.getTypeName())).append(" ")
                                .append(nonNull(record.getRecordName())).append("：").append(nonNull(record.getRecordValue()));
                    }
                }
                holder.setText(R.id.tvDesc, desc.toString());
            }
        };
        recyclerDetail.setLayoutManager(new LinearLayoutManager(context));
        recyclerDetail.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_gray, false));
        // The income adapter is attached first, matching rbIncome being checked below.
        recyclerDetail.setAdapter(earningAdapter);

        rgDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the checked button reloads the detail list.
                loadDetail();
            }
        });
        // Set after the listener is attached so the check change reaches loadDetail; initData does
        // not call loadDetail directly.
        rbIncome.setChecked(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both requests run; the first answer ends the refresh spinner.
                getP().GetPlatformMainInfo();
                loadDetail();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // Only the main info loads here; the first detail load comes from checking rbIncome above.
        getP().GetPlatformMainInfo();
    }

    @OnClick(R.id.tvCash)
    public void onViewClicked() {
        // The platform balance is the profit wallet (WalletType 2, as in EarningsFragment).
        AppTools.toWithdrawAct(OperatingCenterActivity.this, AppTools.getTemplateBean().HYMPLATFORM_MAIN_CASH, 2);
    }

    /**
     * Income detail or data detail, after the checked radio button; each swaps in its adapter.
     */
    private void loadDetail() {
        // The adapter is swapped before the request so the answer fills the visible list; each
        // adapter keeps its old rows, so switching back shows them until the reply arrives.
        if (rgDetail.getCheckedRadioButtonId() == R.id.rbData) {
            recyclerDetail.setAdapter(historyAdapter);
            getP().GetPlatformDataDetail();
        } else {
            recyclerDetail.setAdapter(earningAdapter);
            getP().GetPlatformIncomeDetail();
        }
    }

    /**
     * Turns null into "" for text joined by concatenation.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * One "label  value" row, in the key/value row layout of the trade detail.
     */
    private void addRow(LinearLayout parent, String key, String value) {
        // Inflated against the parent for its layout params without attaching, then added once
        // below.
        View row = LayoutInflater.from(context).inflate(R.layout.item_trade_detail_row, parent, false);
        ((TextView) row.findViewById(R.id.tvKey)).setText(key);
        ((TextView) row.findViewById(R.id.tvValue)).setText(value);
        parent.addView(row);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operating_center;
    }

    @Override
    public OperatingP newP() {
        return new OperatingP(this, this);
    }

    @Override
    public void onHomeSuccess(OperatingHomeBean model) {
        smartRefreshLayout.finishRefresh();
        // A null answer still ends the refresh and keeps the rows already shown.
        if (model == null) {
            return;
        }
        TemplateBean template = AppTools.getTemplateBean();
        // Each block is cleared first so repeated loads do not stack duplicate rows.
        linIncome.removeAllViews();
        addRow(linIncome, template.HYMPLATFORM_MAIN_MONTH_INCOME, StringUtil.fen2Yuan(model.getCurrentMonthProfit()));
        addRow(linIncome, template.HYMPLATFORM_MAIN_TOTAL_INCOME, StringUtil.fen2Yuan(model.getTotalIncome()));
        // This label is fixed text rather than a template entry.
        addRow(linIncome, "余额(元)", StringUtil.fen2Yuan(model.getProfitBalance()));

        linTrade.removeAllViews();
        addRow(linTrade, template.HYMPLATFORM_MAIN_TOTAL_TRADE, StringUtil.fen2Yuan(model.getTotalTradeAmount()));
        // Counts are shown as plain integers, not through fen2Yuan.
        addRow(linTrade, template.HYMPLATFORM_MAIN_TOTAL_ACTIVE, "" + model.getTotalActiveCount());
        addRow(linTrade, template.HYMPLATFORM_MAIN_TOTAL_GAS_AMOUNT, StringUtil.fen2Yuan(model.getTotalGasAmount()));
        addRow(linTrade, template.HYMPLATFORM_MAIN_TOTAL_USER_COUNT, "" + model.getTotalRecommandUserCount());

        linPlatform.removeAllViews();
        // Without platform data the platform block stays empty and the centre list is cleared.
        OperatingHomeBean.PlatformDataBean platform = model.getPlatformData();
        if (platform != null) {
            addRow(linPlatform, template.HYMPLATFORM_MAIN_MONTH_TRADE, StringUtil.fen2Yuan(platform.getCurrentMonthTradeAmount()));
            addRow(linPlatform, template.HYMPLATFORM_MAIN_MONTH_ACTIVE, "" + platform.getCurrentMonthActiveCount());
            addRow(linPlatform, template.HYMPLATFORM_MAIN_MONTH_GAS_AMOUNT, StringUtil.fen2Yuan(platform.getCurrentMonthGasAmount()));
            addRow(linPlatform, template.HYMPLATFORM_MAIN_MONTH_USER_COUNT, "" + platform.getCurrentMonthRecommandUserCount());
            subAdapter.setList(platform.getSubPlatformData());
        } else {
            subAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onEarningSuccess(List<OperatingEarningBean> model) {
        smartRefreshLayout.finishRefresh();
        // Replaces the whole income list.
        earningAdapter.setList(model);
    }

    @Override
    public void onHistorySuccess(List<OperatingHistoryBean> model) {
        smartRefreshLayout.finishRefresh();
        // Replaces the whole data list.
        historyAdapter.setList(model);
    }

    @Override
    public void onError(String message) {
        // One handler for all four requests; it ends the spinner and keeps what is shown.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
