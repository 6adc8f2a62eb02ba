/*
 * Keeps push configuration in static fields shared by the whole process. startInit hands back a
 * fresh builder that holds the application context. init records the project number and app id,
 * then registers ActivityTracker so that currentActivity is maintained from then on.
 */
package app.push;

import android.app.Application;
import android.content.Context;

/**
 * Push setup: the builder the home screen fills in, and the init that stores the ids and starts
 * following activities.
 */
public class PushSetup {
    /** The current builder; the home screen replaces it with its own. */
    public static Builder initBuilder = new Builder();

    /**
     * Both stay null until init runs, and a later init overwrites them.
     */
    public static String projectNumber;
    public static String appId;

    /** Settings collected before init. */
    public static class Builder {
        public Context context;
        public NotificationOpenedHandler openedHandler;
        public NotificationReceivedHandler receivedHandler;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public boolean displayOptionCarryOver;
        public InFocusDisplayOption displayOption;
    }

    /** The handler a builder carries for opened notifications. */
    public interface NotificationOpenedHandler {
    }

    /** The handler a builder carries for received notifications. */
    public interface NotificationReceivedHandler {
    }

    /** How a notification arriving while the app is in front is shown. */
    public enum InFocusDisplayOption {
        Notification
    }

    /** A new builder holding the application context. */
    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        // The application context is stored instead of the one passed in, so a builder does not
        // keep an activity alive.
        builder.context = context.getApplicationContext();
        return builder;
    }

    /** Stores the sender's project number and the app id, and starts the activity tracker. */
    public static void init(Context context, String projectNumber, String appId) {
        PushSetup.projectNumber = projectNumber;
        PushSetup.appId = appId;
        // The cast requires the application context to be an Application. Calling init again with
        // the same application does not register the tracker twice.
        ActivityTracker.track((Application) context.getApplicationContext());
    }
}
