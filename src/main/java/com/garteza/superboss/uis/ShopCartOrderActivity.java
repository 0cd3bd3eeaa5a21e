/*
 * Shows the order confirmation screen for the shopping cart: it loads the cart through the
 * presenter, lists each cart entry with a selection mark and quantity buttons, and shows the
 * delivery address. It keeps a running total of the selected entries and submits them as an order.
 * Presenter callbacks (onSuccess, onUpdateSuccess, onCreateOrderSuccess, onError) feed results
 * back into the adapter and the views. calTotalMoney is the shared step after any change to
 * selection or quantity; it keeps totalAmount and the select-all box in step with the adapter
 * data. Address changes come back either through onActivityResult or through an address-deletion
 * bus event.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.util.TextInfo;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.model.CartBean;
import com.garteza.superboss.model.CreateAgentOrderBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.present.CreateAgentOrderP;
import com.garteza.superboss.utils.AddressDelEvent;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.CreateAgentOrderV;

public class ShopCartOrderActivity extends LoginedActivity<CreateAgentOrderP> implements CreateAgentOrderV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.tvAddressAdd)
    TextView tvAddressAdd;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tbAddress)
    TextView tbAddress;
    @BindView(R.id.linAddressChoice)
    LinearLayout linAddressChoice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.linRoot)
    LinearLayout linRoot;
    @BindView(R.id.linAddress)
    LinearLayout linAddress;
    @BindView(R.id.tvEmptyHint)
    TextView tvEmptyHint;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;
    @BindView(R.id.check)
    CheckBox check;

    /**
     * Text view inside the list header, looked up by hand in initData rather than bound, and
     * filled once cart data arrives.
     */
    TextView tvShopHint;

    private BaseQuickAdapter<CartBean.CartsBean, BaseViewHolder> adapter;

    /**
     * Last cart response; null until the first onSuccess, and later replaced or given a new
     * address by onActivityResult.
     */
    private CartBean orderBean;

    /**
     * Sum of count times price over the selected entries, rebuilt from zero by every calTotalMoney
     * call and sent with the order.
     */
    private int totalAmount;

    /**
     * Goods id passed in the launching intent (0 if absent); cart entries with this goods id start
     * out selected.
     */
    private int GoodsId;

    /**
     * Set once the header view is added, so adapter positions are shifted by one when notifying
     * single items and counting rows.
     */
    private boolean hasHeadView=false;

    @OnClick({R.id.tvEmpty,R.id.linAddress,R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no address yet, this opens the editor to create one; otherwise it opens the
            // address list in selection mode. Both use the same request code, and onActivityResult
            // reads the result.
            case R.id.linAddress:
                if (orderBean.getAddress()==null) {
                    Router.newIntent(this).to(AddressEditActivity.class).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                } else {
                    Router.newIntent(this).to(AddressCenterActivity.class).putBoolean("isSelect",true).requestCode(AppConstant.INTENT_ADDRESS_REQUEST).launch();
                }
                break;
            case R.id.tvEmpty:
                finish();
                break;
            case R.id.tvBuy:
                // An order needs an address and at least one selected entry; getIds returns an
                // empty string when nothing is selected.
                if (orderBean == null||orderBean.getAddress() == null) {
                    T.showShort(context,"请选择地址");
                    return;
                }
                String ids = getIds();
                if(TextUtils.isEmpty(ids)){
                    T.showShort(context,"请先选中商品");
                    return;
                }
                // totalAmount was last set by calTotalMoney, so it matches the selections at the
                // moment of the click.
                getP().CreateOrder(orderBean.getAddress().getId(), ids,totalAmount);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopcartorder;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public CreateAgentOrderP newP() {
        return new CreateAgentOrderP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("确认订单");
        GoodsId=getIntent().getIntExtra("GoodsId",0);

        // The whole content stays hidden until the first cart response arrives, so no half-filled
        // screen is shown.
        linRoot.setVisibility(View.INVISIBLE);
        (adapter = new BaseQuickAdapter<CartBean.CartsBean, BaseViewHolder>(R.layout.item_order_pos) {
            @Override
            protected void convert(BaseViewHolder helper, final CartBean.CartsBean item) {
                ImageView imageView = helper.getView(R.id.image);
                ImageView checkImg=helper.getView(R.id.imgCheck);
                Glide.with(context).load(AppTools.getImgUrl(item.getIcon())).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageView);
                helper.setText(R.id.tvName, item.getName());
                helper.setText(R.id.tvSummary, item.getDesc());
                helper.setText(R.id.tvPrice,"￥"+StringUtil.fen2Yuan(item.getPrice()));
                helper.setText(R.id.tvNum,""+item.getCount());
                // The image only mirrors the entry's selected flag; tapping it flips the flag in
                // the click listener below.
                checkImg.setImageResource(item.isSelected() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
            }
        }).addChildClickViewIds(R.id.tvSub, R.id.tvAdd, R.id.tvNum,R.id.imgCheck);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The listener's position indexes the data list directly, without the header
                // offset.
                final CartBean.CartsBean bean= ShopCartOrderActivity.this.adapter.getData().get(position);
                if(view.getId()==R.id.imgCheck) {
                    bean.setSelected(!bean.isSelected());
                    ShopCartOrderActivity.this.adapter.notifyDataSetChanged();
                    calTotalMoney();
                }else if(view.getId()==R.id.tvSub){
                    // At or below the minimum count, minus asks to delete the entry (count 0)
                    // instead of going lower. Otherwise it steps down by addCount: count 5,
                    // addCount 2 requests 3.
                    if (bean.getCount()-bean.getMinCount() <= 0) {
                        MessageDialog.show("温馨提示","是否删除该商品？").setOkButton("确认", new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog dialog, View v) {
                                getP().UpdateCart(position,bean.getGoodsId(),0);
                                // Returning false lets the dialog close after the request is sent.
                                return false;
                            }
                        }).setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666"))).setCancelButton("取消");
                    } else {
                        getP().UpdateCart(position,bean.getGoodsId(),bean.getCount() - bean.getAddCount());
                    }
                }else if (view.getId() == R.id.tvAdd) {
                    getP().UpdateCart(position,bean.getGoodsId(),bean.getCount() + bean.getAddCount());
                }else if (view.getId() == R.id.tvNum) {
                    getP().showInputDialog(position, bean);
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final CartBean.CartsBean bean= (CartBean.CartsBean) adapter.getData().get(position);
                MessageDialog.show("温馨提示","是否删除该商品？").setOkButton("确认", new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog dialog, View v) {
                        getP().UpdateCart(position,bean.getGoodsId(),0);
                        return false;
                    }
                }).setCancelTextInfo(new TextInfo().setFontColor(Color.parseColor("#666666"))).setCancelButton("取消");
                return false;
            }
        });
        // The header is added before the adapter is attached, and hasHeadView records it for
        // position arithmetic elsewhere.
        View view = LayoutInflater.from(context).inflate(R.layout.head_shoppingcart_hint, null, false);
        tvShopHint = view.findViewById(R.id.tvShopHint);
        hasHeadView=true;
        adapter.setHeaderView(view);
        adapter.setHeaderWithEmptyEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        BusProvider.getBus().subscribe(this, new RxBus.Callback<AddressDelEvent>() {
            @Override
            public void onEvent(AddressDelEvent event) {
                // If the address shown here is the one deleted elsewhere, the cart is reloaded so
                // the response brings another address or none.
                if (orderBean.getAddress() != null && event.getAddressID() == orderBean.getAddress().getId()) {
                    getP().GetCartList();//地址丢了选其他的
                }
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap. calTotalMoney calls check.setChecked
                // itself, and without this test that call would select or deselect every entry.
                if (buttonView.isPressed()) {
                    for (CartBean.CartsBean data : adapter.getData()) {
                        data.setSelected(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                    calTotalMoney();
                }

            }
        });
        tvEmptyHint.setText(AppTools.getTemplateBean().SHOPPING_CART_EMPTY);
        // Starts the load; the result arrives in onSuccess(CartBean).
        getP().GetCartList();
    }

    @Override
    public void onSuccess(CartBean data) {
        // A null response cannot be shown, so the screen closes after a message.
        if (data == null) {
            T.showShort(context,"订单数据异常");
            finish();
            return;
        }
        orderBean = data;
        linRoot.setVisibility(View.VISIBLE);

        tvShopHint.setText(AppTools.getTemplateBean().SHOPPING_CART_FREIGHT);
        if (data.getAddress() == null) {
            tvAddressAdd.setVisibility(View.VISIBLE);
            linAddressChoice.setVisibility(View.GONE);
        } else {
            tvAddressAdd.setVisibility(View.GONE);
            linAddressChoice.setVisibility(View.VISIBLE);
            tvName.setText(orderBean.getAddress().getName());
            tvPhone.setText(orderBean.getAddress().getPhone());
            tbAddress.setText(orderBean.getAddress().getProvince() + orderBean.getAddress().getCity() + orderBean.getAddress().getArea() + orderBean.getAddress().getAddress());
        }
        // Entries matching the incoming goods id are selected before the list is set, so the first
        // total already counts them.
        if (data.getCarts() != null && !data.getCarts().isEmpty()) {
            for(CartBean.CartsBean bean:data.getCarts()){
                if(bean.getGoodsId()==GoodsId){
                    bean.setSelected(true);
                }
            }
            adapter.setList(data.getCarts());
            calTotalMoney();
        } else {
            // Setting a null list empties the adapter, so onSetVisible switches to the empty
            // layout.
            adapter.setList(null);
            calTotalMoney();
        }
        onSetVisible();
    }

    @Override
    public void onSuccess(CreateAgentOrderBean data) {}

    @Override
    public void onUpdateSuccess(int position,Integer data) {
        if (data != null) {
           CartBean.CartsBean bean=adapter.getData().get(position);
            // The selected flag is read before any removal, because after remove the entry no
            // longer exists in the adapter.
            boolean isSelect= bean.isSelected();
            if (data == 0) {
                adapter.remove(position);
                calTotalMoney();
            } else {
                bean.setCount(data);
                try {
                    // Adding 1 when a header is present turns the data index into the adapter row
                    // index.
                    adapter.notifyItemChanged(position+(hasHeadView?1:0));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // A new count only changes the total when the entry is selected; an unselected entry's
            // count is not part of it.
            if(isSelect) {
                calTotalMoney();
            }
        }
        onSetVisible();
    }

    @Override
    public void onCreateOrderSuccess(CreateOrderResult data,int TotalAmount) {
        // Passes the order id and the amount captured when the order was created on to payment,
        // then closes this screen with a normal result.
        Router.newIntent(this).to(PayActivity.class).putBoolean("toOrderCenter", true).putInt("Type", AppConstant.PAY_TYPE_POS).putString("Id",data.getId()).putInt("Money",TotalAmount).launch();
        setResult(AppConstant.INTENT_NORMAL_RESULT);
        finish();
    }

    @Override
    public void onError(String message) {
        T.showShort(context,message);
    }

    /**
     * An empty list hides both the address block and the list and shows the empty-cart block; any
     * entries reverse this.
     */
    private void onSetVisible() {
        if (adapter.getData().isEmpty()) {
            linAddress.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        } else {
            linAddress.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Changes a package's count from the number in textView. Plus adds addCount. Minus clamps at
     * minCount: with text 3, addCount 2 and minCount 2, 3-2=1 is below 2, so the count becomes 2.
     * Text that is not a number resets to minCount. It always returns false.
     */
    public boolean numOperation(TextView textView, boolean isAdd, CreateAgentOrderBean.PackagesBean bean) {
        String num = textView.getText().toString().trim();
        if (StringUtil.isNumber(num)) {
            if (isAdd) {
                bean.setCurrCount(Integer.parseInt(num) + bean.getAddCount());
                textView.setText("" + bean.getCurrCount());
            } else {
                if (Integer.parseInt(num)-bean.getAddCount() < bean.getMinCount()) {
                    textView.setText("" + bean.getMinCount());
                    bean.setCurrCount(bean.getMinCount());
                } else {
                    // Reached only when num-addCount is at least minCount; the extra test stops a
                    // step when num already equals minCount with addCount 0.
                    if (Integer.parseInt(num) > bean.getMinCount()) {
                        bean.setCurrCount(Integer.parseInt(num) - bean.getAddCount());
                        textView.setText("" + bean.getCurrCount());
                    }
                }
            }
        } else {
            textView.setText("" + bean.getMinCount());
        }
        calTotalMoney();
        return false;
    }

    public void calTotalMoney() {
        totalAmount = 0;
        boolean isAll=true;
        // Example: selected entries with count 2 at price 150 and count 1 at price 400 give
        // totalAmount 700. Any unselected entry clears isAll.
        for (CartBean.CartsBean data:adapter.getData()) {
            if(data.isSelected()) {
                totalAmount += (data.getCount() * data.getPrice());
            }else{
                isAll=false;
            }
        }
        tvTotalAmount.setText(StringUtil.fen2Yuan(totalAmount));
        // getItemCount includes the header row. An empty list compares 1 > 1, so the select-all
        // box stays unchecked even though isAll is still true.
        check.setChecked(isAll&&adapter.getItemCount()>(hasHeadView?1:0));
    }

    private String getIds(){
        String Ids="";
        // Builds a comma-separated list of selected entry ids; ids 12 and 15 give "12,15," and
        // then the trailing comma is cut to "12,15".
        for(CartBean.CartsBean bean:adapter.getData()){
            if(bean.isSelected()){
                Ids+=bean.getId()+",";
            }
        }
        if(Ids.endsWith(",")){
            Ids=Ids.substring(0,Ids.length()-1);
        }
        return Ids;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result code means no address is available any more, so the cart is reloaded to get
        // the current address state.
        if(resultCode==AppConstant.INTENT_ADDRESS_RESULT_EMPTY){
            getP().GetCartList();
        }else if (resultCode == AppConstant.INTENT_ADDRESS_RESULT) {
            // Both the intent and the parcelable address may be missing; in either case the
            // current address is kept.
            if (data == null) return;
            AddressBean bean = data.getParcelableExtra("addressBean");
            if (bean == null) return;
            // Only the local address is replaced; the cart is not reloaded, and the order later
            // uses this address's id.
            orderBean.setAddress(bean);
            tvAddressAdd.setVisibility(View.GONE);
            linAddressChoice.setVisibility(View.VISIBLE);
            tvName.setText(bean.getName());
            tvPhone.setText(bean.getPhone());
            tbAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
        }
    }

}
