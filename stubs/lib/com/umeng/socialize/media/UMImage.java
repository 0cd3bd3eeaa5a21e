// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core), an online share service that
// cannot be had here; sharing never succeeds.
// An image to share: a URL, a Bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

// Nothing is ever shared, so the image is not kept.
public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, int resId) {
    }
}
