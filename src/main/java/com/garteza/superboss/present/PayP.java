/*
 * Drives order payment for the PayV view: it loads an order and its payment types, then pays
 * through one of three endpoints. Every method builds a map with the logged-in user's id plus its
 * own keys and signs it with the login token. The call then runs through the XApi transformer, the
 * scheduler and the provider's lifecycle binding. Payloads of several types all go to the view's
 * onSuccess, and every failure ends in onError with either a default text or the server's message.
 * The three pay methods also call onNotAuthError when the server error code is 1008.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.ALIPay;
import com.garteza.superboss.model.PayDepositBean;
import com.garteza.superboss.model.PayTypeBean;
import com.garteza.superboss.model.WXPayBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.PayV;

import java.util.HashMap;
import java.util.Map;

public class PayP extends XPresent<PayV> {
    /**
     * Provides bindToLifecycle for every request here, so all five methods need it set before they
     * run.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public PayP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    /**
     * Requests the order identified by OrderId. The PayDepositBean is passed to onSuccess even
     * when null, so the view must cope with a missing payload.
     */
    public void getBuyOrder(String OrderId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        // Sign is computed over UserId and OrderId only, because it is built before it is put.
        // Keys added after this line would not be signed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBuyOrder(map)
                .compose(XApi.<BaseEntity<PayDepositBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PayDepositBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PayDepositBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PayDepositBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PayDepositBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        // The server's message replaces the default only for an
                        // ErrorResponseCodeException that is not a network error. String
                        // concatenation turns a null message into the text null.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }


    /**
     * Same request shape as getBuyOrder but returns the PayTypeBean for the order. It reports
     * through the same onSuccess and onError pair, so the view tells the two calls apart by
     * payload type.
     */
    public void GetPayType(String OrderId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetPayType(map)
                .compose(XApi.<BaseEntity<PayTypeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PayTypeBean>>getScheduler())
                .compose(mProvider.<BaseEntity<PayTypeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<PayTypeBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PayTypeBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });

    }


    /**
     * Requests Alipay data for BuyPosOrderId. Type is sent unchanged as a signed parameter, and
     * its values come from the caller. This method and the two after it pass an extra text
     * argument to BaseFlowAble, which the two fetch methods above do not.
     */
    public void AliPay(String BuyPosOrderId, int Type) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Type", Type);
        map.put("BuyPosOrderId", BuyPosOrderId);
        // Here the signature covers UserId, Type and BuyPosOrderId, in that map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AliPay(map)
                .compose(XApi.<BaseEntity<ALIPay>>getApiTransformer())
                .compose(XApi.<BaseEntity<ALIPay>>getScheduler())
                .compose(mProvider.<BaseEntity<ALIPay>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ALIPay>(mContext, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<ALIPay> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                            // For code 1008 the view gets onNotAuthError first and then onError
                            // below, so both callbacks run for the same failure. onError is not
                            // skipped in this case.
                            if (1008 == exception.getCode()) {
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);

                    }
                });

    }


    /**
     * Mirrors AliPay step for step, including the 1008 handling, but calls the WechatPay endpoint
     * and yields a WXPayBean.
     */
    public void WXPay(String BuyPosOrderId, int Type) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Type", Type);
        map.put("BuyPosOrderId", BuyPosOrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().WechatPay(map)
                .compose(XApi.<BaseEntity<WXPayBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WXPayBean>>getScheduler())
                .compose(mProvider.<BaseEntity<WXPayBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WXPayBean>(mContext, "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<WXPayBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                            if (1008 == exception.getCode()) {
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);
                    }
                });

    }

    /**
     * Pays without a Type parameter, so the signed map holds only UserId and BuyPosOrderId. The
     * server's reply is a plain string handed to onSuccess.
     */
    public void DyjPay(String BuyPosOrderId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("BuyPosOrderId", BuyPosOrderId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().DyjPay(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext, "支付中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                            // Same handling as the other pay methods: onNotAuthError runs, then
                            // onError still follows with the same message.
                            if (1008 == exception.getCode()) {
                                getV().onNotAuthError(exception.getMsg());
                            }
                        }
                        getV().onError(msg);
                    }
                });

    }
}
