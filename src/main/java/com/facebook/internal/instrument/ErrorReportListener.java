/*
 * Turns the error_log_*.json files in the report folder into ErrorReportData, keeps the valid
 * ones, orders them newest first, and posts up to 1000 of them under the error_reports key. The
 * post waits for its reply. ErrorReportResponseCallback holds the full valid list and deletes
 * those files only when the reply reports success.
 */
package com.facebook.internal.instrument;

import app.core.Utils;

import com.facebook.internal.FeatureCallback;
import com.facebook.internal.instrument.errorreport.ErrorReportComparator;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportFileFilter;
import com.facebook.internal.instrument.errorreport.ErrorReportResponseCallback;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * Listener that, when enabled is true and FacebookSdk.isInitialized() holds, sends stored error
 * reports and gives the whole valid list to the response callback.
 */
public final class ErrorReportListener implements FeatureCallback {
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled && FacebookSdk.isInitialized()) {
            File reportDir = Utils.getReportDir();
            // A null directory becomes an empty array, so the loop below simply finds no reports.
            File[] list = reportDir == null
                    ? new File[0]
                    : reportDir.listFiles(new ErrorReportFileFilter());

            ArrayList validReports = new ArrayList();
            for (File file : list) {
                // A file whose text is not JSON is deleted while it is read, because readReport is
                // asked to do so.
                ErrorReportData errorReport = new ErrorReportData(file);
                // Reports without a message or a timestamp are dropped here, so they are never
                // sent or passed to the callback.
                if (errorReport.isValid()) {
                    validReports.add(errorReport);
                }
            }

            // Newest first, so when more than 1000 reports are valid, the oldest are left out of
            // the request.
            Collections.sort(validReports, new ErrorReportComparator());

            JSONArray errorReportsJSONArray = new JSONArray();
            // At most 1000 reports go into one request, but the callback still gets every valid
            // report.
            for (int i = 0; i < validReports.size() && i < 1000; i++) {
                errorReportsJSONArray.put(validReports.get(i));
            }

            // With no valid reports the array is empty, so sendReports returns early, the callback
            // never runs and nothing is deleted.
            Utils.sendReports("error_reports", errorReportsJSONArray, new ErrorReportResponseCallback(validReports));
        }
    }
}
