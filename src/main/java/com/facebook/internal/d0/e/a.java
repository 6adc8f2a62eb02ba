package com.facebook.internal.d0.e;

import app.core.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored error report (timestamp and message), read from a file.
 */
public final class a {
    public Long c_4;
    public String b;
    public String a;

    @Override
    public String toString() {
        JSONObject errorJson = new JSONObject();
        try {
            if (c_4 != null) {
                errorJson.put("timestamp", c_4);
            }
            errorJson.put("error_message", b);
        } catch (JSONException e) {
            return null;
        }

        return errorJson.toString();
    }

    public a(File file) {
        a = file.getName();
        JSONObject json = Utils.readReport(a, true);
        if (json != null) {
            // A missing timestamp becomes 0, so only a missing message or an unread file makes a()
            // return false.
            c_4 = json.optLong("timestamp", 0);
            b = json.optString("error_message", null);
        }
    }

    public boolean a() {
        return (b != null) && (c_4 != null);
    }
}
