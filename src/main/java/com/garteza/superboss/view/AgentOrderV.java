/*
 * Receives either an error message or the loaded AgentOrderBean from AgentOrderP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AgentOrderBean;
import com.garteza.superboss.present.AgentOrderP;

public interface AgentOrderV extends IView<AgentOrderP> {

    void onError(String message);

    void onSuccess(AgentOrderBean bean);
}
