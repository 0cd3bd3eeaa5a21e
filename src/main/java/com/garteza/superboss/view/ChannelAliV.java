/*
 * Receives a rate string, a successful phone send, or an error from ChannelAliP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.ChannelAliP;

public interface ChannelAliV extends IView<ChannelAliP> {
    void onError(String message);

    void onSuccess(String aliRate);

    void onSendPhoneSuccess();
}
