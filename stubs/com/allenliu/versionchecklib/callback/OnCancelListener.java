// Stand-in for CheckVersionLib (com.allenliu.versionchecklib).
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
