/*
 * Login callbacks: a successful phone send, the LoginBean from a login, and the user info bean.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.LoginMixP;

public interface LoginMixV extends IView<LoginMixP> {

    void onSendPhoneSuccess();

    void onLoginSuccess(LoginBean bean);

    void onGetUserInfoSuccess(UserInfoBean bean);
}
