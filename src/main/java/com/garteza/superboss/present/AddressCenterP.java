/*
 * Presenter for AddressCenterActivity that loads the login user's addresses with a signed request
 * and passes the list to onSuccess, or a message to onError.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AddressCenterActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressCenterP extends XPresent<AddressCenterActivity> {

    public void GetAddress() {
        Map<String, Object> map = new HashMap<>();
        // UserId is the only key besides Sign, so the signature covers just the user id.
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));

        Api.getService()
                .GetAddress(map)
                .compose(XApi.<BaseEntity<List<AddressBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<AddressBean>>>getScheduler())
                .compose(getV().<BaseEntity<List<AddressBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<AddressBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<AddressBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The default tip stays for network errors and any exception other than
                        // ErrorResponseCodeException; otherwise the server's message is shown, and
                        // a null message becomes the text "null" through string concatenation.
                        String tip = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException error = (ErrorResponseCodeException) e;
                            tip = "" + error.getMsg();

                        }
                        getV().onError(tip);
                    }
                });
    }


}
