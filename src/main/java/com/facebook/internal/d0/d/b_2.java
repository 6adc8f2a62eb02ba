package com.facebook.internal.d0.d;

import android.os.Build;

import app.core.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored crash report, read from a file and turned back into JSON text for sending.
 */
public final class b_2 {
    public String b;
    public String c_4;
    public String d;
    public Long e;
    public String a;

    @Override
    public String toString() {
        // Device OS and model are read when this runs, not taken from the file.
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("device_os_version", Build.VERSION.RELEASE);
            errorJson.put("device_model", Build.MODEL);
            if (b != null) {
                errorJson.put("app_version", b);
            }
            if (e != null) {
                errorJson.put("timestamp", e);
            }
            if (c_4 != null) {
                errorJson.put("reason", c_4);
            }
            if (d != null) {
                errorJson.put("callstack", d);
            }
        } catch (JSONException jsonException) {
            return null;
        }

        return errorJson.toString();
    }

    public b_2(File file) {
        a = file.getName();
        JSONObject json = Utils.readReport(a, true);
        // If nothing is read, every field stays null and a.b() skips this entry.
        if (json != null) {
            b = json.optString("app_version", null);
            c_4 = json.optString("reason", null);
            d = json.optString("callstack", null);
            // When the file has no timestamp, e becomes 0 rather than null.
            e = json.optLong("timestamp", 0);
        }
    }
}
