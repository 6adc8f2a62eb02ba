/*
 * Loads one error report file through Utils.readReport, which deletes text that is not JSON, and
 * exposes its fields to ErrorReportListener. isValid decides whether the report is sent, and
 * toString gives the JSON text the report contributes.
 */
package com.facebook.internal.instrument.errorreport;

import app.core.Utils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored error report (timestamp and message), read from a file.
 */
public final class ErrorReportData {
    public Long timestamp;
    public String errorMessage;
    public String filename;

    @Override
    public String toString() {
        JSONObject errorJson = new JSONObject();
        try {
            if (timestamp != null) {
                errorJson.put("timestamp", timestamp);
            }
            // A null message leaves the error_message key out, because put with a null value
            // removes the key.
            errorJson.put("error_message", errorMessage);
        } catch (JSONException e) {
            return null;
        }

        return errorJson.toString();
    }

    public ErrorReportData(File file) {
        // The name is later handed to deleteReport after a successful upload.
        filename = file.getName();
        JSONObject json = Utils.readReport(filename, true);
        if (json != null) {
            // A missing timestamp becomes 0, so only a missing message or an unread file
            // makes isValid() return false.
            timestamp = json.optLong("timestamp", 0);
            errorMessage = json.optString("error_message", null);
        }
    }

    public boolean isValid() {
        return (errorMessage != null) && (timestamp != null);
    }
}
