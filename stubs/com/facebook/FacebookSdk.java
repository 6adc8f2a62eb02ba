package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK core: keeps the application context once initialised.
 */
public final class FacebookSdk {
    private static Context context;

    public static synchronized void sdkInitialize(Context c) {
        context = c.getApplicationContext();
    }

    /** The application context, null before sdkInitialize. */
    public static Context getApplicationContext() {
        // Gives null before sdkInitialize, where the real SDK throws for not being initialised.
        return context;
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
