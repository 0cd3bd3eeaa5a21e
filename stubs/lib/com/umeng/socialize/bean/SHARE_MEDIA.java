// Stand-in for the Umeng share SDK (com.umeng.umsdk:share-core), an online share service that
// cannot be had here; sharing never succeeds.
// Share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
