/*
 * Stand-in for com.tencent.liteav.demo.videoediter.bgm.utils.TCMusicManager (from the Tencent
 * LiteAV demo app's sources, not part of any served SDK): lists the music on the device from the
 * platform's media store (title and file path). The app calls it off the main thread.
 */
package com.tencent.liteav.demo.videoediter.bgm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.tencent.liteav.demo.ugccommon.TCBGMInfo;

import java.util.ArrayList;
import java.util.List;

public class TCMusicManager {

    private static TCMusicManager sInstance;
    private final Context mContext;

    private TCMusicManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TCMusicManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TCMusicManager(context);
        }
        return sInstance;
    }

    public List<TCBGMInfo> getAllMusic() {
        List<TCBGMInfo> music = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return music;
        }
        try {
            while (cursor.moveToNext()) {
                music.add(new TCBGMInfo(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return music;
    }
}
