// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer.model.entity;

/** A moving text watermark drawn over the video. */
public class DynamicWaterConfig {
    public final String text;
    public final int textSize;
    public final int color;

    public DynamicWaterConfig(String text, int textSize, int color) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
    }
}
