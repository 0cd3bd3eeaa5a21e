/*
 * Home screen contract for HomeFTP: an Intent for the screen to launch, home data or its error,
 * check-in success or error, template, winner and check-in info callbacks. Each result type has
 * its own method, so the screen can react to each request separately.
 */
package com.garteza.superboss.view;

import android.content.Intent;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.model.CheckInfoBean;
import com.garteza.superboss.model.HomeBean;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.present.HomeFTP;

public interface HomeFTV extends IView<HomeFTP> {
    void onLaunchIntent(Intent intent);

    void onHomeError(String msg);

    void onHomeSuccess(HomeBean bean);

    //领取活动的错误
    void onCheckInError(String message);

    //领取活动的奖励
    void onCheckInSuccess(Integer received);

    //查看模版情况
    void onGetTemplateSuccess();

    void onGetWinnerSuccess(LuckWinBean bean);

    void onGetCheckInfoSuccess(CheckInfoBean bean);
}
