/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * TerminalActivityFP. They cover terminal list results, terminal info for editing, activation
 * records, service types, change and distribute messages, and region terminal lookups.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.present.TerminalActivityFP;

import java.util.List;

public interface TerminalActivityFV extends IView<TerminalActivityFP>{
    void onSuccess(TerminalActivatedBean model);

    void onError(String message);

    void onChangeSuccess(String message);

    void onGetTerminalInfoSuccess(TerminalEditBean model);

    void onRecordSuccess(TerminalActiveRecordBean model);

    void onDistributeSuccess(String message);

    /**
     * onDataChange takes no arguments, unlike every other callback in this interface.
     */
    void onDataChange();

    void onServiceTypesSuccess(List<TerminalActiveTypeBean> model);

    /**
     * Region terminal lookups report their outcome as plain Strings, an error string on failure
     * and a data string on success, not as beans.
     */
    void onGetRegionTerminalError(String error);

    void onGetRegionTerminalSuccess(String data);
}
