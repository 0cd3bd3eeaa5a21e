/*
 * Receives an error message or the ApplyPosBean loaded by ApplyPosP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ApplyPosBean;
import com.garteza.superboss.present.ApplyPosP;

public interface ApplyPosV extends IView<ApplyPosP> {
    void onError(String message);

    void onSuccess(ApplyPosBean bean);
}
