package app.selravio.flashlight.cache;

public abstract class PreferenceAccessor {

	/**
	 * Each getter returns the given default when no usable value is stored.
	 */
	public abstract boolean getBoolean(String paramString, boolean paramBoolean);

	public abstract long getLong(String paramString, long paramLong);

	public abstract int getInt(String paramString, int paramInt);

	public abstract boolean putString(String paramString1, String paramString2);

}
