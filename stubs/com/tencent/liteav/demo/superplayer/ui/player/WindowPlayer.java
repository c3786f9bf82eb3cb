// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** The controls layer shown in window mode, with a start button (tag "iv_start"), hidden at first. */
public class WindowPlayer extends FrameLayout {

    private final View ivStart;

    /** Whether seeking by dragging the progress bar is allowed. */
    boolean isDrag = true;

    public WindowPlayer(Context context) {
        super(context);
        ivStart = new View(context);
        ivStart.setTag("iv_start");
        ivStart.setVisibility(View.GONE);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        addView(ivStart, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Shows the start button. */
    public void showStart() {
        ivStart.setVisibility(View.VISIBLE);
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }
}
