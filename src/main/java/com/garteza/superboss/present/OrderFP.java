/*
 * Pages through orders filtered by the view's state and a search text, and confirms single orders.
 * GetList asks the view through isMine() which list it wants and picks the shop's own orders or
 * its sub-shops' orders. Both paths pass an OrderBean page to onSuccess. Every request is signed
 * with the login token, bound to the lifecycle provider from the constructor, and reports a
 * failure to onError as either a server message or a network fallback.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.OrderFV;

import java.util.HashMap;
import java.util.Map;

public class OrderFP extends XPresent<OrderFV> {

    /**
     * Lifecycle source used by bindToLifecycle on each request, so responses stop reaching the
     * view once it ends.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public OrderFP(LifecycleProvider provider, Context context){
        this.mProvider = provider;
        this.mContext = context;
    }

    /**
     * Index is the page number sent to the server, and Size is fixed at AppConstant.PAGESIZE. The
     * state filter is not a parameter: it is read from the view, so whatever state the view holds
     * at the moment of the call is what gets sent.
     */
    public void GetList(int Index, String Content){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("State", getV().getState());
        params.put("Content", Content);
        params.put("Index", Index);
        params.put("Size", AppConstant.PAGESIZE);
        // getSignToken receives the map with UserId, State, Content, Index and Size already
        // present.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        // isMine() picks the endpoint: true requests GetShopOrders and false requests
        // GetSubShopOrders. Both use the same params map and the same success and failure
        // handling.
        if(getV().isMine()){
            Api.getService().GetShopOrders(params)
                    .compose(XApi.<BaseEntity<OrderBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<OrderBean>>getScheduler())
                    .compose(mProvider.<BaseEntity<OrderBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<OrderBean>(mContext) {
                        @Override
                        protected void onSuccess(BaseEntity<OrderBean> data) throws Exception {
                            getV().onSuccess(data.getData());
                        }

                        @Override
                        protected void onFailure(Throwable t, boolean netWork) throws Exception {
                            String msg = "";
                            // A coded server error that is not a network failure shows its own
                            // message. Anything else shows the network fallback text.
                            if (!netWork && t instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                                msg += exception.getMsg();
                            } else {
                                msg += "网络不给力";
                            }
                            getV().onError(msg);
                        }
                    });
        } else {
            Api.getService().GetSubShopOrders(params)
                    .compose(XApi.<BaseEntity<OrderBean>>getApiTransformer())
                    .compose(XApi.<BaseEntity<OrderBean>>getScheduler())
                    .compose(mProvider.<BaseEntity<OrderBean>>bindToLifecycle())
                    .subscribe(new BaseFlowAble<OrderBean>(mContext) {
                        @Override
                        protected void onSuccess(BaseEntity<OrderBean> data) throws Exception {
                            getV().onSuccess(data.getData());
                        }

                        @Override
                        protected void onFailure(Throwable t, boolean netWork) throws Exception {
                            String msg = "";
                            if (!netWork && t instanceof ErrorResponseCodeException) {
                                ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                                msg += exception.getMsg();
                            } else {
                                msg += "网络不给力";
                            }
                            getV().onError(msg);
                        }
                    });
        }
    }

    /**
     * Confirms one order by its id and passes the server's string reply to onOrderConfirmSuccess.
     * This method does not reload the order list.
     */
    public void ConfirmOrder(int orderId){
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("OrderId", orderId);
        // OrderId is in the map before signing, so the signed map holds both UserId and OrderId.
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));

        Api.getService().ConfirmOrder(params)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.<BaseEntity<String>>bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> data) throws Exception {
                        getV().onOrderConfirmSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        String msg = "";
                        if (!netWork && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                            msg += exception.getMsg();
                        } else {
                            msg += "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

}
