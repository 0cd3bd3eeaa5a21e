package com.garteza.superboss.uis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.garteza.superboss.R;
import com.garteza.superboss.activity.LoginMixActivity;
import com.garteza.superboss.city.RegionBean;
import com.garteza.superboss.model.LaunchBean;
import com.garteza.superboss.present.LaunchP;
import com.garteza.superboss.recommend.IndexActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.LaunchV;

import java.util.List;

/**
 * Launcher: shows the startup image for a moment, then opens the guide on a first run (of this
 * version), otherwise the login screen or the home that fits the stored login.
 */
public class LaunchActivity extends XActivity<LaunchP> implements LaunchV {

    private static final long DELAY = 1500;

    @BindView(R.id.imgLaunch)
    ImageView imgLaunch;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public LaunchP newP() {
        return new LaunchP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the first-run flag when the installed version is newer than the saved one.
        getP().checkVersionCode();
        getP().GetStartupInfo();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppTools.getIsFirst()) {
                    Router.newIntent(LaunchActivity.this).to(GuideActivity.class).launch();
                } else {
                    toMain(LaunchActivity.this);
                }
                finish();
            }
        }, DELAY);
    }

    /**
     * Logged out: the login screen. Logged in: IndexActivity when the login answer marked the
     * account with IsAndroidVerify 1, HomeActivity otherwise. The caller finishes itself.
     */
    public static void toMain(Activity activity) {
        if (!AppTools.isLogined()) {
            Router.newIntent(activity).to(LoginMixActivity.class).launch();
        } else if (AppTools.getLoginBean().getIsAndroidVerify() == 1) {
            Router.newIntent(activity).to(IndexActivity.class).launch();
        } else {
            Router.newIntent(activity).to(HomeActivity.class).launch();
        }
    }

    @Override
    public void onSuccess(List<LaunchBean> launches) {
        if (launches != null && !launches.isEmpty() && !TextUtils.isEmpty(launches.get(0).getImageUrl())) {
            Glide.with(this).load(launches.get(0).getImageUrl()).into(imgLaunch);
        }
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(List<RegionBean.RegionItem> data, int tag) {
    }

    @Override
    protected void onDestroy() {
        // Leaving early (back key) must not open the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
