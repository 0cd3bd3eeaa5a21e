/*
 * Shows the membership levels passed in the launching intent as a single-select list, keeps the
 * chosen level's price in Money, and on the pay button asks the PayP presenter for a WeChat or
 * Alipay order for that level and Type. Results come back through the PayV onSuccess overloads. An
 * Alipay order string is paid on a background thread, and its outcome reaches the main thread
 * through mHandler. A WeChat order is handed to the WeChat API, and the WXPayEvent subscription
 * from bindEvent handles the outcome. Either success sets AppConstant.INTENT_PAY_RESULT as the
 * result and closes the screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.garteza.superboss.model.HelicopterBean;
import com.garteza.superboss.model.PayDepositBean;
import com.garteza.superboss.model.PayTypeBean;
import com.garteza.superboss.model.WXPayBean;
import com.garteza.superboss.present.PayP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.PayV;
import com.garteza.superboss.wxapi.WXPayEvent;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>
 * 升级支付
 */
@Deprecated
public class PayHelicopterActivity extends LoginedActivity<PayP> implements PayV {


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.rbWX)
    RadioButton rbWX;
    @BindView(R.id.rbALI)
    RadioButton rbALI;
    @BindView(R.id.btnPay)
    Button btnPay;

    /**
     * Levels read from the "levelList" parcelable extra; each bean's select flag is the only
     * record of which row is chosen.
     */
    private ArrayList<HelicopterBean.LevelDataBean> levelList;

    /**
     * Index preselected on entry, from the "levelPosition" extra with default 0; it is applied
     * only when levelList is long enough to hold it.
     */
    private int levelPosition;

    private boolean toOrderCenter;
    private BaseQuickAdapter<HelicopterBean.LevelDataBean, BaseViewHolder> adapter;


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void bindEvent() {
        // On success this toasts, sets INTENT_PAY_RESULT and finishes; on failure it shows the
        // event message, where + "" turns a null message into the text "null".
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


        levelList = getIntent().getParcelableArrayListExtra("levelList");
        toOrderCenter = getIntent().getBooleanExtra("toOrderCenter", true);
        levelPosition = getIntent().getIntExtra("levelPosition", 0);
        Type = getIntent().getIntExtra("Type", -1);
        // The screen closes only when both the Type extra is absent (-1) and no levels arrived; a
        // Type with an empty list carries on with Money still 0.
        if (Type == -1 && (levelList == null || levelList.isEmpty())) {
            T.showShort(context, "支付参数异常");
            finish();
            return;
        }

        // For example, with 3 levels and levelPosition 3 the test is 3 >= 4, which fails, so
        // nothing is preselected and the amount shows fen2Yuan of 0.
        if (levelList != null && levelList.size() >= (levelPosition + 1)) {
            levelList.get(levelPosition).setSelect(true);
            Money = levelList.get(levelPosition).getPrice();
        }
        tvAmount.setText(StringUtil.fen2Yuan(Money));

        // Each row loads its image with bg_color as placeholder and error, and picks the blue or
        // gray check icon from the bean's isSelect flag.
        adapter = new BaseQuickAdapter<HelicopterBean.LevelDataBean, BaseViewHolder>(R.layout.item_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final HelicopterBean.LevelDataBean item) {
                ImageView imgHead = helper.getView(R.id.image);
                ImageView imgSelect = helper.getView(R.id.imgSelect);

                Glide.with(context)
                        .load(item.getImageUrl())
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imgHead);
                helper.setText(R.id.tvLevel, item.getName());
                helper.setImageResource(R.id.imgSelect, item.isSelect() ? R.mipmap.check_blue_big : R.mipmap.check_gray_big);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the row that is already selected does nothing; otherwise every bean is
                // cleared, the tapped one is marked, Money and the amount text follow its price,
                // and the whole list redraws.
                HelicopterBean.LevelDataBean bean= (HelicopterBean.LevelDataBean) adapter.getItem(position);
                if (bean.isSelect()){
                    return;
                }else {
                    // The listener's adapter parameter shadows the field, so the typed field is
                    // reached through PayHelicopterActivity.this.
                    for (HelicopterBean.LevelDataBean dataBean:PayHelicopterActivity.this.adapter.getData()){
                        dataBean.setSelect(false);
                    }
                }
                bean.setSelect(true);
                Money=bean.getPrice();
                tvAmount.setText(StringUtil.fen2Yuan(Money));
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        adapter.setList(levelList);

    }


    @Override
    public PayP newP() {
        return new PayP(this, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_payhelicopter;
    }


    @OnClick(R.id.btnPay)
    public void onViewClicked() {
        // Level and price are read again from the first selected bean rather than trusting Money;
        // a result of 0 (nothing selected, or a level whose id is 0) prompts the user instead.
        int MemberLevelId = 0;
        for (HelicopterBean.LevelDataBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                MemberLevelId = bean.getLevel();
                Money = bean.getPrice();
                break;
            }
        }
        if (MemberLevelId == 0) {
            T.showShort(context, "请选择升级的会员");
            return;
        }
        // The level id goes to the presenter as a string together with Type; if neither radio
        // button is checked, no request is made.
        Id = String.valueOf(MemberLevelId);
        if (rbWX.isChecked()) {
            getP().WXPay(Id, Type);
        } else if (rbALI.isChecked()) {
            getP().AliPay(Id, Type);
        }
    }

    /**
     * Message codes that the pay thread sends to mHandler: 1001 for success and 1002 for failure.
     */
    private final int SDK_PAY_FLAG = 1001;
    private final int SDK_PAY_FLAG_ERROR = 1002;

    @Override
    public void onSuccess(ALIPay data) {
        // An empty order string stops here, before any thread is started.
        if (TextUtils.isEmpty(data.getOrderInfo())) {
            T.showShort(context, "支付信息异常");
            return;
        }
        // PayTask.payV2 runs synchronously with Alipay's own UI, so it is called on a new thread,
        // and the outcome is posted to mHandler instead of touching views from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayHelicopterActivity.this);
                Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                XLog.d("支付宝支付信息回调", result.toString());

                Message msg = new Message();
                // Only resultStatus "9000" counts as success; any other or missing status sends
                // memo and status joined, e.g. memo "failed" with status "1" gives "failed1".
                if ("9000".equals(result.get("resultStatus"))) {
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                } else {
                    // 其他状态值则为支付失败
                    msg.what = SDK_PAY_FLAG_ERROR;
                    msg.obj = result.get("memo") + result.get("resultStatus");
                }
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //----支付宝支付

    private Handler mHandler = new Handler() {
        // Built while the activity is constructed, so this Handler uses that thread's looper, and
        // the toast and finish run there rather than on the pay thread.
        @Override
        public void handleMessage(Message msg) {
            // SDK_PAY_FLAG closes the screen; SDK_PAY_FLAG_ERROR shows the error text.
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
    public void onSuccess(WXPayBean data) {
        if (data == null) {
            T.showShort(context, "支付信息异常");
            return;
        }
        // The WeChat client must be present before a request is built; otherwise the user is told
        // and nothing is sent.
        if (!App.getInstance().getApi().isWXAppInstalled()) {
            T.showShort(context, "您尚未安装微信客户端");
            return;
        }
        // Copies the order fields from data into PayReq one to one; sendReq only hands the request
        // over, and the result is handled by the bus subscription.
        PayReq r = new PayReq();
        r.appId = data.getAppId();
        r.partnerId = data.getPartnerId();
        r.prepayId = data.getPrepayId();
        r.packageValue = data.getPackage();
        r.nonceStr = data.getNonceStr();
        r.timeStamp = data.getTimeStamp();
        r.sign = data.getSign();
        App.getInstance().getApi().sendReq(r);
    }

    @Override
    public void onSuccess(PayDepositBean data) {

    }

    @Override
    public void onSuccess(PayTypeBean data) {

    }


    @Override
    public void onError(String error) {
        T.showShort(context, error);
    }

    @Override
    public void onSuccess(String data) {

    }


    /**
     * Opens the real-name screen on top of this one; this screen stays open.
     */
    @Override
    public void onNotAuthError(String msg) {
        Router.newIntent(this).to(AuthRealNameActivity.class).launch();
    }

    /**
     * From the "Type" extra, -1 when absent; it is passed unchanged to both pay calls.
     */
    private int Type;


    /**
     * Price of the selected level, formatted for display by StringUtil.fen2Yuan; it stays 0 until
     * a level is selected.
     */
    private int Money;
    /**
     * Selected level id as text; it is set only when the pay button finds a selection.
     */
    private String Id="";

}
