/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalAllocationFP: a terminal list, a ProfitSetBean list, a distribute message, region
 * terminal results, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ProfitSetBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalAllocationFP;

import java.util.List;

public interface TerminalAllocationFV extends IView<TerminalAllocationFP> {
    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

    void onProfitSuccess(List<ProfitSetBean> model);

    void onDistributeSuccess(String message);

    /**
     * Region terminal lookups have their own error callback, separate from onError, and their
     * success data arrives as a String.
     */
    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);
}
