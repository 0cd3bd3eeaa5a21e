/*
 * Requests income detail and income sums for the logged-in user and reports them to an
 * EarningsDetailTV. Lifecycle binding and the subscriber's Context come from the provider and
 * Context passed into the constructor, not from the view. Both requests sign their parameter map
 * with the login token and run through the API transformer, scheduling and lifecycle steps. Both
 * send their results to onSuccess, which receives an EarningsDetailBean in one case and a list of
 * EarningsSummaryBean in the other.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.EarningsDetailBean;
import com.garteza.superboss.model.EarningsSummaryBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.EarningsDetailTV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarningsDetailTP  extends XPresent<EarningsDetailTV> {
    /**
     * Binds each request to this provider's lifecycle, so responses arriving after that lifecycle
     * ends are not delivered.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public EarningsDetailTP(LifecycleProvider provider, Context context){
        mProvider=provider;
        mContext=context;
    }

    /**
     * Sends only UserId and Sign; the result arrives at onSuccess as one EarningsDetailBean.
     */
    public void AccountIncomeDetail(){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AccountIncomeDetail(map)
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<EarningsDetailBean>>getScheduler())
                .compose(mProvider.<BaseEntity<EarningsDetailBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<EarningsDetailBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<EarningsDetailBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Network errors and unexpected exceptions keep this text; a server
                        // ErrorResponseCodeException supplies its own message instead.
                        String msg="网络不给力";
                        if(!isNetWorkError&&e instanceof ErrorResponseCodeException){
                            ErrorResponseCodeException exception=(ErrorResponseCodeException)e;
                            msg=""+exception.getMsg();
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * TimeType is passed through unchanged and is in the signed map, because Sign is added after
     * it. The result arrives at onSuccess as a List of EarningsSummaryBean.
     */
    public void GetIncomeSum(int TimeType){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("TimeType", TimeType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetIncomeSum(map)
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<EarningsSummaryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<EarningsSummaryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<EarningsSummaryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<EarningsSummaryBean>> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Same message selection as in AccountIncomeDetail's failure handler.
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
