/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * ResetPhoneP: a phone send step, a face-scan message, an error message, and a change result.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.ResetPhoneP;

public interface ResetPhoneV extends IView<ResetPhoneP>{

    void onSendPhoneSuccess();

    void onError(String message);

    /**
     * The change result carries newPhone together with its message.
     */
    void onChangeSuccess(String newPhone, String message);

    void onScanFaceSuccess(String message);
}
