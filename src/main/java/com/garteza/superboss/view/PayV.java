/*
 * Declares the payment callbacks an implementing view provides and binds the view through IView to
 * PayP. Results arrive as a WXPayBean, an ALIPay, a PayTypeBean, a PayDepositBean or a money
 * String. Failures go through either onError or onNotAuthError.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.ALIPay;
import com.garteza.superboss.model.PayDepositBean;
import com.garteza.superboss.model.PayTypeBean;
import com.garteza.superboss.model.WXPayBean;
import com.garteza.superboss.present.PayP;

public interface PayV extends IView<PayP>{

    /**
     * The compiler picks one of the five onSuccess overloads from the argument's static type, so a
     * call that passes a bare null literal fails to compile as ambiguous.
     */
    void onSuccess(WXPayBean model);

    void onSuccess(ALIPay model);

    void onError(String message);

    void onSuccess(PayTypeBean model);

    void onNotAuthError(String message);

    void onSuccess(String money);

    void onSuccess(PayDepositBean model);
}
