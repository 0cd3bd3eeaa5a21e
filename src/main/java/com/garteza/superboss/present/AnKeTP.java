/*
 * Loads one page of team detail data and reports it to an AnKeTV view. Unlike the activity-bound
 * presenters, it takes a lifecycle provider and a context in its constructor. The provider ends
 * the subscription with its lifecycle, and the context is handed to BaseFlowAble, while results
 * and errors still go to the view through getV().
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.AnKeBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.AnKeTV;

import java.util.HashMap;
import java.util.Map;

public class AnKeTP extends XPresent<AnKeTV> {

    /**
     * This is the source of the lifecycle binding for requests; it is set once in the constructor
     * and never replaced.
     */
    private LifecycleProvider mProvider;
    /**
     * This context is passed to BaseFlowAble together with the text "数据加载中..".
     */
    private Context mContext;

    public AnKeTP(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    public void GetList(int Index) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("Index", Index);
        maps.put("Size", AppConstant.PAGESIZE);
        // The signature is computed from UserId, Index and Size as already put, so it is added
        // last.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().AnKeTeamDetail(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<AnKeBean>(mContext, "数据加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<AnKeBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg = "";
                        // Only a non-network ErrorResponseCodeException shows the server message;
                        // every other failure shows "网络不给力".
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
