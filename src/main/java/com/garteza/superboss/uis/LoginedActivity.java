package com.garteza.superboss.uis;

import com.garteza.superboss.utils.AppTools;

/**
 * Base for screens that need a logged-in user: on every resume without a token the user is sent
 * to the login screen and this screen closes.
 */
public abstract class LoginedActivity<P> extends TitleBarActivity<P> {

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppTools.isLogined()) {
            AppTools.toLogin(this);
            finish();
        }
    }
}
