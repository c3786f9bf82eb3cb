/*
 * A ScrollView that records the finger's Y position on press and on release, and treats vertical
 * travel over 200 pixels as a scroll. On a shorter gesture it hides the soft keyboard of the
 * attached dialog's focused view. Without a dialog set, the release is consumed and never reaches
 * ScrollView.
 */
package com.melnetec.sandstalk.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {
    private float downY =0f,upY=0f;
    private Boolean isScroll=false;
    private Dialog dialog;
    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDialog(Dialog dialog){
        this.dialog=dialog;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY=ev.getY();
                // Returning here skips super, so ScrollView never sees the press. Returning true
                // is still needed to receive the later UP event.
                return true;
            case MotionEvent.ACTION_UP:
                upY=ev.getY();
                isScroll=isScrollDistance();
                if(dialog==null){
                    return true;
                }
                if(!isScroll) {
                    InputMethodManager inputMethodManager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (dialog.getCurrentFocus() != null&&dialog.getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
    private Boolean isScrollDistance(){
        // Example: down at 100 and up at 350 gives 250, which is over 200, so it counts as a
        // scroll; a travel of exactly 200 does not.
        if(Math.abs(upY - downY)>200){
            return true;
        }
        return false;
    }

}
