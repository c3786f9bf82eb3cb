// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer;

import com.tencent.liteav.demo.superplayer.model.entity.DynamicWaterConfig;

/** What to play: a URL or a video id, with title, cover and options. */
public class SuperPlayerModel {
    public int appId;
    public String title = "";
    public String url = "";
    public int playAction;
    public SuperPlayerVideoId videoId;
    public String coverPictureUrl;
    public DynamicWaterConfig dynamicWaterConfig;
    public boolean isEnableCache;
}
