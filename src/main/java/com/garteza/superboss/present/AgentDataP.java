/*
 * Loads POS type options and agent data for the agent data screen, and lets the user pick a type
 * from a popup menu. GetAgentPosType fetches the type list and passes it to the view only when it
 * is non-empty. showPosType takes such a list, shows its names and returns the picked entry
 * through onPosTypeSelect. AgentData then requests data for one agent and one type id. Each
 * request signs its parameters with the login token and reports its result or error through the
 * view.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.garteza.baselib.T;
import com.garteza.superboss.model.AgentDataBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.AgentDataActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AgentDataP extends XPresent<AgentDataActivity> {
    public void showPosType(List<EnumBean.KVBean> posType){
        // An empty list only shows a short toast and opens no menu.
        if(posType.isEmpty()){
            T.showShort(getV(), "没有数据");
            return;
        }

        // The menu holds names only, so the click handler below must map the clicked text back to
        // its entry.
        List<String> names = posType.stream()
                .map(kvBean -> kvBean.getName())
                .collect(Collectors.toList());
        PopMenu.build()
                .setMenuList((List)names)
                .setOnMenuItemClickListener(new OnMenuItemClickListener<PopMenu>() {
                    @Override
                    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
                        // The entry is found by name in list order, so if two entries share a
                        // name, the first one is always chosen.
                        EnumBean.KVBean kvBean=posType.stream().filter(kvBean1 -> kvBean1.getName().equals(text)).findFirst().get();
                        if(kvBean!=null){
                            getV().onPosTypeSelect(kvBean);
                        }
                        return false;
                    }
                })
                .show();
    }
    public void GetAgentPosType() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        // The signature is computed from the map as filled so far, so it is put last; any key
        // added after it would not be covered.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().GetEnum(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<EnumBean>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<EnumBean> t) throws Exception {
                        List<EnumBean.KVBean> posType = t.getData().getPosType();
                        // A null or empty list is reported as an error rather than a success, so
                        // onAgentPosTypeSuccess only ever receives at least one entry.
                        if (posType == null || posType.isEmpty()) {
                            getV().onError("没有产品数据");
                        } else {
                            getV().onAgentPosTypeSuccess(posType);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The failure text comes from AppTools.getFailureMessage, which gets both
                        // the exception and the network-error flag.
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });

    }

    public void AgentData(int AgentId, int PosType) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("UserId", AppTools.getLoginBean().getUserId());
        maps.put("AgentId", AgentId);
        maps.put("PosType", PosType);
        // The signature goes in after AgentId and PosType so that both are covered by it.
        maps.put("Sign", StringUtil.getSignToken(maps, AppTools.getLoginBean().getToken()));
        Api.getService().AgentData(maps)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<AgentDataBean>(getV(), "获取数据中..") {
                    @Override
                    protected void onSuccess(BaseEntity<AgentDataBean> t) throws Exception {
                        getV().onSuccess(t.getData());
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        getV().onError(AppTools.getFailureMessage(e, isNetWorkError));
                    }
                });
    }
}
