/*
 * Checks that the preference facade stores its values in the SPPreferences table of the app
 * database. A write must create exactly one row per prefs name and key, and a read must return
 * that value. An update keeps the row's CREATED stamp and moves its UPDATED stamp. Two prefs names
 * never see each other's keys. The row helper opens the database file read-only, so each assertion
 * sees what was stored, not a value the facade holds in memory.
 */
package app.selravio.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.selravio.flashlight.cache.PreferenceFacade;

import org.junit.Test;

public class PreferenceStoreTest extends AppTest {

    /** VALUE, CREATED and UPDATED of the one SPPreferences row of a module and key, read from the database file. */
    private String[] row(String module, String key) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("flashlightinfo.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT VALUE, CREATED, UPDATED FROM SPPreferences WHERE MODULE=? AND KEY=?",
                     new String[]{module, key})) {
            // Fails on a missing or a duplicated row, so a second write of the same key must
            // update the row rather than insert a new one.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(0), c.getString(1), c.getString(2)};
        }
    }

    @Test
    public void valueSetThroughFacadeLandsInDatabaseAndReadsBack() {
        PreferenceFacade prefs = PreferenceFacade.getInstance(app);
        assertTrue(prefs.setLong("clean_show_interval", 3600000L));
        assertEquals("3600000", row("flashlightspinfo", "clean_show_interval")[0]);
        assertEquals(3600000L, prefs.getLong("clean_show_interval", 0));
    }

    @Test
    public void updateKeepsCreatedAndChangesUpdatedAndPrefsNamesStaySeparate() throws Exception {
        PreferenceFacade prefs = PreferenceFacade.getInstance(app);
        prefs.setInt("count", 1);
        String[] first = row("flashlightspinfo", "count");
        assertEquals(first[1], first[2]);
        // CREATED is parsed as epoch milliseconds. Waiting until the clock has passed it lets the
        // second write get a different UPDATED stamp; if both writes fell in one millisecond, the
        // inequality check below would fail.
        waitFor(() -> System.currentTimeMillis() > Long.parseLong(first[1]));
        prefs.setInt("count", 2);
        String[] second = row("flashlightspinfo", "count");
        assertEquals("2", second[0]);
        assertEquals(first[1], second[1]);
        assertNotEquals(first[2], second[2]);

        PreferenceFacade other = PreferenceFacade.getInstance(app, "otherprefs");
        // Returns the default 7 because "otherprefs" has no count row, even though the default
        // name now holds 2.
        assertEquals(7, other.getInt("count", 7));
        other.setInt("count", 5);
        assertEquals(5, other.getInt("count", 0));
        assertEquals(2, prefs.getInt("count", 0));
    }
}
