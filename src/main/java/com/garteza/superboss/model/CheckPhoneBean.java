/*
 * Carries two boolean flags, IsSameDevice and ScanFace, both false until set; the accessors only
 * store and return them.
 */
package com.garteza.superboss.model;

public class CheckPhoneBean {

    private boolean IsSameDevice;
    private boolean ScanFace;

    public boolean isIsSameDevice() {
        return IsSameDevice;
    }

    public void setIsSameDevice(boolean IsSameDevice) {
        this.IsSameDevice = IsSameDevice;
    }

    public boolean isScanFace() {
        return ScanFace;
    }

    public void setScanFace(boolean ScanFace) {
        this.ScanFace = ScanFace;
    }
}
