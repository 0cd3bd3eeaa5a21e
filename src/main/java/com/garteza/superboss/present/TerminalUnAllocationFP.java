/*
 * Presenter for a fragment that lists terminals and distributes them. It loads terminal pages
 * filtered by use, pos and terminal type, looks up terminals in an id range, and sends chosen
 * terminal ids to a distribution request. Every request is a signed parameter map run on the API
 * transformer and scheduler. Each is bound to the fragment's lifecycle, and its results or error
 * texts are reported back through the fragment's callbacks.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.TerminalUnAllocationFragment;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class TerminalUnAllocationFP extends XPresent<TerminalUnAllocationFragment> {

    /**
     * Loads one page of terminals. Index selects the page, the size is fixed by
     * AppConstant.PAGESIZE, and Content is sent as given. Success passes the whole bean to
     * onSuccess.
     */
    public void GetList(int PosType, int UsedType, int TerminalType, int Index, String Content) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("UsedType", UsedType);
        map.put("PosType", PosType);
        map.put("TerminalType", TerminalType);
        map.put("Content", Content);
        map.put("Index", Index);
        map.put("Size", AppConstant.PAGESIZE);
        // Sign goes in last so it is computed over every other field in the map.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5Terminals(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        // The server's message is shown only for a response error code that is not
                        // a network failure. Any other failure shows the fixed fallback text.
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

    /**
     * Looks up terminals from StartTerminalId to EndTerminalId and returns the raw string result
     * to onGetRegionTerminalSuccess.
     */
    public void GetRegionTerminals(int PosType, int TerminalType, String StartTerminalId, String EndTerminalId) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("TerminalType", TerminalType);
        map.put("StartTerminalId", StartTerminalId);
        map.put("EndTerminalId", EndTerminalId);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5RegionTerminals(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity()) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onGetRegionTerminalSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        // Range lookups report failures through their own callback instead of
                        // onError.
                        getV().onGetRegionTerminalError(s);
                    }
                });
    }

    /**
     * Distributes the terminals listed in Ids under OrderId to DistributeUserId. Success passes
     * the response data to onDistributeSuccess, and failure reports through the shared onError.
     */
    public void AgentDistribute(int OrderId, int DistributeUserId,String Ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("OrderId", OrderId);
        map.put("DistributeUserId", DistributeUserId);
        map.put("Ids", Ids);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().AgentDistribute(map).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(getV().getActivity(),"下发中..") {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onDistributeSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String s = "";
                        if (!isNetWorkError && e instanceof ErrorResponseCodeException) {
                            s += ((ErrorResponseCodeException) e).getMsg();
                        } else {
                            s = "网络不给力";
                        }
                        getV().onError(s);
                    }
                });
    }

}
