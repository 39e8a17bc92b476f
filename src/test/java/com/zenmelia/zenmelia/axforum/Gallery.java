/*
 * A ContentProvider registered under MediaStore's authority that answers every query with two
 * rows, one for each picture file that install wrote, so the album screen sees a single "Camera"
 * bucket. Each projected column is filled by name: the bucket id is "1", the bucket display name
 * is "Camera", and every other column gets the file path. install must run before any query,
 * because the paths come from the static fields it sets. Insert, update and delete change nothing.
 */
package com.zenmelia.zenmelia.axforum;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's picture gallery (MediaStore images) for the album screen: one folder "Camera"
 * holding two small PNG pictures, real files in the app's files dir.
 */
public class Gallery extends ContentProvider {
    /** A 1x1 PNG, and a green one. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT),
            PNG2 = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", Base64.DEFAULT);

    /**
     * Static because Robolectric builds the provider instance itself; install sets them and query
     * reads them.
     */
    static String picture, second;

    /** Puts the pictures on the device and serves the gallery; returns the first picture's path. */
    static String install() throws IOException {
        picture = write("IMG_0001.png", PNG);
        second = write("IMG_0002.png", PNG2);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return picture;
    }

    private static String write(String name, byte[] png) throws IOException {
        // The files go into the app's files dir, and the absolute path is what the album and the
        // reply grid carry.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(png);
        }
        return f.getAbsolutePath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor has exactly the columns the caller projected, in the caller's order.
        MatrixCursor c = new MatrixCursor(projection);
        for (String path : new String[]{picture, second}) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String col = projection[i];
                // With the projection [BUCKET_DISPLAY_NAME, DATA], the first row is ["Camera",
                // ".../IMG_0001.png"]; any column not named here, an id included, also gets the
                // path.
                row[i] = MediaStore.Images.Media.BUCKET_ID.equals(col) ? "1" : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(col) ? "Camera" : path;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts return no URI, and delete and update report zero rows, so the gallery never
        // changes.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
