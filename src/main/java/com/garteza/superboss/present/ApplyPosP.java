/*
 * Fetches the POS application data for the current user and hands it to ApplyPosActivity, or turns
 * a failure into a message for its onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.ApplyPosActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplyPosP extends XPresent<ApplyPosActivity> {
    public void GetPos() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        // Only UserId is signed, since it is the sole parameter; the signature is added last so
        // that it covers it.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().GetPos(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ApplyPosBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ApplyPosBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg = "";
                        // For example, a server error code gives the server's text, while a
                        // connection failure, or a non-network exception of another type, gives
                        // "网络不给力".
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
