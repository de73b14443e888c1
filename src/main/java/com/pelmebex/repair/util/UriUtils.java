package com.pelmebex.repair.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelmebex.repair.app.RepairContext;

/**
 * Turns the image picker's URIs into file paths that a File can open.
 */
public class UriUtils {

    /**
     * A content:// URI gives the file path in MediaStore's DATA column (null when the provider has
     * none), a file:// URI its path, and anything else (a plain path) is returned as it is.
     */
    public static String toFilePath(String uri) {
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return queryDataColumn(parsed);
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return parsed.getPath();
        }
        return uri;
    }

    private static String queryDataColumn(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = RepairContext.getInstance().getContentResolver()
                    .query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query or lacks the column gives no path.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
