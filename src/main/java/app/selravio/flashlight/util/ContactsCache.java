/*
 * Caches a map from phone number to display name, read from the contacts provider. loadContacts
 * fills the map only while it is empty, so later calls reuse it, and getContacts hands out that
 * same map.
 */
package app.selravio.flashlight.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.HashMap;

public class ContactsCache {

    private static ContactsCache instance;
    private Context context;
    private HashMap<String, String> contactMap;

    private ContactsCache(Context context) {
        this.context = context;
        contactMap = new HashMap<>();
    }

    public synchronized static ContactsCache getInstance(Context context) {
        if (instance == null) {
            instance = new ContactsCache(context);
        }
        return instance;
    }

    public void loadContacts() {
        // An empty result leaves the map empty, so the next call queries again.
        if (contactMap.isEmpty()) {
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // A row without a name or a number is skipped.
                        if (name == null || number == null) continue;
                        // Spaces are removed from the key, so "12 34" and "1234" match; a number
                        // seen twice keeps the name from the last row read.
                        contactMap.put(number.replaceAll(" ", ""), name.trim());
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    cursor.close();
                }
            }
        }
    }

    public HashMap<String, String> getContacts() {
        return contactMap;
    }

}
