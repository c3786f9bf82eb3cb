// Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A popup drawn inside the Activity's content view: a full-size dim layer holding the popup
 * content (the layout of {@link #getImplLayoutId()}). A tap on the dim layer, or the back key,
 * dismisses it.
 */
public class BasePopupView extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0x7F, 0, 0, 0);

    /** Options set by XPopup.Builder.asCustom; off when the popup is shown directly. */
    public boolean autoOpenSoftInput;
    public boolean autoFocusEditText;

    /** Where the content sits inside the dim layer; subclasses change it. */
    int contentGravity = Gravity.CENTER;

    private FrameLayout contentContainer;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(DIM_COLOR);
        setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    /** The layout inflated as the popup content; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, the first time the popup is shown, after its layout has been inflated. */
    protected void onCreate() {
    }

    /** Attaches the popup over the Activity's content. Showing an already shown popup does nothing. */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("XPopup needs an Activity context to show a popup");
        }
        if (contentContainer == null) {
            contentContainer = new FrameLayout(getContext());
            // The content takes its own clicks, so only taps on the dim layer dismiss.
            contentContainer.setClickable(true);
            addView(contentContainer, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, contentGravity));
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, true);
            }
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
        setFocusableInTouchMode(true);
        requestFocus();
        if (autoFocusEditText || autoOpenSoftInput) {
            post(this::focusFirstEditText);
        }
        return this;
    }

    /** Removes the popup from the screen, hiding the soft keyboard it may have opened. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        parent.removeView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getParent() != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void focusFirstEditText() {
        EditText editText = firstEditText(contentContainer);
        if (editText == null || getParent() == null) {
            return;
        }
        editText.requestFocus();
        if (autoOpenSoftInput) {
            InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
