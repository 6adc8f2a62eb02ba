/*
 * Rebuilds one crash report from its file and turns it back into JSON text for the upload. The
 * constructor reads the file through Utils.readReport, which deletes the file if its text is not
 * JSON. toString writes the stored fields together with the current device fields. When
 * CrashHandler serialises its JSONArray, each entry appears as this text inside a quoted string.
 */
package com.facebook.internal.instrument.crashreport;

import android.os.Build;

import app.core.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored crash report, read from a file and turned back into JSON text for sending.
 */
public final class CrashReportData {
    public String appVersion;
    public String reason;
    public String callstack;
    /**
     * Seconds, as written by CrashHandler; 0 when the file lacks a timestamp, and null only when
     * the file was not read.
     */
    public Long timestamp;
    public String filename;

    @Override
    public String toString() {
        // Device OS and model are read when this runs, not taken from the file.
        JSONObject errorJson = new JSONObject();
        try {
            errorJson.put("device_os_version", Build.VERSION.RELEASE);
            errorJson.put("device_model", Build.MODEL);
            if (appVersion != null) {
                errorJson.put("app_version", appVersion);
            }
            if (timestamp != null) {
                errorJson.put("timestamp", timestamp);
            }
            if (reason != null) {
                errorJson.put("reason", reason);
            }
            if (callstack != null) {
                errorJson.put("callstack", callstack);
            }
        } catch (JSONException jsonException) {
            return null;
        }

        return errorJson.toString();
    }

    public CrashReportData(File file) {
        // filename is what the upload callback passes to deleteReport.
        filename = file.getName();
        JSONObject json = Utils.readReport(filename, true);
        // If nothing is read, every field stays null and CrashHandler.sendCrashReports() skips
        // this entry.
        if (json != null) {
            appVersion = json.optString("app_version", null);
            reason = json.optString("reason", null);
            callstack = json.optString("callstack", null);
            // When the file has no timestamp, it becomes 0 rather than null.
            timestamp = json.optLong("timestamp", 0);
        }
    }
}
