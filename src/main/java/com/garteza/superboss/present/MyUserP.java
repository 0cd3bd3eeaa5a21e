/*
 * Presenter for the sub-user overview screen: GetSubUserCount sends the logged-in UserId with a
 * token-based Sign, runs the request through the API transformer, the scheduler and the activity's
 * lifecycle binding, and passes the resulting MyUserBean to the activity's onSuccess.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.MyUserBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.MyUserActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class MyUserP extends XPresent<MyUserActivity> {

    public void GetSubUserCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetSubUserCount(map)
                .compose(XApi.<BaseEntity<MyUserBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<MyUserBean>>getScheduler())
                .compose(getV().<BaseEntity<MyUserBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<MyUserBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<MyUserBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Only a server error code shows its own message (null becomes "null");
                        // network errors and all other errors give the same "network is poor" text
                        // to onError.
                        String msg;
                        if (isNetWorkError) {
                            msg = "网络不给力";
                        } else if (e instanceof ErrorResponseCodeException) {
                            msg = ((ErrorResponseCodeException) e).getMsg() + "";
                        } else {
                            msg = "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }
}
