// Stand-in for the video player library (a renderer, not rebuilt): helpers.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    /** The user agent for requests: the application name and the Android release. */
    public static String getUserAgent(Context context, String applicationName) {
        // Leaves out the app version and library version that the library's user agent carries.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
