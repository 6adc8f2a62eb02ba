/*
 * Name test passed to listFiles by sendCrashReports; for example, crash_log_1700000000.json passes
 * while error_log_1.json does not.
 */
package com.facebook.internal.instrument.crashreport;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts crash report files, crash_log_*.json. */
public final class CrashReportFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("crash_log_") && name.endsWith(".json");
    }
}
