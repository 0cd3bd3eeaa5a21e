/*
 * Declares the same nine methods as TerminalLuckV, without the deprecation mark, and binds the
 * view through IView to TerminalSeconds2EditP. Two onSuccess overloads take a PosCountBean and a
 * TerminalActivatedBean, and the compiler chooses between them by static argument type.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalSeconds2EditP;

import java.util.List;

public interface TerminalSeconds2EditV extends IView<TerminalSeconds2EditP>{


    /**
     * The implementing view answers onGetSearchText with a String; it is a query, not a result
     * callback.
     */
    String onGetSearchText();

    void onSuccess(PosCountBean model);

    void onError(String message);

    void onRateSuccess(List<LuckRateBean> model);

    void onSuccess(TerminalActivatedBean model);

    void onDataChange();

    void onChangeSuccess(String message);

    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);
}
