/*
 * Immutable value holder: all six fields are set once in the constructor and can never change
 * afterwards. Of them, only the stored value has a getter, so callers can read nothing else from a
 * record.
 */
package app.selravio.flashlight.cache;

import java.util.Date;

/**
 * One row of the SPPreferences table, as read back through the provider.
 */
public class PreferenceRecord {
	private final String module;
	private final String key;
	private final String migratedKey;
	private final String value;
	private final Date created;
	private final Date updated;

	public PreferenceRecord(String module, String key, String migratedKey,
			String value, Date created, Date updated) {
		this.module = module;
		this.key = key;
		this.migratedKey = migratedKey;
		this.value = value;
		this.created = created;
		this.updated = updated;
	}

	public String getValue() {
		return this.value;
	}

}
