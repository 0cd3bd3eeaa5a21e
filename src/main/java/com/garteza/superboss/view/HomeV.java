/*
 * Receives the current user info bean or an error message from HomeP.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.HomeP;

public interface HomeV extends IView<HomeP> {

    void onError(String message);

    void onGetUserInfoSuccess(UserInfoBean bean);
}
