// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
