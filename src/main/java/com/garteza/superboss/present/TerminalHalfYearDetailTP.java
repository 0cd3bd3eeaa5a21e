/*
 * Fetches the half-year qualification details of one terminal and passes either the result or an
 * error message to the view. The lifecycle provider and context given to the constructor are what
 * the request binds to and what BaseFlowAble receives, so both must be set before
 * GetHalfYearDetails runs.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.TerminalHalfYearDetailBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalHalfYearDetailTV;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：半年达标详情
 */
public class TerminalHalfYearDetailTP extends XPresent<TerminalHalfYearDetailTV> {
    /**
     * The request is bound to this provider's lifecycle, not to the view's.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public TerminalHalfYearDetailTP(LifecycleProvider provider, Context context) {
        mProvider = provider;
        mContext = context;
    }

    /**
     *
     * @param TerminalId 机具编号
     */
    public void GetHalfYearDetails(String TerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("TerminalId", TerminalId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        // Sign is computed over UserId and TerminalId before it is added to the map, matching how
        // the request is signed.
        Api.getService().GetHalfYearDetails(map).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(mProvider.bindToLifecycle()).subscribe(new BaseFlowAble<TerminalHalfYearDetailBean>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<TerminalHalfYearDetailBean> t) throws Exception {
                getV().onSuccess(t.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // The generic network message is kept unless the server returned an
                // ErrorResponseCodeException, whose message is shown instead.
                String errMsg="网络不给力";
                if (!isNetWorkError && (e instanceof ErrorResponseCodeException)) {
                    errMsg = "" + ((ErrorResponseCodeException) e).getMsg();
                }
                getV().onError(errMsg);
            }
        });
    }
}
