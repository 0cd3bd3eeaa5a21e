/*
 * Presenter that loads payment orders for a payment way and a query time, then hands the list to
 * its fragment. The request is signed with the login token, runs on the API transformer and
 * scheduler, and is bound to the fragment's lifecycle.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.TradePayBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TradePaymentFragment;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradePayFP extends XPresent<TradePaymentFragment> {
    public void GetList(int PayWay,int QueryTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PayWay", PayWay);
        map.put("QueryTime", QueryTime);
        // Sign is the last field added, so it is computed over UserId, PayWay and QueryTime.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().TradeGetOrders(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradePayBean>>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradePayBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        // Only a response error code that is not a network failure shows the
                        // server's message. All other failures show the fixed fallback text.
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
