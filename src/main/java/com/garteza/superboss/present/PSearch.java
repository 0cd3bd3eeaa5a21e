/*
 * Fetches two lists for a search screen, query-time options and pay-way options, and hands them to
 * the ISearchV view. Both methods build a parameter map with the logged-in user's id and sign it
 * with the login token. They then run the service call through the XApi response transformer, the
 * scheduler transformer and the lifecycle binding from the injected provider before subscribing.
 * Results reach the view only when the payload is non-null. Failures are shown as a short toast on
 * the stored context and never reach the view.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.ISearchV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PSearch extends XPresent<ISearchV> {
    /**
     * Supplies bindToLifecycle, so each request stream ends with the lifecycle it is bound to. It
     * must be non-null before either fetch method is called.
     */
    private LifecycleProvider mProvider;
    /**
     * Used both by BaseFlowAble and by the failure toasts, so it must stay usable for as long as a
     * request can still complete.
     */
    private Context mContext;

    public PSearch(LifecycleProvider mProvider, Context mContext) {
        this.mProvider = mProvider;
        this.mContext = mContext;
    }

    public void GetQueryTime() {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed before the Sign key exists, so it covers only UserId. Any new
        // parameter must be put above this line to be included in the signature.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(map)
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchDateBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchDateBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // A null payload is dropped: the view gets no callback and no toast is
                        // shown.
                        if (t.getData() != null) {
                            getV().onQueryTimeSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        // Only an ErrorResponseCodeException outside a network error replaces the
                        // default text with the server's message. Network errors and any other
                        // throwable keep the default.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        com.garteza.baselib.T.showShort(mContext, msg);

                    }
                });
    }

    /**
     * Same request shape and error handling as GetQueryTime; only the endpoint, the payload type
     * and the view callback differ.
     */
    public void GetPayWay() {
        final Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetPayWay(map)
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<SearchPayWayBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<SearchPayWayBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchPayWayBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchPayWayBean>> t) throws Exception {
                        if (t.getData() != null) {
                            getV().onPayWaySuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            ErrorResponseCodeException exception = (ErrorResponseCodeException) e;
                            msg = "" + exception.getMsg();
                        }
                        // Errors here go to a toast, not to the view, so the screen gets no
                        // callback it could use to reset its state after a failure.
                        com.garteza.baselib.T.showShort(mContext, msg);
                    }
                });
    }
}
