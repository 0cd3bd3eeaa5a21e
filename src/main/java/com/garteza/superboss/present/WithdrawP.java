/*
 * Wraps the two withdrawal calls for WithdrawActivity: GetBalance fetches the balance of one
 * wallet type and AccountCash submits a withdrawal. Both fill a parameter map and sign it last
 * with the login token. Each call then passes through the API transformer, the scheduler and the
 * activity's lifecycle binding, and reports to onGetBalanceSuccess, onWithdrawSuccess or onError.
 * The activity serves as lifecycle provider and as subscriber context, so both methods need an
 * attached view.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.WithdrawBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.WithdrawActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc  提现接口封装
 */
public class WithdrawP extends XPresent<WithdrawActivity> {

    public void GetBalance(int WalletType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("WalletType", WalletType);
        // The signing call sees UserId and WalletType as put above; Sign is added last so every
        // request field is in the map when it is computed.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetBalance(map)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        getV().onGetBalanceSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }

    public void AccountCash(int Amount,int WalletType, int ChannelType) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("ChannelType", ChannelType);
        map.put("Amount", Amount);
        map.put("WalletType", WalletType);
        // Signed only after all four request fields are in the map; Amount is passed as a whole
        // int with no conversion here.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountCash(map)
                .compose(XApi.<BaseEntity<WithdrawBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WithdrawBean>>getScheduler())
                .compose(getV().<BaseEntity<WithdrawBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WithdrawBean>(getV(), "提现中..") {
                    @Override
                    protected void onSuccess(BaseEntity<WithdrawBean> t) throws Exception {
                        // Both the returned data and the response message go to the view, whereas
                        // GetBalance passes only the data.
                        getV().onWithdrawSuccess(t.getData(), t.getMsg());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
