package com.quadalin.videoringtons;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The device's contacts for tests: contact 1, "Ann", whose first number is NUMBER. */
public class FakeContacts extends ContentProvider {
    public static final String NUMBER = "+91 98765-43210";

    public static void install() {
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String path = uri.getPath();
        if (path.startsWith("/contacts/")) {
            MatrixCursor contact = new MatrixCursor(new String[] {"_id", "has_phone_number"});
            contact.addRow(new Object[] {"1", "1"});
            return contact;
        }
        if (path.startsWith("/data/phones")) {
            MatrixCursor phones = new MatrixCursor(new String[] {"data1"});
            if ("contact_id = 1".equals(selection)) {
                phones.addRow(new Object[] {NUMBER});
            }
            return phones;
        }
        MatrixCursor names = new MatrixCursor(new String[] {"display_name"});
        if (NUMBER.equals(uri.getLastPathSegment())) {
            names.addRow(new Object[] {"Ann"});
        }
        return names;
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
