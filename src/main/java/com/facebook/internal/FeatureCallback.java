/*
 * One-method callback carrying an enabled flag; ErrorReportListener implements it.
 */
package com.facebook.internal;

/** Callback told whether a feature is enabled. */
public interface FeatureCallback {
    void onCompleted(boolean enabled);
}
