/*
 * Deletes the files of a stored list of error reports once the upload reply reports success.
 */
package com.facebook.internal.instrument.errorreport;

import app.core.Utils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Response callback that deletes the files of all given reports, but only after an error-free
 * response whose "success" is true.
 */
public final class ErrorReportResponseCallback implements GraphRequest.Callback {
    /**
     * The caller's list itself is kept, not a copy. Every item must be an ErrorReportData, as the
     * cast below requires.
     */
    public final ArrayList reports;

    public ErrorReportResponseCallback(ArrayList reports) {
        this.reports = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // A missing or non-boolean success field makes getBoolean throw; the exception is
            // caught and the files stay in place.
            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                for (int i = 0; reports.size() > i; i++) {
                    Utils.deleteReport(((ErrorReportData) reports.get(i)).filename);
                }
            }
        } catch (JSONException e) {
        }
    }
}
