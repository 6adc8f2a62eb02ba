package com.facebook.internal.d0;

import app.core.Utils;

import com.facebook.internal.crashreport.errorlog.d_2;
import com.facebook.internal.l;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * Listener that, when enabled is true and FacebookSdk.isInitialized() holds, sends stored error reports and gives the
 * whole valid list to the response callback.
 */
public final class b_2 implements l {
    @Override
    public void a(boolean enabled) {
        if (enabled && FacebookSdk.isInitialized()) {
            File reportDir = Utils.getReportDir();
            // A null directory becomes an empty array, so the loop below simply finds no reports.
            File[] list = reportDir == null
                    ? new File[0]
                    : reportDir.listFiles(new d_2());

            ArrayList validReports = new ArrayList();
            for (File file : list) {
                com.facebook.internal.d0.e.a errorReport = new com.facebook.internal.d0.e.a(file);
                // Reports without a message or a timestamp are dropped here, so they are never
                // sent or passed to the callback.
                if (errorReport.a()) {
                    validReports.add(errorReport);
                }
            }

            Collections.sort(validReports, new com.facebook.internal.d0.e.b_2());

            JSONArray errorReportsJSONArray = new JSONArray();
            // At most 1000 reports go into one request, but the callback still gets every valid
            // report.
            for (int i = 0; i < validReports.size() && i < 1000; i++) {
                errorReportsJSONArray.put(validReports.get(i));
            }

            Utils.sendReports("error_reports", errorReportsJSONArray, new com.facebook.internal.d0.e.c_2(validReports));
        }
    }
}
