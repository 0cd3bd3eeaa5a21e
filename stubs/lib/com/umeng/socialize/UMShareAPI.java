// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core), an online share service that
// cannot be had here; sharing never succeeds.
// Hands activity results back to the share SDK; with no share ever started there is nothing to do.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
