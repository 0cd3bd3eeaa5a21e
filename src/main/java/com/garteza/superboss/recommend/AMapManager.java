/*
 * Gets a single low-power location fix from the AMap location SDK and releases the client
 * afterwards. initLocation builds and starts a client that reports to the caller's listener, and
 * onDestroy stops and frees it. The client field is the state shared between the two calls, so
 * onDestroy has work to do only after initLocation has created a client.
 */
package com.garteza.superboss.recommend;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapManager {
    private Context context;
    /**
     * Holds the option set that initLocation builds fresh on each call.
     */
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Null until initLocation creates it, and null again after onDestroy.
     */
    private AMapLocationClient mLocationClient = null;

    public AMapManager(Context context) {
        this.context = context;
    }

    /**
     * The listener receives the fix on the SDK's callback. Any exception from building or starting
     * the client is printed and swallowed, so the caller never sees a failure and the listener is
     * simply never called.
     */
    public void initLocation(AMapLocationListener mLocationListener) {
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            if (null != mLocationClient) {
                // A one-shot request: the client reports one result and stops by itself. The 20000
                // ms HTTP timeout caps the network part of the lookup at 20 seconds.
                mLocationOption.setOnceLocation(true);
                //设置是否返回最新定位
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setHttpTimeOut(20000);
            }
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stop comes before destroy. Nulling the field makes a second call do nothing more, which
     * matters because the activity may call this both after a fix and in its own onDestroy.
     */
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
