/*
 * Builds a purchase of POS devices of one type and sends it to payment. initData requests the
 * type's purchase info; onGetInfoSuccess stores it in posInfo, fills the page, sets the default
 * address and the starting count. Until that answer arrives posInfo is null and the count, buy and
 * minus/plus taps do nothing. Address screens report back through onActivityResult, which replaces
 * or clears the address. All money is in fen: the total is price times count, computed the same
 * way for the label, the BuyPos request and the Money handed to PayActivity.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.model.ApplyPosBuyBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.present.ApplyPosBuyP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.ApplyPosBuyV;

/**
 * 领取/购买机具。Started from ApplyPosDetailActivity with the Parcelable extra "posDataBean"
 * (request 109). Shows the purchase info of that POS type, a count, the delivery address and a
 * remark; buying creates the order and hands off to PayActivity. Result 110 tells the callers to
 * reload.
 */
public class ApplyPosBuyActivity extends LoginedActivity<ApplyPosBuyP> implements ApplyPosBuyV {

    @BindView(R.id.tvAddressAdd)
    TextView tvAddressAdd;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.linAddressChoice)
    LinearLayout linAddressChoice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvPosName)
    TextView tvPosName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvPromotion)
    TextView tvPromotion;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvDistributionFieldName)
    TextView tvDistributionFieldName;
    @BindView(R.id.tvDistribution)
    TextView tvDistribution;
    @BindView(R.id.tvFreightFieldName)
    TextView tvFreightFieldName;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvBuy)
    TextView tvBuy;

    /**
     * Required extra: its type is read directly for the info request in initData.
     */
    private ApplyPosBean.PosDataBean posDataBean;
    /**
     * Null until the info request succeeds; every tap that needs price or counts returns early
     * while it is null.
     */
    private ApplyPosBuyBean.PosInfoBean posInfo;
    /**
     * Null means no delivery address is chosen, and buying is refused.
     */
    private AddressBean address;
    /**
     * Number of devices; 0 until setCount runs from onGetInfoSuccess.
     */
    private int count;

    @Override
    public void initData(Bundle savedInstanceState) {
        posDataBean = getIntent().getParcelableExtra("posDataBean");
        toolbarTitleView.setTitle("确认订单");

        getP().GetPosInfo(posDataBean.getPosType());
    }

    @OnClick({R.id.linAddress, R.id.tvSub, R.id.tvAdd, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linAddress:
                // Same request code for both address screens, told apart by result code, as in
                // ShopCartOrderActivity.
                if (address == null) {
                    // With no address yet the user creates one; with one already set they pick
                    // from the address list.
                    Router.newIntent(ApplyPosBuyActivity.this).to(AddressEditActivity.class).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                } else {
                    Router.newIntent(ApplyPosBuyActivity.this).to(AddressCenterActivity.class).putBoolean("isSelect", true).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                }
                break;
            case R.id.tvSub:
                if (posInfo == null) return;
                // Steps by AddCount and never goes below MinCount.
                if (count - posInfo.getAddCount() >= posInfo.getMinCount()) {
                    setCount(count - posInfo.getAddCount());
                } else {
                    T.showShort(context, "最少购买" + posInfo.getMinCount() + "台");
                }
                break;
            case R.id.tvAdd:
                if (posInfo == null) return;
                // No upper limit is checked here.
                setCount(count + posInfo.getAddCount());
                break;
            case R.id.tvBuy:
                if (posInfo == null) return;
                if (address == null) {
                    T.showShort(context, "请选择地址");
                    return;
                }
                // Sends unit price and total in fen; for price 9900 and count 3 the total is
                // 29700.
                getP().BuyPos(posInfo.getPosType(), posInfo.getPrice(), posInfo.getPrice() * count, count,
                        address.getId(), etRemark.getText().toString().trim());
                break;
        }
    }

    private void setCount(int count) {
        // Keeps the stored count, the number label and the total label in step; posInfo must
        // already be set.
        this.count = count;
        tvNum.setText("" + count);
        tvTotalAmount.setText(StringUtil.fen2Yuan(posInfo.getPrice() * count));
    }

    private void setAddress(AddressBean bean) {
        address = bean;
        // A null address shows the add prompt and hides the chosen-address block.
        if (bean == null) {
            tvAddressAdd.setVisibility(View.VISIBLE);
            linAddressChoice.setVisibility(View.GONE);
        } else {
            tvAddressAdd.setVisibility(View.GONE);
            linAddressChoice.setVisibility(View.VISIBLE);
            tvName.setText(bean.getName());
            tvPhone.setText(bean.getPhone());
            // Province, city, area and street are joined with no separator.
            tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_applypos_buy;
    }

    @Override
    public ApplyPosBuyP newP() {
        return new ApplyPosBuyP();
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public void onGetInfoSuccess(ApplyPosBuyBean bean) {
        if (bean == null || bean.getPosInfo() == null) {
            T.showShort(context, "POS数据异常");
            return;
        }
        posInfo = bean.getPosInfo();
        // The default address may be null, which shows the add prompt.
        setAddress(bean.getDefaultAddress());

        Glide.with(context).load(AppTools.getImgUrl(posInfo.getImageUrl()))
                .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(image);
        // The title is shown when present, otherwise the name.
        tvPosName.setText(TextUtils.isEmpty(posInfo.getTitle()) ? posInfo.getName() : posInfo.getTitle());
        tvDesc.setText(posInfo.getDesc());
        tvPromotion.setText(posInfo.getPromotion());
        // The promotion line is hidden when its text is empty.
        tvPromotion.setVisibility(TextUtils.isEmpty(posInfo.getPromotion()) ? View.GONE : View.VISIBLE);
        tvPrice.setText("￥" + StringUtil.fen2Yuan(posInfo.getPrice()));
        tvDistributionFieldName.setText(posInfo.getDistributionFieldName());
        tvDistribution.setText(posInfo.getDistribution());
        tvFreightFieldName.setText(posInfo.getFreightFieldName());
        tvFreight.setText(posInfo.getFreight());
        // The server's current count, raised to the minimum when it is below it.
        setCount(Math.max(posInfo.getCurrCount(), posInfo.getMinCount()));
    }

    @Override
    public void onBuySuccess(CreateOrderResult bean) {
        // Without an order id nothing is paid and the screen stays open.
        if (bean == null) {
            T.showShort(context, "订单数据异常");
            return;
        }
        Router.newIntent(this).to(PayActivity.class).putBoolean("toOrderCenter", true).putInt("Type", AppConstant.PAY_TYPE_POS)
                .putString("Id", bean.getId()).putInt("Money", posInfo.getPrice() * count).launch();
        // ApplyPosDetailActivity passes 110 on to ApplyPosActivity, which reloads its list.
        setResult(AppConstant.INTENT_APPLYPOS_RESULT);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by result code alone, whatever request code started the address
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
        // 108 carries the chosen or saved address; 1081 means the address list is empty now.
        if (resultCode == AppConstant.INTENT_ADDRESS_RESULT) {
            // No data keeps the current address.
            if (data == null) return;
            AddressBean bean = data.getParcelableExtra("addressBean");
            // A result without an address keeps the current one.
            if (bean != null) {
                setAddress(bean);
            }
        } else if (resultCode == AppConstant.INTENT_ADDRESS_RESULT_EMPTY) {
            // The list was emptied, so the form falls back to the add prompt and buying is refused
            // again.
            setAddress(null);
        }
    }
}
