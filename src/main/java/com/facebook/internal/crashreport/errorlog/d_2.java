package com.facebook.internal.crashreport.errorlog;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts error report files, error_log_*.json. */
public final class d_2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith("error_log_") && name.endsWith(".json");
    }
}
