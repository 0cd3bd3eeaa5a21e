/*
 * Presenter that fetches one order's details for its activity. A boolean chooses between an
 * online-order endpoint and a pos-order endpoint. Both send the same signed map, return the same
 * detail bean type, and report through the same view callbacks. Each request is bound to the
 * activity's lifecycle.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.PayOrderDetailBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TradeDetailActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TradeDetailP extends XPresent<TradeDetailActivity> {
    public void getDetail(int Id,boolean isOnLineOrder) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", Id);
        // The map is signed once and reused for whichever endpoint is chosen below.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // True calls GetPayOrderDetail and false calls GetPosOrderDetail. Apart from the endpoint,
        // the two branches are identical, so a change to one branch's handling should be made in
        // the other as well.
        if(isOnLineOrder){
            Api.getService().GetPayOrderDetail(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new BaseFlowAble<PayOrderDetailBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<PayOrderDetailBean> t) throws Exception {
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String s = "";
                            // Shows the server's message for a response error code that is not a
                            // network failure. Otherwise it shows the fixed fallback text.
                            if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                                s += ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                            getV().onError(s);
                        }
                    });
        }else{
            Api.getService().GetPosOrderDetail(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new BaseFlowAble<PayOrderDetailBean>(getV()) {
                        @Override
                        protected void onSuccess(BaseEntity<PayOrderDetailBean> t) throws Exception {
                            getV().onSuccess(t.getData());
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            String s = "";
                            if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                                s += ((ErrorResponseCodeException) e).getMsg();
                            } else {
                                s = "网络不给力";
                            }
                            getV().onError(s);
                        }
                    });
        }
    }
}
