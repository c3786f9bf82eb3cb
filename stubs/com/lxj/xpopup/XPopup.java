// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Entry point: {@code new XPopup.Builder(context).autoOpenSoftInput(..).asCustom(popup).show()}. */
public final class XPopup {

    private XPopup() {
    }

    /** Collects the popup options and hands them to the popup given to {@link #asCustom}. */
    public static class Builder {
        private boolean autoOpenSoftInput;
        private boolean autoFocusEditText;

        /** The popup itself carries its context, so the one given here is not kept. */
        public Builder(Context context) {
        }

        /** When true, the first EditText of the popup gets focus and the soft keyboard once shown. */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** When true, the first EditText of the popup gets focus once shown. */
        public Builder autoFocusEditText(boolean autoFocusEditText) {
            this.autoFocusEditText = autoFocusEditText;
            return this;
        }

        /** Applies the collected options to the popup and returns it, ready for show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            popupView.autoFocusEditText = autoFocusEditText;
            return popupView;
        }
    }
}
