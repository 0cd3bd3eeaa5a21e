/*
 * Presenter for the shop cart order screen. It loads the cart, changes item counts, and creates
 * orders, either as a machine package purchase or from selected cart entries. Each network method
 * builds a parameter map and signs it with the login token. The request then goes through the XApi
 * transformer, scheduler and lifecycle binding, and the outcome is reported to
 * ShopCartOrderActivity. showInputDialog is the UI entry for changing a count. It checks the typed
 * value against the item's minimum, calls UpdateCart, and carries the list position through so the
 * view can update the right row.
 */
package com.garteza.superboss.present;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.mylhyl.circledialog.CircleDialog;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.CartBean;
import com.garteza.superboss.model.CreateAgentOrderBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.ShopCartOrderActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class CreateAgentOrderP extends XPresent<ShopCartOrderActivity> {

    //获取机具包
    @Deprecated
    public void GetPosPackages(int PosType) {

        // A raw Map is used here, so the entries are not type-checked. PosType is sent as a
        // string, while UserId is sent as returned.
        Map paramsMap = new HashMap<>();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());
        paramsMap.put("PosType", "" + PosType);
        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .GetPosPackages(paramsMap)
                .compose(XApi.<BaseEntity<CreateAgentOrderBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateAgentOrderBean>>getScheduler())
                .compose(getV().<BaseEntity<CreateAgentOrderBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateAgentOrderBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<CreateAgentOrderBean> t) throws Exception {
                        // Delivers the package data through the same onSuccess callback that
                        // GetCartList uses, so the view receives both kinds of result through that
                        // one method.
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The network text is the default. It is replaced by the server message
                        // only for a non-network ErrorResponseCodeException, and a null message
                        // becomes the string "null".
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();

                        }
                        getV().onError(msg);
                    }
                });
    }

    //购物车
    public void GetCartList() {

        // Only UserId is sent. The whole CartBean goes to onSuccess.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());

        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .GetCartList(paramsMap)
                .compose(XApi.<BaseEntity<CartBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<CartBean>>getScheduler())
                .compose(getV().<BaseEntity<CartBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CartBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<CartBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * The position is never sent to the server. The success callback captures it so that
     * onUpdateSuccess can match the returned Integer to the list row that started the change.
     */
    public void UpdateCart(int position, int GoodsId,int  Count) {

        Map<String, Object> paramsMap = new HashMap();
        // GoodsId and Count are stored as boxed ints. All three must be in the map before the
        // signature is computed below.
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());
        paramsMap.put("GoodsId", GoodsId);
        paramsMap.put("Count", Count);

        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .UpdateCart(paramsMap)
                .compose(XApi.<BaseEntity<Integer>>getApiTransformer())
                .compose(XApi.<BaseEntity<Integer>>getScheduler())
                .compose(getV().<BaseEntity<Integer>>bindToLifecycle())
                .subscribe(new BaseFlowAble<Integer>(getV(),"更新数据中..") {

                    @Override
                    protected void onSuccess(BaseEntity<Integer> t) throws Exception {
                        // t.getData() is the Integer returned by the update call and is passed on
                        // unchanged with the captured position.
                        getV().onUpdateSuccess(position, t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Opens a count dialog prefilled with the item's current count. Cancel just dismisses it.
     * Confirm validates the text and calls UpdateCart with the parsed count and the same position.
     */
    public void showInputDialog(int position,CartBean.CartsBean bean) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        // The width is given as a fraction, 0.75f, rather than in pixels. The dialog can be closed
        // with back or by touching outside it.
        builder.setWidth(0.75f)//宽度
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {

                        final EditText  editText = holder.findViewById(R.id.editText);
                        TextView  tvTitle = holder.findViewById(R.id.tvTitle);
                        TextView  tvContent = holder.findViewById(R.id.tvContent);
                        TextView  tvCancel = holder.findViewById(R.id.tvCancel);
                        // The current count is written as text and the cursor is moved to its end
                        // further down, so the user can edit from the right.
                        editText.setText(""+bean.getCount());
                        editText.setVisibility(View.VISIBLE);


                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                        // The key listener accepts only the ten digits, so signs and separators
                        // cannot be typed. The numeric input type only selects the keyboard.
                        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                        // Up to 10 characters are allowed, which can exceed the int range.
                        // "9999999999" passes this filter but fails parsing below, where it is
                        // caught.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        editText.setSelection(editText.getText().length());
                        //弹出输入法
                        Handler handler = new Handler();
                        // The keyboard request is posted 500 ms later on this thread's queue, so
                        // it runs after this callback and the show() at the end of the chain have
                        // returned.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                KeyboardUtils.showSoftKeyboard(editText);
                            }
                        }, 500);
                        tvTitle.setText("请输入购买数量");
                        tvContent.setText(bean.getInputCountHint());
                        // The minimum count hint is shown only when the item's minimum is not 1.
                        tvContent.setVisibility(bean.getMinCount()==1?View.GONE:View.VISIBLE);
                        // The cancel view is looked up again here, even though tvCancel already
                        // holds it.
                        holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                builder.dismiss();
                            }
                        });

                        holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Surrounding spaces are trimmed, so input made only of spaces
                                // counts as empty and brings back the quantity prompt.
                                final String count = editText.getText().toString().trim();
                                if (TextUtils.isEmpty(count)) {
                                    T.showShort(getV(), "请输入购买数量");
                                    return;
                                } else {
                                    // If StringUtil.isNumber rejects the text, the click does
                                    // nothing and the dialog stays open.
                                    boolean mobileNO = StringUtil.isNumber(count);
                                    if (mobileNO) {
                                            int inputC;
                                            try {
                                                // A value outside the int range throws
                                                // NumberFormatException. The prompt is shown again,
                                                // and no update is sent.
                                                inputC = Integer.valueOf(count);
                                            } catch (NumberFormatException ex) {
                                                T.showShort(getV(), "请输入购买数量");
                                                return;
                                            }
                                        // The minimum check applies only to positive counts. With
                                        // a minimum of 5, entering 3 shows the hint and keeps the
                                        // dialog open. Entering 0 skips the check and is sent to
                                        // UpdateCart.
                                        if(inputC>0){
                                            if(inputC< bean.getMinCount()){
                                                T.showShort(getV(), bean.getInputCountHint());
                                                return;
                                            }
                                        }

                                            KeyboardUtils.hideSoftKeyboard(editText);
                                            // The keyboard is hidden before the request starts,
                                            // and the dialog is closed immediately after. The
                                            // update result then arrives through the presenter's
                                            // callbacks, not through the dialog.
                                            UpdateCart(position,bean.getGoodsId(),inputC);
                                            builder.dismiss();

                                    }
                                }
                            }
                        });
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                })
                .show(getV().getSupportFragmentManager());
    }


    //购买机具
    public void CreateOrder(int PackageId, int PosType, int Price, int TotalMoney, int   Count, int AddressId, String FriendPhone) {

        // Overload for buying a machine package. Every numeric argument is turned into a string
        // with "" + before it is put, except Way.
        Map<String, Object> paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());
        paramsMap.put("PackageId", "" + PackageId);
        paramsMap.put("PosType", "" + PosType);
        paramsMap.put("Price", "" + Price);

        paramsMap.put("TotalMoney", "" + TotalMoney);
        paramsMap.put("Count", "" + Count);

        // Way is fixed at 2 for this overload and stays an Integer, unlike the string-valued
        // fields around it.
        paramsMap.put("Way", 2);
        paramsMap.put("AddressId", "" + AddressId);
        // Prefixing with "" makes a null FriendPhone go out as the text "null".
        paramsMap.put("FriendPhone", "" + FriendPhone);

        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .AgentPos(paramsMap)
                .compose(XApi.<BaseEntity<CreateOrderResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateOrderResult>>getScheduler())
                .compose(getV().<BaseEntity<CreateOrderResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(getV(),"提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        // The view receives the TotalMoney argument captured from the call, not an
                        // amount read from the response.
                        getV().onCreateOrderSuccess(t.getData(), TotalMoney);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();

                        }
                        getV().onError(msg);
                    }
                });
    }



    //购买
    public void CreateOrder(int  AddressId, String CartIds, int TotalAmount) {

        // Overload for ordering from the cart. It uses a raw Map, and TotalAmount stays an int
        // while AddressId is sent as a string.
        Map paramsMap = new HashMap();
        paramsMap.put("UserId", AppTools.getLoginBean().getUserId());

        paramsMap.put("AddressId", "" + AddressId);
        // CartIds is passed through exactly as given. The format the service expects for it is not
        // checked here.
        paramsMap.put("CartIds", CartIds);
        paramsMap.put("TotalAmount", TotalAmount);

        String signToken = StringUtil.getSignToken(paramsMap, AppTools.getLoginBean().getToken());
        paramsMap.put("Sign", signToken);
        Api.getService()
                .CreateOrder(paramsMap)
                .compose(XApi.<BaseEntity<CreateOrderResult>>getApiTransformer())
                .compose(XApi.<BaseEntity<CreateOrderResult>>getScheduler())
                .compose(getV().<BaseEntity<CreateOrderResult>>bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(getV(),"提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        // As in the package overload, the amount reported to the view is the
                        // TotalAmount argument that was passed in.
                        getV().onCreateOrderSuccess(t.getData(), TotalAmount);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            msg = "" + ((ErrorResponseCodeException) e).getMsg();

                        }
                        getV().onError(msg);
                    }
                });
    }
}
