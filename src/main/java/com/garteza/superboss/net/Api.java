/*
 * Hands out one NetService built lazily on the first getService call and shared after that.
 */
package com.garteza.superboss.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {
    public static final String API_BASE_URL = "https://app.example/api/";
    public static final String API_RESOURCE_URL ="https://app.example";

    /**
     * volatile makes threads that skip the lock see a fully built service.
     */
    private static volatile NetService service;

    public static NetService getService() {
        if (service == null) {
            synchronized (Api.class) {
                if (service == null) {
                    // The superboss.api system property, if set, replaces API_BASE_URL, but it is
                    // read only on this first call.
                    service = XApi.getInstance().getRetrofit(System.getProperty("superboss.api", API_BASE_URL), true).create(NetService.class);
                }
            }
        }
        return service;
    }

}
