/*
 * Receives an error message or the AnKeBean result from its AnKeTP presenter.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.AnKeBean;
import com.garteza.superboss.present.AnKeTP;

public interface AnKeTV extends IView<AnKeTP> {

    void onError(String message);

    void onSuccess(AnKeBean bean);
}
