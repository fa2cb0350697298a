// Stand-in for XPopup (com.lxj.xpopup).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
