package app.push;

import android.app.Application;
import android.content.Context;

/**
 * Push setup: the builder the home screen fills in, and the init that stores the ids and starts
 * following activities.
 */
public class g1 {
    /** The current builder; the home screen replaces it with its own. */
    public static f_2 C = new f_2();

    public static String projectNumber;
    public static String appId;

    /** Settings collected before init. */
    public static class f_2 {
        public Context a;
        public l b;
        public m c;
        public boolean g;
        public boolean i;
        public n j;
    }

    /** The init handler a builder carries (b). */
    public interface l {
    }

    /** The init listener a builder carries (c). */
    public interface m {
    }

    /** How a notification arriving while the app is in front is shown. */
    public enum n {
        Notification
    }

    /** A new builder holding the application context. */
    public static f_2 d(Context context) {
        f_2 builder = new f_2();
        builder.a = context.getApplicationContext();
        return builder;
    }

    /** Stores the sender's project number and the app id, and starts the activity tracker. */
    public static void a(Context context, String projectNumber, String appId) {
        g1.projectNumber = projectNumber;
        g1.appId = appId;
        ActivityTracker.track((Application) context.getApplicationContext());
    }
}
