/*
 * Gives app code typed get and set calls on a named preference set, with one facade per name held
 * in a static map. Each facade wraps the CachedPreferences instance for the same name. Setters
 * convert values with String.valueOf and store them as text, and getters pass straight through to
 * the accessor's parsing.
 */
package app.selravio.flashlight.cache;

import android.content.Context;

import java.util.HashMap;

public class PreferenceFacade {
	private static HashMap<String, PreferenceFacade> instances = new HashMap<String, PreferenceFacade>();
	private PreferenceAccessor prefs;

	private PreferenceFacade(Context context, String prefsName) {
		this.prefs = CachedPreferences.getInstance(context, prefsName);
	}

	public static PreferenceFacade getInstance(Context context) {
		// Uses the same default name that CachedPreferences assigns, so this reaches the default
		// store.
		return getInstance(context, "flashlightspinfo");
	}

	public static PreferenceFacade getInstance(Context context, String prefsName) {
		PreferenceFacade instance = instances.get(prefsName);
		if (instance == null) {
			instance = new PreferenceFacade(context, prefsName);
			instances.put(prefsName, instance);
		}

		return instance;
	}

	public boolean setInt(String key, int value) {
		// For example, setInt("count", 7) stores "7", which getInt parses back to 7.
		return setString(key, String.valueOf(value));
	}

	public boolean setLong(String key, long value) {
		return setString(key, String.valueOf(value));

	}

	public boolean setString(String key, String value) {
		return this.prefs.putString(key, value);
	}

	public boolean setBoolean(String key, boolean value) {
		return setString(key, String.valueOf(value));
	}

	public int getInt(String key, int defaultValue) {
		return this.prefs.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return this.prefs.getLong(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return this.prefs.getBoolean(key, defaultValue);
	}

}
