/*
 * Presenter for GuideActivity that holds an OkHttpClient, a form-urlencoded media type and a
 * SignKey constant, but defines no request methods.
 */
package com.garteza.superboss.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.garteza.superboss.uis.GuideActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class GuideP extends XPresent<GuideActivity> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded");

    private final OkHttpClient client = new OkHttpClient();


    public static final String SignKey = "YOUR_SIGN_KEY";

    private static void showLog(String msg) {
        System.out.println( "devlog: "+msg);
    }

}
