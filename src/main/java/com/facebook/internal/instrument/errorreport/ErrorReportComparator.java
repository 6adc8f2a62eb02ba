/*
 * Orders reports by descending timestamp for ErrorReportListener.
 */
package com.facebook.internal.instrument.errorreport;

import java.util.Comparator;

/** Orders error reports newest first by timestamp. */
public final class ErrorReportComparator implements Comparator<ErrorReportData> {
    @Override
    public int compare(ErrorReportData o1, ErrorReportData o2) {
        // Example: timestamps 5 and 9 put 9 first. A null first timestamp always sorts ahead.
        return o1.timestamp == null
                ? -1
                : (o2.timestamp == null
                        ? 1
                        : o2.timestamp.compareTo(o1.timestamp));
    }
}
