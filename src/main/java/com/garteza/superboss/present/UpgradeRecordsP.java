/*
 * Loads the logged-in user's upgrade record list from the server and hands it to the view. GetList
 * builds a signed parameter map and runs the GetLevelOrders call through the API transformer, the
 * scheduler and the lifecycle binding. It then routes the decoded list to the view's onSuccess, or
 * a message to its onError. The lifecycle provider and context come in through the constructor
 * instead of from the view.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.UpgradeRecordsBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.UpgradeRecordsV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc  晋级流水
 */
public class UpgradeRecordsP extends XPresent<UpgradeRecordsV> {

    /**
     * Its bindToLifecycle is composed into the request, so the subscription ends when that
     * lifecycle ends.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public UpgradeRecordsP(LifecycleProvider provider, Context context) {
        this.mProvider = provider;
        this.mContext = context;
    }

    public void GetList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Sign is computed from the map as it stands here, holding only UserId, so any new request
        // parameter must be put before this line to be passed to the signing call.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetLevelOrders(map)
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<UpgradeRecordsBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<UpgradeRecordsBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<UpgradeRecordsBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<UpgradeRecordsBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String message = "";
                        // A network error, and any failure not of type ErrorResponseCodeException,
                        // both show the generic poor-network text; only server error-code failures
                        // pass their own message through.
                        if (isNetWorkError || !(e instanceof ErrorResponseCodeException)) {
                            //网络不给力
                            message = "网络不给力";
                        } else {
                            ErrorResponseCodeException ex = (ErrorResponseCodeException) e;
                            message = message + ex.getMsg();
                        }
                        getV().onError(message);
                    }
                });
    }
}
