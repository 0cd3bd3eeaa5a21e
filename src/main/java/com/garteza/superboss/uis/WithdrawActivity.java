/*
 * Runs the withdrawal screen for one of the user's wallets. It asks the presenter for balance data
 * on start, on pull-to-refresh and when a child screen returns the normal result;
 * onGetBalanceSuccess stores that WithdrawBean and fills in the balances, rule text, payout
 * channels and cash records. The stored withdrawBean is shared state: the amount watcher, the
 * "all" shortcut and the withdraw button all read its limits and balance figures. A successful
 * withdrawal either updates the cached user balance for the wallet type and closes the screen, or
 * opens the returned sign URL.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.ClearableEditText;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.WithdrawBean;
import com.garteza.superboss.present.WithdrawP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.WithdrawV;

import java.util.ArrayList;
import java.util.Optional;

public class WithdrawActivity extends LoginedActivity<WithdrawP> implements WithdrawV {

    @BindView(R.id.tvBalanceStr)
    AppCompatTextView tvBalanceStr;
    @BindView(R.id.tvFreezeStr)
    AppCompatTextView tvFreezeStr;
    @BindView(R.id.etMoney)
    ClearableEditText etMoney;
    @BindView(R.id.tvAll)
    AppCompatTextView tvAll;
    @BindView(R.id.tvRule)
    AppCompatTextView tvRule;
    @BindView(R.id.btnWithdraw)
    AppCompatButton btnWithdraw;
    @BindView(R.id.linRoot)
    LinearLayoutCompat linRoot;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.recyclerViewChannel)
    RecyclerView recyclerViewChannel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from the intent (default 1). It picks the wallet for every balance and withdraw
     * request, and which cached user balance onWithdrawSuccess updates.
     */
    private int WalletType;
    /**
     * Null until the first successful balance load. Replaced again by the result of a successful
     * withdrawal.
     */
    private WithdrawBean withdrawBean;
    private BaseQuickAdapter<WithdrawBean.CashRecordBean, BaseViewHolder> adapter;
    /**
     * Channel selection is kept in each ChannelsBean's selected flag, not in the adapter, so it is
     * lost whenever setList installs fresh channel data.
     */
    private BaseQuickAdapter<WithdrawBean.ChannelsBean, BaseViewHolder> adapterChannel;

    @Override
    public void initData(Bundle savedInstanceState) {
        WalletType = getIntent().getIntExtra("WalletType", 1);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // The form stays hidden until onGetBalanceSuccess receives data, because the limits and
        // balances it depends on come from that load.
        linRoot.setVisibility(View.INVISIBLE);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only enables or disables the button, with no messages; onViewClicked repeats these
            // checks and explains failures with toasts.
            @Override
            public void afterTextChanged(Editable s) {
                String et = s.toString().trim();
                // Blank or non-numeric text disables the button before any conversion is
                // attempted.
                if (TextUtils.isEmpty(et) || !StringUtil.isDoubleNumber(et)) {
                    btnWithdraw.setEnabled(false);
                    return;
                }
                // The amount is converted with StringUtil.yuan2fen, the same unit as the min and
                // max limits it is compared with. Input such as "0" or "0.00" converts to 0 and is
                // rejected here.
                int money = StringUtil.yuan2fen(et);
                if (money == 0) {
                    btnWithdraw.setEnabled(false);
                    return;
                }
                // For example, with a minimum of 100 and a converted value of 50 the button stays
                // disabled; values on either limit are accepted.
                if (money < withdrawBean.getMinCaskAmount()) {
                    btnWithdraw.setEnabled(false);
                    return;
                }
                if (money > withdrawBean.getMaxCaskAmount()) {
                    btnWithdraw.setEnabled(false);
                    return;
                }
                btnWithdraw.setEnabled(true);
            }
        });


        //加载提现记录
        adapter = new BaseQuickAdapter<WithdrawBean.CashRecordBean, BaseViewHolder>(R.layout.item_withdraw) {
            @Override
            protected void convert(BaseViewHolder helper, final WithdrawBean.CashRecordBean item) {
                helper.setText(R.id.tvTitle, item.getName());
                helper.setText(R.id.tvDate, item.getAddTime());
                helper.setText(R.id.tvState, item.getState());
                // Each record's amount is shown with a leading minus, as money leaving the wallet.
                helper.setText(R.id.tvMoney, "-" + StringUtil.fen2YuanShort(item.getAmount()));
            }
        };
        // The view is inflated without a parent and its click handler is empty, so tapping the
        // empty state does nothing.
        View empty = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        empty.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        adapter.setEmptyView(empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyItemDecoration itemDecoration = new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        //加载提现渠道
        (adapterChannel = new BaseQuickAdapter<WithdrawBean.ChannelsBean, BaseViewHolder>(R.layout.item_withdraw_channel) {
            @Override
            protected void convert(BaseViewHolder helper, final WithdrawBean.ChannelsBean item) {
                helper.setText(R.id.tvChannelName, item.getChannelName());
                helper.setText(R.id.tvContent, item.getContent());
                // The check icon mirrors the bean's selected flag, so the list must be redrawn
                // after any selection change.
                helper.setImageResource(R.id.imgCheck,
                        item.isSelected() == false ? R.mipmap.check_grey : R.mipmap.icon_check_red);
            }
        }).addChildClickViewIds(R.id.imgCheck, R.id.tvChannelName, R.id.tvContent);
        // Taps on the icon, name and content views arrive here because those ids were registered
        // with addChildClickViewIds on the adapter.
        adapterChannel.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                WithdrawBean.ChannelsBean channelsBean = (WithdrawBean.ChannelsBean) baseQuickAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.imgCheck:
                    case R.id.tvChannelName:
                        // Clearing every flag before setting this one keeps at most one channel
                        // selected. Tapping the already selected channel does not deselect it.
                        if (!channelsBean.isSelected()) {
                            adapterChannel.getData().stream().forEach(channelsBean2 -> channelsBean2.setSelected(false));
                            channelsBean.setSelected(true);
                            adapterChannel.notifyDataSetChanged();
                        }
                        break;
                    case R.id.tvContent:
                        // Channel type 3 opens AliModifyActivity and every other type opens
                        // BankCardBindActivity. Both use INTENT_NORMAL_REQUEST, so
                        // onActivityResult can reload the bind state afterwards.
                        if (3 == channelsBean.getChannelType()) {//支付宝
                            Router.newIntent(WithdrawActivity.this)
                                    .to(AliModifyActivity.class)
                                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                    .launch();
                        } else {//银行卡
                            Router.newIntent(WithdrawActivity.this)
                                    .to(BankCardBindActivity.class)
                                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                    .launch();
                        }
                        break;
                }
            }
        });

        recyclerViewChannel.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewChannel.setAdapter(adapterChannel);

        // Only pull-to-refresh is used. Load-more is turned off below, so onLoadMore is left
        // empty.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().GetBalance(WalletType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // This initial load fills withdrawBean, which the amount watcher and buttons read.
        getP().GetBalance(WalletType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public WithdrawP newP() {
        return new WithdrawP();
    }

    /**
     * Clicks reach this method through the debouncing listeners set in
     * WithdrawActivity_ViewBinding.
     */
    @OnClick({R.id.tvAll, R.id.btnWithdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // Fills in the available amount from getTotalAmount, and setText triggers the
                // watcher to re-check the limits.
                etMoney.setText(getTotalAmount());
                // Moves the caret to the end of the inserted amount.
                etMoney.setSelection(etMoney.getText().toString().trim().length());
                break;
            case R.id.btnWithdraw:
                // If no balance data has loaded yet, the button retries the load instead of
                // withdrawing.
                if (withdrawBean == null) {
                    getP().GetBalance(WalletType);
                    return;
                }

                // Only the first selected channel is used; the selection logic keeps at most one.
                Optional<WithdrawBean.ChannelsBean> optionalChannelsBean = adapterChannel.getData().stream().filter(channelsBean
                        -> channelsBean.isSelected()).findFirst();

                if (optionalChannelsBean == null || !optionalChannelsBean.isPresent()) {
                    T.showShort(context, "请选择到账方式");
                    return;
                }

                WithdrawBean.ChannelsBean channelsBean = optionalChannelsBean.get();
                int ChannelType = channelsBean.getChannelType();
                // A channel type of -1 is treated the same as having no channel selected.
                if (-1 == ChannelType) {
                    T.showShort(context, "请选择到账方式");
                    return;
                }

                if (!channelsBean.isBind()) {
                    T.showShort(context, "请先绑定账号");
                    return;
                }


                // These checks repeat the text watcher's rules in the same order, but each failure
                // shows a toast explaining the reason.
                String et = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(et)) {
                    T.showShort(context, "金额为空");
                    return;
                }
                int money = StringUtil.yuan2fen(et);
                if (money == 0) {
                    T.showShort(context, "请输入提现金额");
                    return;
                }
                if (money < withdrawBean.getMinCaskAmount()) {
                    T.showShort(context, "提现金额不可小于" + StringUtil.fen2Yuan(withdrawBean.getMinCaskAmount()));
                    return;
                }
                if (money > withdrawBean.getMaxCaskAmount()) {
                    T.showShort(context, "提现金额不可大于" + StringUtil.fen2Yuan(withdrawBean.getMaxCaskAmount()));
                    return;
                }
                // Sends the converted amount, wallet type and channel type. The outcome arrives in
                // onWithdrawSuccess or onError.
                getP().AccountCash(money, WalletType, ChannelType);
                break;
            default:
                break;
        }
    }


    @Override
    public void onGetBalanceSuccess(WithdrawBean data) {
        // The refresh header is stopped on success here and on failure in onError, so a pull never
        // stays spinning.
        smartRefreshLayout.finishRefresh();
        // A null result leaves the earlier state untouched. On the first load that means the form
        // stays hidden.
        if (data != null) {
            withdrawBean = data;
            linRoot.setVisibility(View.VISIBLE);
            tvBalanceStr.setText(data.getBalanceStr());
            tvFreezeStr.setText(data.getFreezeStr());

            tvRule.setText(withdrawBean.getRule());
            // A missing list is replaced with an empty one, so stale rows are cleared and the
            // adapter shows its empty view.
            if (data.getChannels() != null) {
                adapterChannel.setList(data.getChannels());
            } else {
                adapterChannel.setList(new ArrayList<>());
            }

            if (data.getCashRecords() != null) {
                adapter.setList(data.getCashRecords());
            } else {
                adapter.setList(new ArrayList<>());
            }

            // Counts the stored records, treating a missing list as 0. Html.fromHtml then renders
            // the number in red inside the label.
            int recordCount = withdrawBean.getCashRecords() == null ? 0 : withdrawBean.getCashRecords().size();
            tvCount.setText(Html.fromHtml(String.format("提现明细共" + "<font color='#CF1C1B'> %d </font>" + "笔", recordCount)));
        }
    }

    @Override
    public void onWithdrawSuccess(WithdrawBean data, String msg) {
        // An empty sign URL means the withdrawal is complete. A non-empty one sends the user to
        // the URL, and this screen stays open.
        if (TextUtils.isEmpty(data.getSignUrl())) {
            T.showShort(context, msg);
            withdrawBean = data;
            // Wallet 1 updates the back balance, 2 the profit balance, 4 nothing, and any other
            // value the task balance.
            switch (WalletType) {
                case 1:
                    App.getInstance().getUserInfoBean().setBackBalance(data.getBalance());
                    break;
                case 2:
                    App.getInstance().getUserInfoBean().setProfitBalance(data.getBalance());
                    break;
                case 4:
                    break;
                default:
                    App.getInstance().getUserInfoBean().setTaskBalance(data.getBalance());
                    break;
            }
            finish();
        } else {
            // Type 1 opens the URL in the in-app H5 screen; any other type hands it to an outside
            // web client.
            if (1 == data.getType()) {
                AppTools.startH5Activity(context, data.getSignUrl(), "");
            } else {
                AppTools.callExWebClient(context, data.getSignUrl());
            }

        }
    }

    @Override
    public void onError(String message) {
        // Both failed balance loads and failed withdrawals arrive here. Stopping the refresh is
        // harmless when no refresh is running.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    /**
     * Returns balance minus frozen balance, formatted with fen2Yuan. For example, a balance of 500
     * and frozen 800 give -300, which is clamped to "0.00".
     */
    private String getTotalAmount() {
        long total = withdrawBean.getBalance() - withdrawBean.getFreezeBalance();
        if (total < 0) return "0.00";
        return StringUtil.fen2Yuan(total);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only INTENT_NORMAL_RESULT triggers a reload, for example after an account is bound, so
        // each channel's bind flag is fresh before the next withdrawal.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            getP().GetBalance(WalletType);
        }
    }
}
