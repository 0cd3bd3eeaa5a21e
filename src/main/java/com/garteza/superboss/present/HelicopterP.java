/*
 * Fetches upgrade information for the logged-in user and passes it to the attached
 * HelicopterX5Activity. The single request signs its parameter map with the login token, then runs
 * through the API transformer, thread scheduling and the activity's lifecycle binding. A
 * BaseFlowAble subscriber built from the activity then receives either the HelicopterBean or an
 * error text.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.HelicopterBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.HelicopterX5Activity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class HelicopterP extends XPresent<HelicopterX5Activity> {


    public void GetUpgrade(){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is added after UserId so the map passed to getSignToken contains it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUpgrade(map)
                .compose(XApi.<BaseEntity<HelicopterBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<HelicopterBean>>getScheduler())
                .compose(getV().<BaseEntity<HelicopterBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<HelicopterBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<HelicopterBean> t) throws Exception {
                        getV().onGetInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Kept for network errors and other exceptions; only a non-network
                        // ErrorResponseCodeException swaps in the server's message, and a null
                        // message becomes "null".
                        String msg="网络不给力";
                        if(!isNetWorkError&&e instanceof ErrorResponseCodeException){
                            ErrorResponseCodeException exception=(ErrorResponseCodeException)e;
                            msg=""+exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }
}
