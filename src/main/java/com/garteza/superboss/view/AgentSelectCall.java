/*
 * Single callback that hands back one selected AgentSimpleBean.
 */
package com.garteza.superboss.view;

import com.garteza.superboss.model.AgentSimpleBean;

public interface AgentSelectCall {
    void onAgentSelectCall(AgentSimpleBean agentSimpleBeans);
}
