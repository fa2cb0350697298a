// Stand-in for XPopup (com.lxj.xpopup): told when a popup is shown and when it is gone.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
