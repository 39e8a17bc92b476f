/*
 * Stand-in for com.tencent.liteav.demo.ugccommon.TCBGMInfo (from the Tencent LiteAV demo app's
 * sources, not part of any served SDK): one piece of music on the device.
 */
package com.tencent.liteav.demo.ugccommon;

public class TCBGMInfo {

    private final String songName;
    private final String path;

    public TCBGMInfo(String songName, String path) {
        this.songName = songName;
        this.path = path;
    }

    public String getSongName() {
        return songName;
    }

    public String getPath() {
        return path;
    }
}
