/*
 * Abstract storage for preference rows addressed by URI: query returns records and insert reports
 * success.
 */
package app.selravio.flashlight.cache;

import android.net.Uri;

import java.util.List;

public abstract class RecordStore {

	public abstract List<PreferenceRecord> query(Uri uri);

	public abstract boolean insert(Uri uri, String value);

}
