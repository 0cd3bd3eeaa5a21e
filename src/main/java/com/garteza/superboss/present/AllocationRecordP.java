/*
 * Fetches receive records for the allocation record screen one page at a time, filtered by POS
 * type, terminal type, a query-time option and search text, and separately fetches the list of
 * query-time options. Both requests sign their parameters with the login token and are bound to
 * the activity's lifecycle. A failure to load records reaches the view through onError, whereas a
 * failure to load the query-time options is only shown as a toast.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.T;
import com.garteza.superboss.model.ReceiveRecordBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.AllocationRecordActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllocationRecordP extends XPresent<AllocationRecordActivity> {
    public void GetList(int PosType,int TerminalType,int QueryTime,String Content,int Index){
        Map<String,Object> maps=new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("PosType", PosType);
        maps.put("TerminalType", TerminalType);
        maps.put("QueryTime", QueryTime);
        maps.put("Content", Content);
        maps.put("Index", Index);
        maps.put("Size", AppConstant.PAGESIZE);
        // The signature covers every filter added above, so it must stay the last entry put into
        // the map.
        maps.put("Sign", StringUtil.getSignToken(maps,AppTools.getLoginBean().getToken()));
        Api.getService().GetReceiveRecords(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<ReceiveRecordBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<ReceiveRecordBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg="";
                        // For example, a non-network ErrorResponseCodeException gives its getMsg()
                        // text, while a timeout flagged as a network error gives "网络不给力".
                        if(!isNetWorkError && e instanceof ErrorResponseCodeException){
                            errorMsg +=(((ErrorResponseCodeException) e).getMsg());
                        }else{
                            errorMsg="网络不给力";
                        }
                        getV().onError(errorMsg);
                    }
                });
    }

    public void GetQueryTime(){
        Map<String,Object> maps=new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("Sign", StringUtil.getSignToken(maps,AppTools.getLoginBean().getToken()));
        Api.getService().GetQueryTime(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<SearchDateBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<SearchDateBean>> t) throws Exception {
                        // When the data is null the view gets no call at all, neither
                        // onDateSuccess nor onError.
                        if(t.getData()!=null){
                            getV().onDateSuccess(t.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String errorMsg="";
                        if(!isNetWorkError && e instanceof ErrorResponseCodeException){
                            errorMsg +=(((ErrorResponseCodeException) e).getMsg());
                        }else{
                            errorMsg="网络不给力";
                        }
                        // Unlike GetList, this failure path does not call the view; the message
                        // only appears as a short toast.
                        T.showShort(mContext, errorMsg);
                    }
                });
    }
}
