/*
 * Declares a PosCountBean result callback, a TerminalModuleBean list callback and an error
 * callback, and binds the view through IView to TerminalModuleP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalModuleP;

import java.util.List;

public interface TerminalModuleV extends IView<TerminalModuleP>{
    void onSuccess(PosCountBean model);

    void onError(String message);

    /**
     * This onSuccess overload and the PosCountBean one are selected by static argument type.
     */
    void onSuccess(List<TerminalModuleBean> model);
}
