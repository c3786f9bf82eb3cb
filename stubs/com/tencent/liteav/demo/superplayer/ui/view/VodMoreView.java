// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The "more" panel of the full-screen player; its playback-speed row (tag "layout_speed") can be hidden. */
public class VodMoreView extends FrameLayout {

    private final View layoutSpeed;

    public VodMoreView(Context context) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        layoutSpeed = new View(context);
        layoutSpeed.setTag("layout_speed");
        int rowHeight = Math.round(48 * context.getResources().getDisplayMetrics().density);
        rows.addView(layoutSpeed, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        addView(rows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows or hides the playback-speed row. */
    public void setLayoutSpeed(boolean show) {
        layoutSpeed.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
