/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalReceiverP: a TerminalReceiverBean result, a BelongTypeBean result, a distribute message,
 * and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.BelongTypeBean;
import com.garteza.superboss.model.TerminalReceiverBean;
import com.garteza.superboss.present.TerminalReceiverP;

public interface TerminalReceiverV extends IView<TerminalReceiverP>{

    void onSuccess(TerminalReceiverBean model);

    void onError(String message);

    void onBelongTypeSuccess(BelongTypeBean model);

    void onDistributeSuccess(String message);
}
