/*
 * Groups a terminal id with a QR code URL, a background URL, and the int sizes and left/top
 * margins that describe their layout. Values are stored as given, and no method relates them to
 * each other.
 */
package com.garteza.superboss.model;

public class CodeTerminalSNBean {

    private String TerminalId;
    private String QrCodeUrl;
    private String BgUrl;
    private int BgWidth;
    private int BgHeight;
    /**
     * No unit is fixed here. Nothing checks that MarginLeft plus QRCodeSize stays within BgWidth,
     * or that MarginTop plus QRCodeSize stays within BgHeight.
     */
    private int QRCodeSize;
    private int MarginLeft;
    private int MarginTop;

    public String getTerminalId() {
        return TerminalId;
    }

    public void setTerminalId(String terminalId) {
        TerminalId = terminalId;
    }

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        QrCodeUrl = qrCodeUrl;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public int getBgWidth() {
        return BgWidth;
    }

    public void setBgWidth(int bgWidth) {
        BgWidth = bgWidth;
    }

    public int getBgHeight() {
        return BgHeight;
    }

    public void setBgHeight(int bgHeight) {
        BgHeight = bgHeight;
    }

    public int getQRCodeSize() {
        return QRCodeSize;
    }

    public void setQRCodeSize(int QRCodeSize) {
        this.QRCodeSize = QRCodeSize;
    }

    public int getMarginLeft() {
        return MarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        MarginLeft = marginLeft;
    }

    public int getMarginTop() {
        return MarginTop;
    }

    public void setMarginTop(int marginTop) {
        MarginTop = marginTop;
    }
}
