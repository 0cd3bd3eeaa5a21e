/*
 * Loads terminal counts for the terminal center. GetList signs UserId, PosType and TerminalType
 * with the login token and sends them to GetV5PosData through the XApi transformers and
 * bindToLifecycle. It hands the PosCountBean to the view's onSuccess, or a message text to
 * onError.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalCenterV;

import java.util.HashMap;
import java.util.Map;

/**
 * 机具中心
 */

public class TerminalCenterP extends XPresent<TerminalCenterV> {
    private Context mContext;
    /**
     * Composed into the request, so it must be non-null before GetList runs.
     */
    private LifecycleProvider mProvider;

    public TerminalCenterP(LifecycleProvider provider, Context mContext) {
        this.mProvider = provider;
        this.mContext = mContext;
    }

    /**
     * Sends no Index or Size, so the result is a single count bean rather than a page.
     */
    public void GetList(int PosType,int TerminalType){
        Map<String,Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PosType",PosType);
        map.put("TerminalType",TerminalType);
        // Sign is put after the other keys because getSignToken reads the map as filled at this
        // point.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetV5PosData(map)
                .compose(XApi.<BaseEntity<PosCountBean>>getApiTransformer())
                .compose(XApi.<BaseEntity<PosCountBean>>getScheduler())
                .compose(mProvider.bindToLifecycle())
                .subscribe(new BaseFlowAble<PosCountBean>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<PosCountBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        String msg = "网络不给力";
                        if (!isNetWorkError) {
                            if (e instanceof ErrorResponseCodeException) {
                                // The default text stays unless the server returned an error code;
                                // concatenation turns a null message into "null".
                                msg = "" + ((ErrorResponseCodeException) e).getMsg();
                            }
                        }
                        getV().onError(msg);
                    }
                });
    }

}
