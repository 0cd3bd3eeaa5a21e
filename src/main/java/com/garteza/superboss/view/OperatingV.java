/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * OperatingP. There are three result kinds: a list of history entries, a single home bean and a
 * list of earning entries. One error message callback is shared by all three.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.OperatingEarningBean;
import com.garteza.superboss.model.OperatingHistoryBean;
import com.garteza.superboss.model.OperatingHomeBean;
import com.garteza.superboss.present.OperatingP;

import java.util.List;

public interface OperatingV extends IView<OperatingP> {
    void onHistorySuccess(List<OperatingHistoryBean> model);

    void onHomeSuccess(OperatingHomeBean model);

    void onEarningSuccess(List<OperatingEarningBean> model);

    void onError(String message);
}
