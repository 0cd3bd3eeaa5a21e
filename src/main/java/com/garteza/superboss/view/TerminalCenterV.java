/*
 * Declares a String query, onGetSearchText, that the implementing view answers. It also declares a
 * PosCountBean success callback and an error callback, and binds the view through IView to
 * TerminalCenterP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalCenterP;

public interface TerminalCenterV extends IView<TerminalCenterP>{
    String onGetSearchText();

    void onSuccess(PosCountBean model);

    void onError(String message);

}
