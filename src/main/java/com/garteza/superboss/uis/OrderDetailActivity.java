/*
 * Shows one order's details. It reads an order id and an ownership flag from the launching intent,
 * asks the presenter for that order, and fills the address, status, amounts, buyer, shipping and
 * goods sections from the returned bean. That bean is kept in a field and is the state that later
 * clicks and screen results read and patch. The status label and the two action buttons are set
 * from its serviceStatus and state. Payment and after-sale run in screens launched for a result,
 * and their result codes update the bean and views without refetching; receipt confirmation goes
 * through the presenter and returns through onOrderConfirmSuccess.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.model.OrderDetailBean;
import com.garteza.superboss.present.OrderTP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.OrderTV;

/**
 * Acts as the presenter's view: detail, confirm and error callbacks drive the screen, while the
 * upload and service callbacks do nothing here.
 */
public class OrderDetailActivity extends LoginedActivity<OrderTP> implements OrderTV {


    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.dingdanhao)
    TextView dingdanhao;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.shifukuan)
    TextView shifukuan;
    @BindView(R.id.yang2)
    TextView yang2;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvAfterSale)
    TextView tvAfterSale;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvShippingType)
    TextView tvShippingType;
    @BindView(R.id.tvShippingName)
    TextView tvShippingName;
    @BindView(R.id.linShippingName)
    LinearLayout linShippingName;
    @BindView(R.id.tvShippingNo)
    TextView tvShippingNo;
    @BindView(R.id.linShippingNo)
    LinearLayout linShippingNo;
    @BindView(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.linShippingType)
    LinearLayout linShippingType;
    @BindView(R.id.linUser)
    LinearLayout linUser;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    /**
     * Both colors stay 0 until initData resolves them from resources, so status styling must not
     * run before that.
     */
    private int Color_Orange = 0;
    private int Color_Grey = 0;
    private BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder> adapter;
    // true：自己的订单，可付款、确认收货、申请售后；false：只查看，并显示下单用户信息
    private boolean isMine;
    /**
     * Read from the "OrderId" extra, defaulting to 0 when absent; it is the only input to the
     * detail request.
     */
    private int OrderId;
    /**
     * Null until onOrderDetailSuccess gets non-null data; the click handlers and onActivityResult
     * read and update it.
     */
    private OrderDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBarMarginTop(toolbarTitleView).statusBarDarkFont(true, 0.2f).init();
        toolbarTitleView.setTitle("订单详情");
        // Defaults to true, so an intent without the extra shows the owner's actions.
        isMine = getIntent().getBooleanExtra("isMine", true);
        OrderId = getIntent().getIntExtra("OrderId", 0);
        Color_Orange = ContextCompat.getColor(context, R.color.text_orange);
        Color_Grey = ContextCompat.getColor(context, R.color.text_66);
        // INVISIBLE keeps layout space but hides empty fields until the detail arrives and
        // onOrderDetailSuccess shows them.
        linRoot.setVisibility(View.INVISIBLE);
        // Each goods row loads its cover through Glide, with the background color as placeholder
        // and error image, and then fills the name, summary, price and count.
        adapter = new BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder>(R.layout.item_order_item) {
            @Override
            protected void convert(final BaseViewHolder holder, final OrderBean.RecordsBean.GoodsBean item) {
                final ImageView imageView = holder.getView(R.id.imgCover);
                Glide.with(OrderDetailActivity.this.context).load(AppTools.getImgUrl(item.getIcon()))
                        .apply(new RequestOptions()
                                .error(R.color.bg_color)
                                .placeholder(R.color.bg_color))
                        .into(imageView);
                holder.setText(R.id.tvName, item.getName());
                holder.setText(R.id.tvSummary, item.getDesc());
                holder.setText(R.id.tvPrice, item.getPrice());
                // Appending "" turns the int count into a String, so setText shows the number
                // instead of treating it as a string resource id.
                holder.setText(R.id.tvNum, item.getCount() + "");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_10, false));
        recyclerView.setAdapter(adapter);
        // The request is sent last, once the adapter is attached, so the response can be listed
        // straight away.
        getP().BuyOrderDetail(OrderId);
    }

    @Override
    public OrderTP newP() {
        return new OrderTP(this, this);
    }

    /**
     * Null data shows a message and closes the screen. Otherwise every section is filled, and the
     * later ownership check overrides the buttons chosen by the status block.
     */
    @Override
    public void onOrderDetailSuccess(OrderDetailBean data) {
        if (data != null) {
            linRoot.setVisibility(View.VISIBLE);
            detailBean = data;
            // 收货人地址信息
            if (TextUtils.isEmpty(data.getAddress()) && TextUtils.isEmpty(data.getName())) {
                linAddress.setVisibility(View.GONE);
            } else {
                linAddress.setVisibility(View.VISIBLE);
                tvAddressName.setText(data.getName());
                tvAddressPhone.setText(data.getPhone());
                tvAddress.setText(data.getAddress());
            }
            // An after-sale status of 1 takes precedence over the order state. For example, state
            // 2 with serviceStatus 1 shows "售后中" with neither button.
            if (1 == detailBean.getServiceStatus()) {
                tvState.setText("售后中");
                tvPay.setVisibility(View.GONE);
                tvState.setTextColor(Color_Orange);
                tvAfterSale.setVisibility(View.GONE);
            } else {
                // State 0 shows the pay button as "去付款". State 2 shows it as "确认收货" plus
                // after-sale. States 1, 3 and 5 show only after-sale. State 4 or any other code
                // falls to the grey closed label with no buttons.
                switch (detailBean.getState()) {
                    case 0:// 待付款
                        tvState.setText("待付款");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText("去付款");
                        tvAfterSale.setVisibility(View.GONE);
                        break;
                    case 1:// 待发货
                        tvState.setText("待发货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 2:// 待收货
                        tvState.setText("待收货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText("确认收货");
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 3:// 已完成
                        tvState.setText("已完成");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    case 5:// 未提货
                        tvState.setText("未提货");
                        tvState.setTextColor(Color_Orange);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tvState.setText("已关闭");
                        tvState.setTextColor(Color_Grey);
                        tvPay.setVisibility(View.GONE);
                        tvAfterSale.setVisibility(View.GONE);
                        break;
                }
            }
            // 订单基础信息
            tvOrderAmount.setText(detailBean.getTotalMoney());
            tvOrderNo.setText(detailBean.getOrderNo());
            tvOrderCreateTime.setText(detailBean.getAddTime());
            // This runs after the status block, so for another user's order both buttons are
            // hidden whatever the state, and the buyer row is filled instead.
            if (isMine) {
                linUser.setVisibility(View.GONE);
            } else {
                tvPay.setVisibility(View.GONE);
                tvAfterSale.setVisibility(View.GONE);
                tvUserName.setText(detailBean.getUserName());
                tvUserPhone.setText(detailBean.getUserPhone());
            }
            // 物流信息
            if (TextUtils.isEmpty(detailBean.getKdWay())) {
                linShippingType.setVisibility(View.GONE);
            } else {
                tvShippingType.setText(detailBean.getKdWay());
            }
            if (TextUtils.isEmpty(detailBean.getKdName())) {
                linShippingName.setVisibility(View.GONE);
            } else {
                tvShippingName.setText(detailBean.getKdName());
            }
            if (TextUtils.isEmpty(detailBean.getKdNumber())) {
                linShippingNo.setVisibility(View.GONE);
            } else {
                tvShippingNo.setText(detailBean.getKdNumber());
            }
            // 订单内的商品信息
            adapter.setList(data.getGoods());
        } else {
            T.showShort(context, "订单信息异常");
            finish();
        }
    }

    /**
     * Applies state 3 locally, with the same display as case 3 of the status switch, instead of
     * fetching the order again.
     */
    @Override
    public void onOrderConfirmSuccess(String data) {
        T.showShort(context, "收货成功");
        detailBean.setState(3);
        tvState.setText("已完成");
        tvState.setTextColor(Color_Orange);
        tvPay.setVisibility(View.GONE);
        tvAfterSale.setVisibility(View.VISIBLE);
    }

    /**
     * The pay button's action depends on the current state. State 0 opens payment for a result,
     * passing the id as a string. State 2 asks for confirmation first. Any other state does
     * nothing.
     */
    @OnClick({R.id.tvPay, R.id.tvAfterSale, R.id.tvCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                if (detailBean.getState() == 0) { // 待付款
                    Router.newIntent(this)
                            .to(PayActivity.class)
                            .requestCode(AppConstant.INTENT_PAY_REQUEST)
                            .putBoolean("toOrderCenter", false)
                            .putInt("Type", AppConstant.PAY_TYPE_POS)
                            .putString("Id", detailBean.getId() + "")
                            .launch();
                } else if (2 == detailBean.getState()) { // 待收货
                    // The dialog callbacks return null because they implement a function type that
                    // has a return value. Confirming only starts the presenter call; the screen
                    // updates in onOrderConfirmSuccess.
                    MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(0, "确认收货？", null);
                    dialog.positiveButton(0, "确定", (materialDialog -> {
                        getP().ConfirmOrder(detailBean.getId());
                        return null;
                    }));
                    dialog.negativeButton(0, "取消", (materialDialog -> null));
                    dialog.show();
                }
                break;
            case R.id.tvAfterSale:
                // Opened for a result, so its INTENT_NORMAL_RESULT reaches onActivityResult and
                // switches the screen to the after-sale display.
                Router.newIntent(this)
                        .to(AfterSaleActivity.class)
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .putInt("OrderId", detailBean.getId())
                        .launch();
                break;
            case R.id.tvCopy:
                // Copies the order number as it came from the bean, not the text in tvOrderNo.
                AppTools.copyToClipBoard(context, detailBean.getOrderNo());
                break;
        }
    }

    /**
     * Only resultCode selects the update. The normal result sets serviceStatus 1 with the same
     * display as the after-sale branch. The pay result moves the order to state 1, matching case
     * 1. Any other code leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            detailBean.setServiceStatus(1);
            tvState.setText("售后中");
            tvPay.setVisibility(View.GONE);
            tvState.setTextColor(Color_Orange);
            tvAfterSale.setVisibility(View.GONE);
        } else if (resultCode == AppConstant.INTENT_PAY_RESULT) {
            detailBean.setState(1);
            tvState.setText("待发货");
            tvState.setTextColor(Color_Orange);
            tvPay.setVisibility(View.GONE);
            tvAfterSale.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String msg) {
        T.showShort(context, msg);
    }

    /**
     * Left empty; this screen neither uploads images nor handles service orders.
     */
    @Override
    public void onUploadImageSuccess(String localPath, String images) {
    }

    @Override
    public void onServiceOrderSuccess(String data) {
    }
}
