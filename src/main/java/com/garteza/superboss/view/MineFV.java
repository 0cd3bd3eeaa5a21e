/*
 * Declares the callbacks an implementing view provides and binds the view through IView to MineFP:
 * user info as a UserInfoBean, a list of MineFuncBean menu entries, a face-scan result message,
 * and an error message.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.MineFuncBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.MineFP;

import java.util.List;

public interface MineFV extends IView<MineFP>{

    void onGetUserInfoSuccess(UserInfoBean model);

    void onError(String message);

    void onGetCenterMenuSuccess(List<MineFuncBean> model);

    void onScanFaceSuccess(String message);
}
