/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalDistributeP: a terminal list, a distribute message, and errors. Region terminal lookups
 * report through a separate pair of String callbacks.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalDistributeP;

public interface TerminalDistributeV extends IView<TerminalDistributeP>{

    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

    void onDistributeSuccess(String message);

    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);
}
