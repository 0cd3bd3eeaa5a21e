/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * WithdrawP: a balance result, a withdraw result with its message, and errors.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.WithdrawBean;
import com.garteza.superboss.present.WithdrawP;

public interface WithdrawV extends IView<WithdrawP>{

    void onGetBalanceSuccess(WithdrawBean model);

    void onError(String message);

    void onWithdrawSuccess(WithdrawBean model, String message);

}
