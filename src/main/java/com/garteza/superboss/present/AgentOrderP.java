/*
 * Requests one page of agent purchase orders filtered by search text, and passes either the result
 * or an error message to the order screen.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.AgentOrderBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AgentOrderActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AgentOrderP extends XPresent<AgentOrderActivity> {
    public void GetList(int Index, String Content) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("Content", Content);
        maps.put("Index", Index);
        // Index selects the page, and the page size always comes from AppConstant.PAGESIZE.
        maps.put("Size", AppConstant.PAGESIZE);
        // The signature is built from the map as filled so far, so it is added last.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().GetAgentBuyOrders(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentOrderBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<AgentOrderBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg = "";
                        // A server error code that is not a network error yields the server's own
                        // message, because appending to the empty string leaves just that message.
                        // Any other case, such as a network error or a different exception type,
                        // yields the fixed text "网络不给力".
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            errorMsg += (((ErrorResponseCodeException) e).getMsg());
                        } else {
                            errorMsg = "网络不给力";
                        }
                        getV().onError(errorMsg);
                    }
                });
    }
}
