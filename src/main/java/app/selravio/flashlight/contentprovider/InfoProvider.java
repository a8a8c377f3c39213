/*
 * Maps one SQLite table onto content URIs whose second and third path segments pick the row's
 * MODULE and KEY. query joins that module/key condition to whatever selection the caller passes
 * and runs it on the readable database. insert builds a full row from the URI plus the caller's
 * VALUE and MIGRATED_KEY and hands it to SqlUtils.insertOrUpdate with the same condition. update
 * and delete change nothing and report 0 rows, so insert is the only write path.
 */
package app.selravio.flashlight.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.selravio.flashlight.cache.DatabaseHelper;
import app.selravio.flashlight.cache.SqlUtils;

import java.util.List;

/**
 * Serves content://<authority>/preferences/<prefsName>/<key> from the SPPreferences table.
 */
public class InfoProvider extends ContentProvider {
    private static final String TABLE = "SPPreferences";
    private static final String WHERE = "MODULE=? AND KEY=?";
    private DatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext(), true);
        return true;
    }

    /**
     * The path segments after "preferences" are the module (prefsName) and the key.
     */
    private static String[] whereArgs(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Index 0 is the "preferences" segment; a URI with fewer than three segments makes get
        // throw IndexOutOfBoundsException.
        return new String[]{segments.get(1), segments.get(2)};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SqlUtils sqlUtils = SqlUtils.getInstance();
        // The caller's selectionArgs come first and the URI's module and key after them, matching
        // WHERE being passed second to combineSelection.
        return databaseHelper.getReadableDatabase().query(TABLE, projection, sqlUtils.combineSelection(selection, WHERE),
                sqlUtils.mergeArrays(selectionArgs, whereArgs(uri)), null, null, sortOrder);
    }

    /**
     * Writes VALUE and MIGRATED_KEY; CREATED is set only when the row is new, UPDATED every time.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] args = whereArgs(uri);
        ContentValues row = new ContentValues();
        row.put("VALUE", values.getAsString("VALUE"));
        row.put("MIGRATED_KEY", values.getAsString("MIGRATED_KEY"));
        row.put("MODULE", args[0]);
        row.put("KEY", args[1]);
        // One timestamp feeds both columns, so a newly created row has CREATED equal to UPDATED.
        long now = System.currentTimeMillis();
        row.put("CREATED", now);
        row.put("UPDATED", now);
        // The trailing array names the columns to keep on an existing row, which is how CREATED
        // survives later writes.
        int ret = SqlUtils.getInstance().insertOrUpdate(databaseHelper.getWritableDatabase(), TABLE, WHERE, args, row, new String[]{"CREATED"});
        // A result of -1 is reported to the caller as a null URI instead of the request URI.
        return ret == -1 ? null : uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 rows; values reach the table only through insert.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
