/*
 * Contacts provider for tests, registered under the com.android.contacts authority so the app's
 * contact queries reach it. It answers three kinds of query: a contact by id, a contact's phone
 * numbers by selection, and a name by exact phone number. Inserts, updates, deletes and type
 * lookups do nothing.
 */
package com.quadalin.videoringtons;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The device's contacts for tests: contact 1, "Ann", with NUMBER, and contact 2, "Ben", with OTHER_NUMBER. */
public class FakeContacts extends ContentProvider {
    public static final String NUMBER = "+91 98765-43210";
    public static final String OTHER_NUMBER = "+1 555-010-0200";
    private static final String[] NUMBERS = {NUMBER, OTHER_NUMBER};
    private static final String[] NAMES = {"Ann", "Ben"};

    public static void install() {
        // Registering under this authority routes the app's contacts queries here.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String path = uri.getPath();
        // Any /contacts/<id> path returns one row with that id and has_phone_number "1", whether
        // or not the id exists.
        if (path.startsWith("/contacts/")) {
            MatrixCursor contact = new MatrixCursor(new String[] {"_id", "has_phone_number"});
            contact.addRow(new Object[] {uri.getLastPathSegment(), "1"});
            return contact;
        }
        MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
        MatrixCursor names = new MatrixCursor(new String[] {"display_name"});
        for (int i = 0; i < NUMBERS.length; i++) {
            // The selection must match exactly; "contact_id = 2" yields OTHER_NUMBER, and any
            // other spacing yields no rows.
            if (("contact_id = " + (i + 1)).equals(selection)) {
                phones.addRow(new Object[] {NUMBERS[i]});
            }
            // The name lookup matches the number exactly as formatted: "+91 98765-43210" gives
            // "Ann", but the same digits without spaces give nothing.
            if (NUMBERS[i].equals(uri.getLastPathSegment())) {
                names.addRow(new Object[] {NAMES[i]});
            }
        }
        // Both cursors are built each time; paths under /data/phones get the phones and every
        // other path gets the names.
        return path.startsWith("/data/phones") ? phones : names;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
