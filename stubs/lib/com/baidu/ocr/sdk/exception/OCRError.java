// Stand-in for the Baidu OCR SDK (com.baidu.ocr:ocr-sdk), a paid online service that cannot be had
// here. No recognition ever succeeds, so the user types what OCR would have filled in.
// The error an OCR call reports.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(String message) {
        this(0, message);
    }

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
