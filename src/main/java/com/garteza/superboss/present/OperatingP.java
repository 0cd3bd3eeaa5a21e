/*
 * Fetches four sets of platform data for the logged-in user and hands each result to the
 * OperatingV view. Every request takes the same path: build a map holding the user id, sign it
 * with the login token, send it through Api.getService(), pass it through XApi's transformer and
 * scheduler, bind it to the stored lifecycle provider, then subscribe with a BaseFlowAble built on
 * the stored context. A success calls a view callback with the response data, and a failure calls
 * onError with a message. Callbacks reach the view through getV().
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.OperatingEarningBean;
import com.garteza.superboss.model.OperatingHistoryBean;
import com.garteza.superboss.model.OperatingHomeBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.OperatingV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperatingP extends XPresent<OperatingV> {

    /**
     * Lifecycle source for each request's bindToLifecycle, so a pending call stops delivering to
     * the view once that lifecycle ends.
     */
    private LifecycleProvider mProvider;
    /**
     * Context handed to every BaseFlowAble subscriber this presenter creates.
     */
    private Context mContext;

    public OperatingP(LifecycleProvider provider, Context context){
        this.mProvider = provider;
        this.mContext = context;
    }

    // 首页数据
    public void GetPlatformMainInfo(){
        // Sign is put after the other entries, so when getSignToken runs the map holds only
        // UserId.
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        // The home data arrives as a single OperatingHomeBean, not a list, and goes to
        // onHomeSuccess.
        Api.getService().PlatformMainInfo(params)
                .compose(XApi.<BaseEntity<OperatingHomeBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<OperatingHomeBean>>getScheduler())
                .compose(mProvider.<BaseEntity<OperatingHomeBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<OperatingHomeBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<OperatingHomeBean> data) throws Exception {
                        getV().onHomeSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        String msg = "";
                        // A server message is shown only for a non-network failure that carries an
                        // ErrorResponseCodeException. A network failure, or any other throwable,
                        // shows the fixed poor-network text.
                        if (!netWork && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                            msg += exception.getMsg();
                        } else {
                            msg += "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Requests the income detail list with the same signing and error handling as the home
     * request, and passes the list of OperatingEarningBean to onEarningSuccess.
     */
    public void GetPlatformIncomeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().PlatformIncomeDetail(params)
                .compose(XApi.<BaseEntity<List<OperatingEarningBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingEarningBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingEarningBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingEarningBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingEarningBean>> data) throws Exception {
                        getV().onEarningSuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        String msg = "";
                        if (!netWork && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                            msg += exception.getMsg();
                        } else {
                            msg += "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Calls the PlatformTradeDetail endpoint and, like HistoryTradeDetail, delivers a list of
     * OperatingHistoryBean to onHistorySuccess, so the callback alone does not tell the view which
     * of the two requests answered.
     */
    public void GetPlatformDataDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().PlatformTradeDetail(params)
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingHistoryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingHistoryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingHistoryBean>> data) throws Exception {
                        getV().onHistorySuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        String msg = "";
                        if (!netWork && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                            msg += exception.getMsg();
                        } else {
                            msg += "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * Fetches the history trade list. It shares onHistorySuccess with GetPlatformDataDetail, so if
     * both requests are in flight, their results reach the view in the order the responses arrive.
     */
    public void HistoryTradeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", AppTools.getLoginBean().getUserId());
        params.put("Sign", StringUtil.getSignToken(params, AppTools.getLoginBean().getToken()));
        Api.getService().HistoryTradeDetail(params)
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<OperatingHistoryBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<OperatingHistoryBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<OperatingHistoryBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<OperatingHistoryBean>> data) throws Exception {
                        getV().onHistorySuccess(data.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean netWork) throws Exception {
                        // The message is chosen as in the other requests: the server text for a
                        // coded error, otherwise the network fallback.
                        String msg = "";
                        if (!netWork && t instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) t;
                            msg += exception.getMsg();
                        } else {
                            msg += "网络不给力";
                        }
                        getV().onError(msg);
                    }
                });
    }


}
