/*
 * Reads and writes string preference values through a content provider, addressed by preferences
 * name and key, and parses typed values from those strings. getInstance keeps one object per name
 * in a static map. Each object builds a base/prefsName/key URI through UriFactory and hands it to
 * ResolverRecordStore to query or insert. Integers, longs and booleans are stored as text, so each
 * typed getter goes through getString and falls back to its default when no row exists or parsing
 * fails.
 */
package app.selravio.flashlight.cache;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;

public class CachedPreferences extends PreferenceAccessor {
	/**
	 * Keyed by preferences name; entries are only added, so one object per name lives for the rest
	 * of the process.
	 */
	private static HashMap<String, CachedPreferences> instances = new HashMap<String, CachedPreferences>();
	private String prefsName;
	private final RecordStore recordStore;
	private final UriFactory uris;

	private CachedPreferences(Context context) {
		this.prefsName = "flashlightspinfo";
		this.uris = new UriFactory(context);
		this.recordStore = new ResolverRecordStore(context);
	}

	public static CachedPreferences getInstance(Context context,
			String prefsName) {
		CachedPreferences instance = instances.get(prefsName);
		if (instance == null) {
			instance = new CachedPreferences(context);
			// The constructor sets the default name, and this line replaces it, so the cached
			// object uses the name it was looked up by.
			instance.prefsName = prefsName;
			instances.put(prefsName, instance);
		}

		return instance;
	}

	private String getPrefsName() {
		return this.prefsName;
	}

	@Override
	public int getInt(String key, int defaultValue) {
		try {
			String value = getString(key);
			if (value != null) {
				// A stored "42" returns 42, while "abc" throws NumberFormatException, which is
				// caught below so the default is returned.
				return Integer.parseInt(value);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	@Override
	public long getLong(String key, long defaultValue) {
		try {
			String value = getString(key);
			if (value != null) {
				return Long.parseLong(value);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public String getString(String key) {
		String result = null;
		try {
			Uri uri = this.uris.newBuilder().setPrefsName(getPrefsName())
					.setKey(key).build();
			List<PreferenceRecord> records = this.recordStore.query(uri);
			// Only the first matching row is used; an empty list, which the store also returns on
			// failure, leaves result null.
			if (records.size() > 0) {
				result = records.get(0).getValue();
			}
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public boolean putString(String key, String value) {
		boolean result = false;
		try {
			Uri uri = this.uris.newBuilder().setPrefsName(getPrefsName())
					.setKey(key).build();
			result = this.recordStore.insert(uri, value);
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		try {
			String value = getString(key);
			if (value != null) {
				// Boolean.parseBoolean does not throw: any text other than "true" (ignoring case),
				// such as "yes", gives false rather than the default.
				return Boolean.parseBoolean(value);
			}
		} catch (Exception e) {
		}

		return defaultValue;
	}

}
