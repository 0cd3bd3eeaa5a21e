/*
 * Runs the requests of the terminal allocation screen: a filtered page of terminals for single
 * allocation, a start-to-end range lookup, and the profit rates for a PosType. Each call fills a
 * HashMap with the logged-in UserId and its parameters and adds Sign computed from that map and
 * the login token. It then passes the Api call through the XApi transformers and bindToLifecycle
 * and subscribes with a BaseFlowAble. Results go to the matching TerminalAllocationFV callback.
 * Failures become either the default text or the server's message and go to onError, except the
 * range lookup, which uses onGetRegionTerminalError.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.ProfitSetBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalAllocationFV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调拨
 */

public class TerminalAllocationFP extends XPresent<TerminalAllocationFV> {
    /**
     * Given to each BaseFlowAble subscriber.
     */
    private Context mContext;
    /**
     * Composed into every request, so it must be set before any request method is called.
     */
    private LifecycleProvider mProvider;

    public TerminalAllocationFP(LifecycleProvider provider, Context mContext) {
        this.mProvider = provider;
        this.mContext = mContext;
    }

    /**
     * 单个调拨
     * @param PosType 机具类型
     * @param Content 筛选内容
     */
    public void GetSingleList(int PosType, int Index, int TerminalType, String Content) {
        // Index comes before TerminalType here, the reverse of GetActivatedList in the activation
        // presenter; both are int, so swapped arguments still compile.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        map.put("Content",Content);
        map.put("Index",Index);
        map.put("Size",AppConstant.PAGESIZE);
        // Sign is computed last from the filled map, so every other key must be put before it.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5TargetTerminals(map)
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<TerminalActivatedBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<TerminalActivatedBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<TerminalActivatedBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                // The "" prefix turns a null server message into the text "null";
                                // any other exception or a network error keeps the default text.
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

    /**
     * 区域调拨
     */
    public void GetRegionTerminals(int PosType,int TerminalType,String StartTerminalId,String EndTerminalId){
        // Sends the same keys as the activation presenter's GetRegionTerminals, but to
        // GetV5RegionTerminals, and passes the returned string to onGetRegionTerminalSuccess.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId",AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        map.put("StartTerminalId",StartTerminalId);
        map.put("EndTerminalId",EndTerminalId);
        map.put("Sign",StringUtil.getSignToken(map,AppTools.getLoginBean().getToken()));
        Api.getService().GetV5RegionTerminals(map)
                .compose(XApi.<BaseEntity<String>>getApiTransformer())
                .compose(XApi.<BaseEntity<String>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<String>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> t) throws Exception {
                        getV().onGetRegionTerminalSuccess(t.getData());
                    }
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onGetRegionTerminalError(msg);
                    }
                });
    }


    public void GetProfitRate(int PosType) {
        // Signs only UserId and PosType and sends no paging keys; the whole ProfitSetBean list
        // goes to onProfitSuccess.
        Map<String,Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType", PosType);
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetProfitRate(map)
                .compose(XApi.<BaseEntity<List<ProfitSetBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<ProfitSetBean>>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<List<ProfitSetBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ProfitSetBean>> t) throws Exception {
                        getV().onProfitSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

}
