/*
 * Serves the launch screen. It fetches the startup items, signed over an empty map, and hands the
 * list to the view. It also records the installed version code so the app can tell when that code
 * has risen since the last save.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.garteza.baselib.util.AppInfo;
import com.garteza.superboss.model.LaunchBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.uis.LaunchActivity;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchP extends XPresent<LaunchActivity> {

    public void GetStartupInfo() {
        Map<String,Object> map = new HashMap<>();
        map.put("Sign", StringUtil.getSignToken(map));
        Api.getService().GetStartupInfo(map)
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getApiTransformer())
                .compose(XApi.<BaseEntity<List<LaunchBean>>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new BaseFlowAble<List<LaunchBean>>(getV()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<LaunchBean>> baseEntity) throws Exception {
                        // The list is passed on as received; the empty onFailure means the view
                        // gets no callback when the request fails.
                        getV().onSuccess(baseEntity.getData());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                    }
                });
    }

    public void checkVersionCode() {
        int versionCode = AppTools.getLastVersion();
        int newVersionCode = AppInfo.getVersionCode(getV());
        // For example, a saved 5 and an installed 6 set the first-run flag and save 6; the next
        // start compares 6 with 6 and leaves the flag alone. An equal or lower code never sets it.
        if (newVersionCode > versionCode) AppTools.saveIsFirst(getV(),true);
        // Saved after the comparison, because saving first would make the two codes always equal.
        AppTools.saveLastVersion(getV(),newVersionCode);
    }
}
