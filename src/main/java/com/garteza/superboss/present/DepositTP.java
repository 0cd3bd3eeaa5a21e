/*
 * Loads deposit information for the logged-in user: the current deposit, a paged history of
 * deposit records and a paged history of used records. The three methods share one shape: fill a
 * parameter map and sign it with the login token. The request then passes through the API
 * transformer, thread scheduling and the stored provider's lifecycle binding. A BaseFlowAble
 * subscriber passes the payload to the matching DepositTV callback, or an error text to onError.
 * Paging follows the caller's Index, and the page size is fixed by AppConstant.PAGESIZE.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.DepositBean;
import com.garteza.superboss.model.DepositRecordBean;
import com.garteza.superboss.model.DepositUsedRecordBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.DepositTV;

import java.util.HashMap;
import java.util.Map;

public class DepositTP extends XPresent<DepositTV> {

    /**
     * Source of bindToLifecycle for all three requests; it must be set through the constructor
     * before any call.
     */
    private LifecycleProvider mProvider;
    private Context mContext;

    public DepositTP(LifecycleProvider provider,Context context){
        mProvider=provider;
        mContext=context;
    }

    /**
     * Sends only UserId and Sign; the single DepositBean result goes to onDepositSuccess.
     */
    public void getDyj(){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        // Added last so the map given to getSignToken already holds UserId.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetDyj(map)
                .compose(XApi.<BaseEntity<DepositBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<DepositBean>>getScheduler())
                .compose(mProvider.<BaseEntity<DepositBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DepositBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<DepositBean> t) throws Exception {
                        getV().onDepositSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Fixed fallback text, replaced by the server's message only for a
                        // non-network ErrorResponseCodeException; a null message there ends up as
                        // the string "null".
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
     * Index selects the page the caller wants. The method keeps no paging state, so successive
     * pages come only from the caller passing successive Index values.
     */
    public void GetDyjRecords(int Index){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign is computed after Index and Size are put, so the map handed to getSignToken
        // contains UserId, Index and Size.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetDyjRecords(map)
                .compose(XApi.<BaseEntity<DepositRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<DepositRecordBean>>getScheduler())
                .compose(mProvider.<BaseEntity<DepositRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DepositRecordBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<DepositRecordBean> t) throws Exception {
                        getV().onDepositRecordSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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
     * Uses the same paging parameters as GetDyjRecords but calls GetUsedDyjRecords and reports
     * through onDepositUsedRecordSuccess. All three requests share onError, so the view cannot
     * tell from that callback alone which request failed.
     */
    public void GetDyjUsedRecords(int Index){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetUsedDyjRecords(map)
                .compose(XApi.<BaseEntity<DepositUsedRecordBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<DepositUsedRecordBean>>getScheduler())
                .compose(mProvider.<BaseEntity<DepositUsedRecordBean>>bindToLifecycle())
                .subscribe(new BaseFlowAble<DepositUsedRecordBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<DepositUsedRecordBean> t) throws Exception {
                        getV().onDepositUsedRecordSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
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
