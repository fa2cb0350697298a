// Stand-in for CheckVersionLib (com.allenliu.versionchecklib).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
