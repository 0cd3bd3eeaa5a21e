/*
 * Declares a TerminalHalfYearDetailBean success callback and an error callback, and binds the view
 * through IView to TerminalHalfYearDetailTP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalHalfYearDetailBean;
import com.garteza.superboss.present.TerminalHalfYearDetailTP;

public interface TerminalHalfYearDetailTV extends IView<TerminalHalfYearDetailTP>{
    void onSuccess(TerminalHalfYearDetailBean model);

    void onError(String message);

}
