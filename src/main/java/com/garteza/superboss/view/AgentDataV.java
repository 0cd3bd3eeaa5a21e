/*
 * Contract for AgentDataP's screen: errors, the agent data bean, a list of key-value POS type
 * options, and the option picked from them.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AgentDataBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.AgentDataP;

import java.util.List;

public interface AgentDataV extends IView<AgentDataP> {

    void onError(String message);

    void onSuccess(AgentDataBean bean);

    void onAgentPosTypeSuccess(List<EnumBean.KVBean> kvBeans);

    void onPosTypeSelect(EnumBean.KVBean posType);
}
