/*
 * Reports an uploaded photo's type, path and token along with any extra strings, and binding
 * success.
 */
package com.garteza.superboss.view;

import cn.droidlover.xdroidmvp.mvp.IView;

import com.garteza.superboss.present.AuthIDCardP;

public interface AuthIDCardV extends IView<AuthIDCardP> {

    void onUploadImageSuccess(String photoType, String path, String token, String... oranges);

    void onBindSuccess();
}
