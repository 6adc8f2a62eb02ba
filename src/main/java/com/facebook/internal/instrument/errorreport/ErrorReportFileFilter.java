/*
 * Name test passed to listFiles by ErrorReportListener; for example, error_log_1700000000.json
 * passes while crash_log_1.json does not.
 */
package com.facebook.internal.instrument.errorreport;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts error report files, error_log_*.json. */
public final class ErrorReportFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("error_log_") && name.endsWith(".json");
    }
}
