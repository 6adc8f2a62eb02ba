/*
 * Holds one Context in a static field for access from anywhere.
 */
package app.core;

import android.content.Context;

public class AppContext {
    public static Context appContext;
}
