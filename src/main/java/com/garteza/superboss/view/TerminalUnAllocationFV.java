package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalUnAllocationFP;

/**
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalUnAllocationFP: a terminal list, a distribute message, and errors. Region terminal
 * lookups report through their own pair of String callbacks.
 */
public interface TerminalUnAllocationFV extends IView<TerminalUnAllocationFP> {
    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

    void onDistributeSuccess(String message);

    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);
}
