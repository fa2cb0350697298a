// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): the options the app hands to CaptureActivity.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private int scanLineColor;
    /**
     * No scanner in these stubs reads fullScreenScan, showAlbum or showFlashLight, whereas the
     * library uses them for the scan area, the album button and the torch button.
     */
    private boolean fullScreenScan = true;
    private boolean showAlbum = true;
    private boolean showHexiao;
    private boolean showFlashLight = true;
    private String errorHint;

    public int getScanLineColor() {
        return scanLineColor;
    }

    /** A colour resource id. */
    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public boolean isShowHexiao() {
        return showHexiao;
    }

    public void setShowHexiao(boolean showHexiao) {
        this.showHexiao = showHexiao;
    }

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public String getErrorHint() {
        return errorHint;
    }

    public void setErrorHint(String errorHint) {
        this.errorHint = errorHint;
    }
}
