package com.zenmelia.zenmelia.common.utils.music;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Lists the music on the device (the media store's audio marked as music) off the main thread and
 * hands the list to its listener on the main thread.
 */
public class MusicQuery extends AsyncTask<Void, Void, ArrayList<MusicQuery.MediaEntity>> {

    /**
     * One piece of music: its file path, title, artist and duration in milliseconds.
     */
    public static class MediaEntity {
        public String path;
        public String title;
        public String artist;
        public long duration;
    }

    /**
     * Called on the main thread with the list, which can be empty but is never null.
     */
    public interface OnResProgressListener {
        void onResult(ArrayList<MediaEntity> musics);
    }

    private final ContentResolver mResolver;
    private OnResProgressListener mListener;

    public MusicQuery(Context context) {
        // The application context keeps the running task from holding on to an Activity.
        mResolver = context.getApplicationContext().getContentResolver();
    }

    public void setOnResProgressListener(OnResProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected ArrayList<MediaEntity> doInBackground(Void... params) {
        ArrayList<MediaEntity> musics = new ArrayList<>();
        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION
        };
        Cursor cursor = null;
        try {
            // IS_MUSIC != 0 keeps only audio the media store marks as music; the rows come sorted
            // by title.
            cursor = mResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                    MediaStore.Audio.Media.TITLE);
            // A null cursor gives an empty list, not null.
            if (cursor == null) {
                return musics;
            }
            // On cancel the loop stops, and AsyncTask then calls onCancelled instead of
            // onPostExecute, so the listener hears nothing.
            while (cursor.moveToNext() && !isCancelled()) {
                MediaEntity entity = new MediaEntity();
                // Column indexes follow the order of projection above; change both together.
                entity.path = cursor.getString(0);
                entity.title = cursor.getString(1);
                entity.artist = cursor.getString(2);
                entity.duration = cursor.getLong(3);
                musics.add(entity);
            }
        } catch (SecurityException e) {
            // Without the storage permission the device's music cannot be read: the list stays
            // empty.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }

    @Override
    protected void onPostExecute(ArrayList<MediaEntity> musics) {
        if (mListener != null) {
            mListener.onResult(musics);
        }
    }
}
