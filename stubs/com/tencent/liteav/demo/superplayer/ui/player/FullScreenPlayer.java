// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.liteav.demo.superplayer.ui.view.VodMoreView;

/**
 * The controls layer shown in full-screen mode. Each optional button is a plain child view,
 * found by its tag: "iv_sound_track", "iv_danmu", "iv_download", "iv_snapshot", "iv_subtitle".
 */
public class FullScreenPlayer extends FrameLayout {

    private final View ivSoundTrack;
    private final View ivDanmu;
    private final View ivDownload;
    private final View ivSnapshot;
    private final View ivSubtitle;
    private final VodMoreView vodMoreView;

    /** Whether seeking by dragging the progress bar is allowed. */
    boolean isDrag = true;

    public FullScreenPlayer(Context context) {
        super(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        ivSoundTrack = addButton(buttons, "iv_sound_track");
        ivDanmu = addButton(buttons, "iv_danmu");
        ivDownload = addButton(buttons, "iv_download");
        ivSnapshot = addButton(buttons, "iv_snapshot");
        ivSubtitle = addButton(buttons, "iv_subtitle");
        addView(buttons, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        vodMoreView = new VodMoreView(context);
        vodMoreView.setVisibility(View.GONE);
        addView(vodMoreView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /**
     * Each button here is a bare, empty 40dp view with no image and no click handling, unlike the
     * kit's full-screen player, whose buttons are image views that respond to a tap.
     */
    private static View addButton(LinearLayout parent, String tag) {
        View button = new View(parent.getContext());
        button.setTag(tag);
        int size = Math.round(40 * parent.getResources().getDisplayMetrics().density);
        parent.addView(button, new LinearLayout.LayoutParams(size, size));
        return button;
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setIvSoundTrack(boolean show) {
        show(ivSoundTrack, show);
    }

    public void setIvDanmu(boolean show) {
        show(ivDanmu, show);
    }

    public void setIvDownload(boolean show) {
        show(ivDownload, show);
    }

    public void setIvSnapshot(boolean show) {
        show(ivSnapshot, show);
    }

    public void setIvSubtitle(boolean show) {
        show(ivSubtitle, show);
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public VodMoreView getVodMoreView() {
        return vodMoreView;
    }
}
