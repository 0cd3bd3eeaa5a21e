/*
 * Loads terminal module lists and order type lists from the server for a CustomizeTV view. It uses
 * a LifecycleProvider and Context given at construction rather than the attached view. Each
 * request builds a parameter map and signs it with the logged-in user's token. It then runs
 * through the API transformer, thread scheduling and lifecycle binding, and a BaseFlowAble
 * subscriber forwards the data or an error message to the view. Both requests call the stored
 * provider while composing, so it must be set through the constructor first.
 */
package com.garteza.superboss.present;

import android.content.Context;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.CustomizeTV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class CustomizeTP extends XPresent<CustomizeTV> {

    /**
     * Supplies bindToLifecycle for both requests, so a response arriving after the bound lifecycle
     * ends is not delivered to the view.
     */
    private LifecycleProvider mProvider;
    /**
     * Handed to each BaseFlowAble subscriber, independent of the attached view.
     */
    private Context mContext;

    public CustomizeTP(LifecycleProvider provider,Context context){
            mProvider=provider;
            mContext=context;
    }

    /**
     * Requests the modules for the given PosType and TerminalType; Position is always sent as 1,
     * so callers cannot choose it.
     */
    public void getList(int PosType,int TerminalType){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Position", 1);
        map.put("PosType",PosType);
        map.put("TerminalType", TerminalType);
        // Sign is put last so the map handed to getSignToken already holds UserId, Position,
        // PosType and TerminalType.
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetTerminalModules(map)
                .compose(XApi.<BaseEntity<List<TerminalModuleBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<TerminalModuleBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<TerminalModuleBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TerminalModuleBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<TerminalModuleBean>> t) throws Exception {
                        getV().onModuleSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Kept for network errors and for any failure that is not an
                        // ErrorResponseCodeException. Only a server error code replaces it with
                        // the server's message, and a null message becomes the text "null" through
                        // the concatenation.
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
     * Same flow as getList but sends only UserId and Sign, and delivers the result through
     * onPersonalTypeSuccess.
     */
    public void getOrderTypeList(){
        Map<String, Object> map=new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("Sign", StringUtil.getSignToken(map, AppTools.getLoginBean().getToken()));
        Api.getService().GetOrderTypeList(map)
                .compose(XApi.<BaseEntity<List<PersonalTypeBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<PersonalTypeBean>>>getScheduler())
                .compose(mProvider.<BaseEntity<List<PersonalTypeBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<PersonalTypeBean>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<PersonalTypeBean>> t) throws Exception {
                        getV().onPersonalTypeSuccess(t.getData());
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
