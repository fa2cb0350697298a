/*
 * Holds an anchor's certification, live-opening and signing flags, and derives from them whether
 * the anchor counts as authorized.
 */
package com.belbeto.store.match.entity;

import java.io.Serializable;

public class AnchorAuth implements Serializable {
    private int certifyFlag;
    private boolean openLiveFlag;
    private String anchorId;
    private int signFlag;
    public String getAnchorId() {
        return anchorId;
    }

    public int getCertifyFlag() {
        return certifyFlag;
    }

    public boolean getOpenLiveFlag() {
        return openLiveFlag;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setCertifyFlag(int certifyFlag) {
        this.certifyFlag = certifyFlag;
    }

    public void setOpenLiveFlag(boolean openLiveFlag) {
        this.openLiveFlag = openLiveFlag;
    }

    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }

    public boolean isAuth(){
        // True only when certifyFlag is 1, live opening is on and signFlag is exactly 1.
        return certifyFlag == 1 && openLiveFlag && signFlag ==1;
    }
    public boolean isAuthHasSign(){
        // Same as isAuth except that any non-zero signFlag passes, so signFlag 2 passes here but
        // fails isAuth.
        return certifyFlag == 1 && openLiveFlag && signFlag !=0;
    }
}
