package com.tallavik.app;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Android's media index as the phone's media provider answers it: rows per file, and the bin request. */
public class MediaLibrary extends ContentProvider {
    static final List<Object[]> rows = new ArrayList<>(); // id, path, mime, width, height, video
    static final List<String> asked = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (selection != null && selection.contains(MediaStore.MediaColumns.IS_FAVORITE)) return cursor;
        for (Object[] row : rows) {
            if ((Boolean) row[5] != uri.getPath().contains("/video/")) continue;
            File file = new File((String) row[1]);
            MatrixCursor.RowBuilder out = cursor.newRow();
            for (String column : projection) {
                switch (column) {
                    case MediaStore.MediaColumns._ID: out.add(row[0]); break;
                    case MediaStore.MediaColumns.DATA: out.add(file.getPath()); break;
                    case MediaStore.MediaColumns.SIZE: out.add(file.length()); break;
                    case MediaStore.MediaColumns.DATE_MODIFIED: out.add(file.lastModified() / 1000); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: out.add(file.getName()); break;
                    case MediaStore.MediaColumns.RELATIVE_PATH:
                        out.add(file.getParent().substring(Environment.getExternalStorageDirectory().getPath().length() + 1) + "/");
                        break;
                    case MediaStore.MediaColumns.MIME_TYPE: out.add(row[2]); break;
                    case MediaStore.MediaColumns.WIDTH: out.add(row[3]); break;
                    case MediaStore.MediaColumns.HEIGHT: out.add(row[4]); break;
                    case MediaStore.MediaColumns.IS_FAVORITE: out.add(0); break;
                    default: out.add(null);
                }
            }
        }
        return cursor;
    }

    /** create_write_request / create_trash_request: the system's consent screen, as a pending intent. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        ClipData clip = extras.getParcelable("clip_data");
        asked.add(method + " " + clip.getItemAt(0).getUri());
        Bundle answer = new Bundle();
        answer.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("android.provider.action.CONSENT"), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
