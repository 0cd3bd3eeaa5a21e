// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk), a paid online service that cannot be had
// here. No recognition ever succeeds, so the user types what OCR would have filled in.
// The service token; never obtained here, so it is empty.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
