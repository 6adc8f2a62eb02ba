// Stand-in for the crash reporting kit handed to the crash kit framework.
package com.crashlytics.android;

/**
 * Empty here; none of the kit's methods, such as logException, exist in this stub.
 */
public class Crashlytics {
}
