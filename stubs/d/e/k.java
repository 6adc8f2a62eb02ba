package d.e;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK core: keeps the application context once initialised with a().
 */
public final class k {
    private static Context context;

    public static synchronized void a(Context c) {
        context = c.getApplicationContext();
    }

    /** The application context, null before a(). */
    public static Context b() {
        return context;
    }

    /** True once the SDK is initialised. */
    public static boolean d() {
        return context != null;
    }
}
