/*
 * Declares the callbacks an implementing view provides and binds the view through IView to
 * RegisterP: a phone send step, a LoginBean registration result, and user info. It declares no
 * onError method.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.LoginBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.RegisterP;

public interface RegisterV extends IView<RegisterP>{

    void onSendPhoneSuccess();

    void onRegisterSuccess(LoginBean model);

    void onGetUserInfoSuccess(UserInfoBean model);

}
