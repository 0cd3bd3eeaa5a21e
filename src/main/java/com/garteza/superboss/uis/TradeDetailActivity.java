/*
 * Loads one order through TradeDetailP and lays it out as a header plus key/value rows. initData
 * passes the order id and the online/POS flag to the presenter. onSuccess fills in the amount and
 * state, adds one row per non-empty field through addRow, and shows the QR image only when the
 * order carries one. Failures reach onError and appear as a short toast.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.PayOrderDetailBean;
import com.garteza.superboss.present.TradeDetailP;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TradeDetailV;

/**
 * 交易详情 of one order from the trade center. Extras: "Id" (the order id) and "isOnLineOrder",
 * which picks the online-payment or the POS detail endpoint. Empty fields are left out.
 */
public class TradeDetailActivity extends LoginedActivity<TradeDetailP> implements TradeDetailV {

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.linDetail)
    LinearLayout linDetail;
    @BindView(R.id.imgQrcode)
    ImageView imgQrcode;

    /**
     * TradeType 1 is an online (quick-pay) order; every other type is a POS order.
     */
    public static boolean isOnLineOrder(int tradeType) {
        // Both trade fragments call this when they build the launch intent, so both pages set the
        // "isOnLineOrder" extra the same way.
        return tradeType == 1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("交易详情");

        // A missing "Id" extra becomes 0, and a missing flag defaults to an online order.
        getP().getDetail(getIntent().getIntExtra("Id", 0), getIntent().getBooleanExtra("isOnLineOrder", true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public TradeDetailP newP() {
        return new TradeDetailP();
    }

    @Override
    public void onSuccess(PayOrderDetailBean model) {
        // A null body is reported as a data error and leaves the screen as the layout built it.
        if (model == null) {
            T.showShort(context, "订单数据异常");
            return;
        }
        // The amount, like the fee below, goes through StringUtil.fen2Yuan before it is shown.
        tvAmount.setText("￥" + StringUtil.fen2Yuan(model.getAmount()));
        tvState.setText(model.getState());
        // Cleared first, so a second onSuccess replaces the rows instead of adding to them.
        linDetail.removeAllViews();
        addRow("订单号", model.getOrderNo());
        addRow("交易时间", model.getTradeTime());
        addRow("支付方式", model.getPayWay());
        addRow("交易类型", model.getTransType());
        addRow("卡类型", model.getCardType());
        addRow("终端类型", model.getTerminalType());
        addRow("手续费", StringUtil.fen2Yuan(model.getFee()));
        addRow("结算方式", model.getSettleType());
        addRow("结算账户", model.getAccountNo());
        addRow("转账手续费", model.getTransFee());
        addRow("附加信息", model.getAttach());
        addRow("说明", model.getMsg());
        // With no QR code, the image keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(model.getQrcode())) {
            imgQrcode.setVisibility(View.VISIBLE);
            Glide.with(context).load(model.getQrcode()).into(imgQrcode);
        }
    }

    private void addRow(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so a field the server left out adds no row.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Inflated against linDetail to get its layout params but not attached, so addView
        // attaches it exactly once.
        View row = LayoutInflater.from(context).inflate(R.layout.item_trade_detail_row, linDetail, false);
        ((TextView) row.findViewById(R.id.tvKey)).setText(key);
        ((TextView) row.findViewById(R.id.tvValue)).setText(value);
        linDetail.addView(row);
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }
}
