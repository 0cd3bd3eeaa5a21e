/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalManagerP: terminal list and summary results, single and batch active type changes,
 * distribution, callback results, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalBean;
import com.garteza.superboss.model.TerminalSummaryBean;
import com.garteza.superboss.present.TerminalManagerP;

public interface TerminalManagerV extends IView<TerminalManagerP> {

    void onSuccess(TerminalBean model);

    void onSummarySuccess(TerminalSummaryBean model);

    void onError(String message);

    /**
     * The list position and the new activeType arrive with the message; onCallbackSuccess takes a
     * position too, but as its last parameter.
     */
    void onChangeActiveTypeSuccess(int position, String activeType, String message);

    void onDistributeSuccess(String message);

    void onBatchChangeActiveTypeSuccess(String message);

    void onCallbackSuccess(String message, int position);
}
