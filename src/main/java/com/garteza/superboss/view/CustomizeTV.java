/*
 * Deprecated contract through which CustomizeTP delivers personal type options, terminal module
 * lists or an error message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.present.CustomizeTP;

import java.util.List;

@Deprecated
public interface CustomizeTV extends IView<CustomizeTP> {
    void onError(String message);

    void onPersonalTypeSuccess(List<PersonalTypeBean> personalTypeBeans);

    void onModuleSuccess(List<TerminalModuleBean> moduleBeans);
}
