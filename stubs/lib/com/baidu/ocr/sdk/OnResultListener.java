// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk), a paid online service that cannot be had
// here. No recognition ever succeeds, so the user types what OCR would have filled in.
// Receives the outcome of an OCR call.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
