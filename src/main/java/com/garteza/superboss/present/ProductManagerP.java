/*
 * Loads product management data for ProductManagerActivity, using the activity's current machine
 * type. The request map carries the user id and the value of getV().getPosType(), signed with the
 * login token. The activity also serves as lifecycle provider and context, and it receives either
 * the result or the error text.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.ProductManagerBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.ProductManagerActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 废弃
 */
@Deprecated
public class ProductManagerP extends XPresent<ProductManagerActivity> {
    public void AgentGetInfo() {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The type is read from the view once, when the call is made. A later change in the view
        // needs another call to take effect.
        map.put("Type", getV().getPosType());
        // The signature covers UserId and Type, both put before it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().CommodityManagement(map)
                .compose(XApi.<BaseEntity<ProductManagerBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<ProductManagerBean>>getScheduler())
                .compose(getV().<BaseEntity<ProductManagerBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<ProductManagerBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ProductManagerBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Falls back to this text unless the failure is an
                        // ErrorResponseCodeException outside a network error; the text then goes
                        // to the view's onError.
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }
}
