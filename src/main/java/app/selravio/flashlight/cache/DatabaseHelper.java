/*
 * Creates and upgrades the SQLite schema that holds preference rows, choosing one of two database
 * file names by a flag. A fresh database gets the version-1 table and is then run through
 * onUpgrade to version 2, so new and upgraded installs end with the same columns.
 */
package app.selravio.flashlight.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final int version = 2;

    /**
     * true selects the default database file and false the other name; both are opened at schema
     * version 2.
     */
    public DatabaseHelper(Context context, boolean isDefaultDb) {
        super(context,
                isDefaultDb ? "flashlightinfo.db"
                        : "flashlight_backup_excluded.db", null, 2);
    }

    private void createTable(SQLiteDatabase db) {
        // UNIQUE (MODULE, KEY) allows one row per key in each module; CREATED and UPDATED default
        // to 0.
        String sql = "CREATE TABLE SPPreferences ( _id INTEGER PRIMARY KEY, KEY TEXT NOT NULL, VALUE TEXT, MODULE TEXT, CREATED INT DEFAULT 0, UPDATED INT DEFAULT 0, UNIQUE (MODULE, KEY));";
        db.execSQL(sql);
    }

    private void addMigratedKeyColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE SPPreferences ADD COLUMN MIGRATED_KEY TEXT");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
        if (this.version > 1)
            onUpgrade(db, 1, this.version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only target versions up to 2 are handled; a higher one fails at once.
        if (newVersion > 2) {
            throw new IllegalStateException(new StringBuilder().append(
                    "onUpgrade doesn't support the upgrade to version ").append(
                    newVersion).toString());
        }

        // From version 1 the single step adds MIGRATED_KEY; every other oldVersion reaches the
        // exception below.
        switch (oldVersion) {
            case 1:
                addMigratedKeyColumn(db);
                return;
        }
        throw new IllegalArgumentException(
                "onUpgrade() with oldVersion <= 0 is useless");
    }
}
