/*
 * Holds SQL helpers that join argument arrays, combine WHERE clauses and upsert rows.
 * insertOrUpdate counts the rows matching the clause, inserts when there are none and otherwise
 * updates them after dropping excluded columns. combineSelection and mergeArrays let a caller add
 * a sub-clause and its arguments to an existing selection.
 */
package app.selravio.flashlight.cache;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SqlUtils {
	private static SqlUtils instance;

	public static synchronized SqlUtils getInstance() {
		if (instance == null) {
			instance = new SqlUtils();
		}
		return instance;
	}

	public static String[] concatArrays(String[] src, List<String> appendStrs) {
		if (appendStrs != null) {
			if (src != null) {
				// Copies src so the input array stays unchanged; for example, {"a"} plus ["b"]
				// gives {"a","b"}. A null list returns src as is, and a null src returns just the
				// list.
				List<String> joins = new ArrayList<String>(Arrays.asList(src));
				joins.addAll(appendStrs);
				src = joins.toArray(new String[joins.size()]);
			} else {
				src = appendStrs.toArray(new String[appendStrs.size()]);
			}
		}
		return src;
	}

	public int insertOrUpdate(SQLiteDatabase db, String tableName,
			String whereClause, String[] whereArgs, ContentValues values,
			String[] excludedFields) {
		// Stays -1 for a null database or a failed insert; a successful insert returns 1 and an
		// update returns the number of rows changed.
		int ret = -1;
		if (db != null) {
			long rows = DatabaseUtils.queryNumEntries(db, tableName,
					whereClause, whereArgs);
			long id;
			if (rows == 0L) {
				id = db.insert(tableName, null, values);

				if (id != -1L) {
					ret = 1;
				}
			} else {
				// Excluded fields are kept on insert but removed from values in place before an
				// update, so those columns keep their first stored value.
				if (excludedFields != null) {
					for (String excludedField : excludedFields) {
						values.remove(excludedField);
					}
				}
				ret = db.update(tableName, values, whereClause, whereArgs);
			}
		}
		return ret;
	}

	public String combineSelection(String selection, String subSelection) {
		if (TextUtils.isEmpty(selection)) {
			return subSelection;
		}

		if (TextUtils.isEmpty(subSelection)) {
			return selection;
		}

		// "a=?" and "b=?" become "(a=?) AND (b=?)"; the parentheses keep any OR inside either part
		// grouped.
		selection = "(" + selection + ") AND (" + subSelection + ")";
		return selection;
	}

	/**
	 * Returns first itself when second is null.
	 */
	public String[] mergeArrays(String[] first, String[] second) {
		if (second != null) {
			return concatArrays(first, Arrays.asList(second));
		}
		return first;
	}

}
