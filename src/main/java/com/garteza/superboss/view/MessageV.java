/*
 * Receives the MessageBean or an error message from MessageP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.MessageBean;
import com.garteza.superboss.present.MessageP;

public interface MessageV extends IView<MessageP> {

    void onError(String message);

    void onSuccess(MessageBean messageBean);
}
