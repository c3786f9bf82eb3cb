// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

/** Options collected by {@code XPopup.Builder}. */
public class PopupInfo {
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = false;
}
