/*
 * Implements the record store with the app's ContentResolver, turning cursor rows into
 * PreferenceRecord objects and values into ContentValues for inserts. query wraps queryRecords so
 * that any failure yields an empty list. insert writes only VALUE and MIGRATED_KEY, since the URI
 * already carries the name and key.
 */
package app.selravio.flashlight.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ResolverRecordStore extends RecordStore {
	private final Context context;
	private final UriFactory uris;

	public ResolverRecordStore(Context context) {
		this.context = context;
		this.uris = new UriFactory(context);
	}

	/**
	 * The cursor must have all six columns, or getColumnIndexOrThrow throws; CREATED and UPDATED
	 * are read as millisecond timestamps.
	 */
	static PreferenceRecord readRecord(Cursor cursor) {
		String module = cursor.getString(cursor
				.getColumnIndexOrThrow("MODULE"));
		String key = cursor.getString(cursor
				.getColumnIndexOrThrow("KEY"));
		String migratedKey = cursor.getString(cursor
				.getColumnIndexOrThrow("MIGRATED_KEY"));
		String value = cursor.getString(cursor
				.getColumnIndexOrThrow("VALUE"));
		Date created = new Date(cursor.getLong(cursor
				.getColumnIndexOrThrow("CREATED")));
		Date updated = new Date(cursor.getLong(cursor
				.getColumnIndexOrThrow("UPDATED")));
		return new PreferenceRecord(module, key, migratedKey, value, created,
				updated);
	}

	@Override
	public List<PreferenceRecord> query(Uri uri) {
		try {
			return queryRecords(uri);
		} catch (Exception e) {
		}
		// Any exception while querying or reading the cursor gives an empty list, which callers
		// treat as no value.
		return new ArrayList<PreferenceRecord>();
	}

	@Override
	public boolean insert(Uri uri, String value) {
		return insertRecord(uri, value, null);
	}

	public boolean insertRecord(Uri uri, String value, String migratedKey) {
		boolean success = false;
		ContentValues contentValues = new ContentValues();
		contentValues.put("VALUE", value);
		// MIGRATED_KEY is put even when null, so the column is written as SQL NULL.
		contentValues.put("MIGRATED_KEY", migratedKey);
		try {
			success = this.context.getContentResolver().insert(uri,
					contentValues) != null;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return success;
	}

	public List<PreferenceRecord> queryRecords(Uri uri) {
		Cursor cursor = null;
		try {
			cursor = this.context.getContentResolver().query(uri, null, null,
					null, null);
		} catch (Throwable throwable) {
		}
		List<PreferenceRecord> records = new ArrayList<PreferenceRecord>();
		// Walks every row from first to last; an empty cursor yields an empty list.
		for (boolean hasRow = cursor.moveToFirst(); hasRow; hasRow = cursor.moveToNext()) {
			records.add(readRecord(cursor));
		}
		cursor.close();
		return records;
	}

}
