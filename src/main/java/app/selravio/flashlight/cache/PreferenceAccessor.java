/*
 * Abstract typed access to preferences: three getters that return a caller's default, plus string
 * writes that report success.
 */
package app.selravio.flashlight.cache;

public abstract class PreferenceAccessor {

	public abstract boolean getBoolean(String key, boolean defaultValue);

	public abstract long getLong(String key, long defaultValue);

	public abstract int getInt(String key, int defaultValue);

	public abstract boolean putString(String key, String value);

}
