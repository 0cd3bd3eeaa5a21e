/*
 * Reports a successful phone send and a finished change with its message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.ForgotP;

public interface ForgotV extends IView<ForgotP> {

    void onSendPhoneSuccess();

    void onChangeSuccess(String message);
}
