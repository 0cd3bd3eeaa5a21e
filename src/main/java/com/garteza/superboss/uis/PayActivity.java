/*
 * Pays for one order. Its available pay types are requested from the presenter with the order id
 * and shown as a single-choice list. The pay button sends the chosen type to WeChat, Alipay or
 * deposit payment through the presenter. Results come back through the PayV callbacks. An Alipay
 * result comes from a worker thread through mHandler, and a WeChat result comes as a WXPayEvent on
 * the bus. Each success path sets INTENT_PAY_RESULT and finishes, and onDestroy may then open the
 * order center.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.alipay.sdk.app.PayTask;
import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.garteza.baselib.T;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ALIPay;
import com.garteza.superboss.model.PayDepositBean;
import com.garteza.superboss.model.PayTypeBean;
import com.garteza.superboss.model.WXPayBean;
import com.garteza.superboss.present.PayP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.PayV;
import com.garteza.superboss.wxapi.WXPayEvent;

import java.util.Map;

public class PayActivity extends LoginedActivity<PayP> implements PayV {


    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnPay)
    Button btnPay;
    private BaseQuickAdapter<PayTypeBean.PayTypesBean, BaseViewHolder> adapter;

    /**
     * Taken from the "Type" extra, defaulting to -1, and passed unchanged to the WeChat and Alipay
     * requests.
     */
    private int Type;
    private String orderId;
    /**
     * Message codes that carry the Alipay outcome from the payment thread to mHandler.
     */
    private final int SDK_PAY_FLAG = 1001;
    private final int SDK_PAY_FLAG_ERROR = 1002;
    /**
     * Read from the "toOrderCenter" extra and true when that extra is absent. onDestroy checks it.
     */
    private boolean toOrderCenter;
    /**
     * The handler is created with the activity and is bound to the looper of the thread that
     * creates it. Toasts and finish therefore run there even though the Alipay result is produced
     * on a worker thread. On error, msg.obj holds the memo text followed by the status string.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                T.showShort(context, "支付成功");
                setResult(AppConstant.INTENT_PAY_RESULT);
                finish();
            } else if (msg.what == SDK_PAY_FLAG_ERROR) {
                T.showShort(context, msg.obj + "");
            }
        }
    };

    @Override
    public void bindEvent() {
        // WeChat payment reports back as a bus event rather than through the presenter. Success
        // takes the same result-and-finish path as Alipay; otherwise the event's message is shown.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<WXPayEvent>() {
            @Override
            public void onEvent(WXPayEvent absEvent) {
                if (absEvent.isSuccess()) {
                    T.showShort(context, "支付成功");
                    setResult(AppConstant.INTENT_PAY_RESULT);
                    finish();
                } else {
                    T.showShort(context, absEvent.getMsg() + "");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("支付订单");
        toOrderCenter = getIntent().getBooleanExtra("toOrderCenter", true);
        orderId = getIntent().getStringExtra("Id");
        Type = getIntent().getIntExtra("Type", -1);
        (adapter = new BaseQuickAdapter<PayTypeBean.PayTypesBean, BaseViewHolder>(R.layout.item_paytype) {
            @Override
            protected void convert(final BaseViewHolder viewHolder, final PayTypeBean.PayTypesBean item) {
                final ImageView imgLogo = viewHolder.getView(R.id.imgLogo);
                final ImageView imgSelect = viewHolder.getView(R.id.imgSelect);
                Glide.with(PayActivity.this.context)
                        .load(AppTools.getImgUrl(item.getLogo()))
                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color))
                        .into(imgLogo);
                viewHolder.setText(R.id.tvName, item.getName());
                viewHolder.setText(R.id.tvSubName, item.getSubName());
                viewHolder.setText(R.id.tvDesc, item.getDesc());
                viewHolder.setGone(R.id.tvDesc, TextUtils.isEmpty(item.getDesc()));
                if (item.getState() == 0) {
                    imgSelect.setImageResource(R.mipmap.icon_check_disable);
                } else {
                    imgSelect.setImageResource(item.isSelected() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                }
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View v, int position) {
                //单选
                PayTypeBean.PayTypesBean item = adapter.getItem(position);
                // Keeps at most one row selected. A tap on the current choice or on a disabled row
                // (state 0) is ignored; otherwise all rows are cleared and the tapped one is set.
                // The whole list is redrawn because the previously selected position is not
                // tracked.
                if (item.isSelected() || item.getState() == 0) return;
                for (PayTypeBean.PayTypesBean product : adapter.getData())
                    product.setSelected(false);
                item.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The list stays empty until onSuccess(PayTypeBean) fills it with the server's pay types.
        getP().GetPayType(orderId);
    }

    @Override
    public PayP newP() {
        return new PayP(this, this);
    }


    @OnClick({
            R.id.btnPay
    })
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                // -1 stands for "nothing chosen", and the first selected row supplies the type. A
                // missing selection and an unrecognised type both show the same prompt.
                int payType = -1;
                for (PayTypeBean.PayTypesBean product : adapter.getData()) {
                    if (product.isSelected()) {
                        payType = product.getType();
                        break;
                    }
                }
                if (-1 == payType) {
                    T.showShort(context, "请选择支付方式");
                } else if (AppConstant.PAY_WAY_WX == payType) {
                    getP().WXPay(orderId, Type);
                } else if (AppConstant.PAY_WAY_ALI == payType) {
                    getP().AliPay(orderId, Type);
                } else if (AppConstant.PAY_WAY_DEPOSIT == payType) {
                    getP().DyjPay(orderId);
                } else {
                    T.showShort(context, "请选择支付方式");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onSuccess(PayTypeBean data) {
        // Null pay-type data leaves nothing to pay with, so the screen shows an error and closes.
        if (data != null) {
            tvAmount.setText(data.getAmount());
            tvDesc.setText(data.getDesc());
            adapter.setList(data.getPayTypes());
        } else {
            T.showShort(context, "支付信息异常");
            finish();
        }
    }

    @Override
    public void onSuccess(final ALIPay data) {
        // An empty orderInfo only shows a toast, and the user stays on the screen.
        if (TextUtils.isEmpty(data.getOrderInfo())) {
            T.showShort(context, "支付信息异常");
        } else {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Only the status
            // string "9000" is routed to success. Any other status sends memo plus status as the
            // error text.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                    XLog.d("支付宝支付信息回调", result.toString());
                    Message msg = new Message();
                    if ("9000".equals(result.get("resultStatus"))) {
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                    } else {
                        msg.what = SDK_PAY_FLAG_ERROR;
                        msg.obj = result.get("memo") + result.get("resultStatus");
                    }
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void onSuccess(WXPayBean data) {
        if (data == null) {
            T.showShort(context, "支付信息异常");
        } else {
            // The server's signing fields are copied unchanged onto the PayReq, and the request is
            // sent only if the WeChat client is installed. The outcome arrives later through the
            // WXPayEvent subscription.
            if (!App.getInstance().getApi().isWXAppInstalled()) {
                T.showShort(context, "您尚未安装微信客户端");
            } else {
                PayReq request = new PayReq();
                request.appId = data.getAppId();
                request.partnerId = data.getPartnerId();
                request.prepayId = data.getPrepayId();
                request.packageValue = data.getPackage();
                request.nonceStr = data.getNonceStr();
                request.timeStamp = data.getTimeStamp();
                request.sign = data.getSign();
                App.getInstance().getApi().sendReq(request);
            }
        }
    }

    @Override
    public void onSuccess(PayDepositBean data) {

    }

    @Override
    public void onSuccess(String data) {
        T.showShort(context, "支付成功");
        setResult(AppConstant.INTENT_PAY_RESULT);
        finish();
    }


    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    @Override
    public void onNotAuthError(String notAuthMsg) {
        Router.newIntent(this).to(AuthRealNameActivity.class).launch();
    }

    @Override
    protected void onDestroy() {
        // The order center opens whenever this screen is destroyed with toOrderCenter set, whether
        // payment succeeded or the user backed out. Its title comes from the template bean.
        if (toOrderCenter)
            Router.newIntent(this).to(OrderCenterActivity.class)
                    .putString("title", AppTools.getTemplateBean().MINE_ORDERMANAGER).launch();
        super.onDestroy();
    }
}
