// Stand-in for the Tencent SuperPlayer demo kit (com.tencent.liteav.demo.superplayer), which no registry serves: only the members this app calls.
package com.tencent.liteav.demo.superplayer;

/** Identifies a video on demand file by its file id and playback signature. */
public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}
