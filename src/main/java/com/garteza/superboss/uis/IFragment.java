/*
 * Contract for fragments that expose a bar view and take fetched user info.
 */
package com.garteza.superboss.uis;

import android.view.View;

import com.garteza.superboss.model.UserInfoBean;

public interface IFragment {
    View getBarView();


    void onGetUserInfoSuccess(UserInfoBean data);
}
