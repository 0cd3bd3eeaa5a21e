/*
 * Presenter that loads settlement orders for a payment way and a query time, then passes the
 * returned list to its fragment. The request is signed with the login token, runs on the API
 * transformer and scheduler, and is bound to the fragment's lifecycle.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.TradeSettleBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TradeSettleFragment;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeAccountFP extends XPresent<TradeSettleFragment> {
    public void GetList(int PayWay,int QueryTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PayWay", PayWay);
        map.put("QueryTime", QueryTime);
        // Sign is added after UserId, PayWay and QueryTime so the signature covers all three
        // fields.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetSettlementOrders(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradeSettleBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradeSettleBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        // A server error code that is not a network failure shows the server's
                        // message. Every other failure shows the fixed fallback text.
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
