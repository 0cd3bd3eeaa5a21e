/*
 * Declares nine methods and binds the view through IView to TerminalLuckP. They cover terminal and
 * count results, rate lists, a search text query, change messages and region terminal lookups. The
 * @Deprecated mark makes the compiler warn wherever this type is used.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalLuckP;

import java.util.List;

@Deprecated
public interface TerminalLuckV extends IView<TerminalLuckP>{

    /**
     * The compiler picks between this onSuccess and the PosCountBean overload by the argument's
     * static type, so passing a bare null literal fails to compile.
     */
    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

    void onRateSuccess(List<LuckRateBean> model);

    String onGetSearchText();

    void onDataChange();

    void onChangeSuccess(String message);

    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);

    void onSuccess(PosCountBean model);
}
