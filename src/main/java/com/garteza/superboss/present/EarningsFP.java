/*
 * Loads the account income summary and pages of wallet money records for the attached
 * EarningsFragment. Both requests take lifecycle binding from the fragment and pass its Activity
 * as the subscriber's Context. They should therefore run only while the fragment is attached both
 * to an Activity and to this presenter. Each request signs its parameters with the login token,
 * then reports data or an error text to the fragment.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.EarningsBean;
import com.garteza.superboss.model.WalletRecordBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.EarningsFragment;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EarningsFP extends XPresent<EarningsFragment> {

    /**
     * Sends UserId and Sign; the EarningsBean payload goes to onSuccess.
     */
    public void AccountIncome() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountIncome(map)
                .compose(XApi.<BaseEntity<EarningsBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsBean>>getScheduler())
                .compose(getV().<BaseEntity<EarningsBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Fallback for network errors and other failures; a non-network
                        // ErrorResponseCodeException replaces it with the server's message.
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Index picks the page of money records, each PAGESIZE long. This method and AccountIncome
     * both report failures through the same onError.
     */
    public void GetList(int Index){
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign comes after UserId, Index and Size, so all three are in the map given to
        // getSignToken.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetMoneyRecords(map)
                .compose(XApi.<BaseEntity<WalletRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<WalletRecordBean>>getScheduler())
                .compose(getV().<BaseEntity<WalletRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<WalletRecordBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<WalletRecordBean> t) throws Exception {
                        getV().onListSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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
