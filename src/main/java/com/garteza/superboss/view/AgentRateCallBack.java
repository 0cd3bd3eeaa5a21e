/*
 * Single callback that hands back a list of AgentSimpleBean entries.
 */
package com.garteza.superboss.view;

import com.garteza.superboss.model.AgentSimpleBean;

import java.util.List;

public interface AgentRateCallBack {

    public void onAgentRateCall(List<AgentSimpleBean> agentRateSimpleBeans);
}
