/*
 * Keeps the resumed activity in the static currentActivity by registering one lifecycle callbacks
 * object with the application. The two maps are shared state keyed by a caller-chosen string:
 * layoutListeners holds the listener that currently owns each key, and layoutCallbacks holds its
 * callback. A GlobalLayoutListener clears both entries for its key when it fires while it is still
 * the owner.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/** Follows the activity in front and keeps the layout listeners waiting on it. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Null before the first resume, and null again after the current activity pauses until another
     * one resumes.
     */
    public static Activity currentActivity;
    public static final Map<String, GlobalLayoutListener> layoutListeners = new HashMap<>();
    public static final Map<String, ActivityLayoutWatcher.LayoutCallback> layoutCallbacks =
            new HashMap<>();

    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private static Application tracked;

    /** Starts following the application's activities; repeated calls register once. */
    public static void track(Application application) {
        if (tracked != application) {
            tracked = application;
            application.registerActivityLifecycleCallbacks(INSTANCE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a pause of some other activity from clearing the activity that
        // has already resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Waits for the next global layout of an activity's window (the tracked one when none is
     * given), then removes itself from that window. Only the listener still stored under its key
     * removes its map entries and calls the callback once; a replaced one calls nothing.
     */
    public static class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final ActivityLayoutWatcher.LayoutCallback callback;
        private final String key;
        private final Activity activity;

        public GlobalLayoutListener(
                ActivityLayoutWatcher.LayoutCallback callback, String key, Activity activity) {
            this.callback = callback;
            this.key = key;
            // The fallback activity is taken once, at construction, so later resumes do not change
            // which window the listener detaches from.
            this.activity = activity != null ? activity : currentActivity;
        }

        @Override
        public void onGlobalLayout() {
            // Detaching happens before the owner check, so even a replaced listener stops
            // receiving layouts after its first call.
            activity.getWindow().getDecorView().getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
            if (layoutListeners.get(key) != this) {
                return;
            }
            layoutListeners.remove(key);
            // Both entries are cleared before the callback runs, so a callback that stores a new
            // listener under the same key keeps it.
            layoutCallbacks.remove(key);
            callback.onLayoutReady();
        }
    }
}
