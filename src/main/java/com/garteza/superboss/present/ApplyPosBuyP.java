/*
 * Drives the POS purchase screen: GetPosInfo loads details for one POS type, and BuyPos submits an
 * order. Both methods sign their parameters with the login token and bind to the activity's
 * lifecycle. On failure, a server error code becomes the server's message, and any other failure
 * becomes a fixed network text; either way the message goes to onError. A success goes to
 * onGetInfoSuccess or to onBuySuccess respectively.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.ApplyPosBuyBean;
import com.garteza.superboss.model.CreateOrderResult;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.ApplyPosBuyActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ApplyPosBuyP extends XPresent<ApplyPosBuyActivity> {
    public void GetPosInfo(int PosType) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("PosType", PosType);
        // The signature is built from UserId and PosType, so it must be put after them.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().GetPosInfo(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ApplyPosBuyBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ApplyPosBuyBean> t) throws Exception {
                        getV().onGetInfoSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            errorMsg += (((ErrorResponseCodeException) e).getMsg());
                        } else {
                            errorMsg = "网络不给力";
                        }
                        getV().onError(errorMsg);
                    }
                });
    }

    /**
     * All values are sent exactly as passed. TotalMoney is not derived here from Price and Count.
     */
    public void BuyPos(int PosType, int Price, int TotalMoney, int Count, int AddressId, String Remark) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("PosType", PosType);
        maps.put("Price", Price);
        maps.put("TotalMoney", TotalMoney);
        maps.put("Count", Count);
        maps.put("AddressId", AddressId);
        maps.put("Remark", Remark);
        // Remark is already in the map, so it is covered by the signature along with the amounts
        // and AddressId.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().BuyPos(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<CreateOrderResult>(getV(), "提交订单中..") {
                    @Override
                    protected void onSuccess(BaseEntity<CreateOrderResult> t) throws Exception {
                        getV().onBuySuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg = "";
                        // A non-network ErrorResponseCodeException gives its getMsg() text;
                        // anything else gives "网络不给力".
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
