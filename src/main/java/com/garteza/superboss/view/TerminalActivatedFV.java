/*
 * Declares a TerminalActivatedBean success callback and an error callback, and binds the view
 * through IView to TerminalActivatedFP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalActivatedFP;

public interface TerminalActivatedFV extends IView<TerminalActivatedFP>{
    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

}
