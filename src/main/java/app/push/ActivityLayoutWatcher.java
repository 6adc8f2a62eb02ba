/*
 * Attaches the caller's callback to the next global layout of the activity that ActivityTracker
 * currently holds, but only when LayoutState reports that activity as pending. The listener and
 * the callback are stored in ActivityTracker's shared maps under one fixed key, so every watcher
 * writes to the same entries.
 */
package app.push;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ActivityLayoutWatcher {

    public final LayoutCallback callback;

    public interface LayoutCallback {
        void onLayoutReady();
    }

    public ActivityLayoutWatcher(LayoutCallback callback) {
        this.callback = callback;
    }

    public boolean registerLayoutListener() {
        Activity activity = ActivityTracker.currentActivity;
        if (activity == null) {
            return false;
        }
        // Only a pending result leads to registration, and the activity is handed over wrapped in
        // a WeakReference.
        boolean didRegister = LayoutState.isPending(new WeakReference<Activity>(activity));
        if (didRegister) {
            LayoutCallback callback = this.callback;
            // currentActivity is read a second time here. If it is null by now, no layout listener
            // is added, but the callback is still stored below.
            Activity current = ActivityTracker.currentActivity;
            if (current != null) {
                // Wait for the next global layout of the current activity's window
                ViewTreeObserver observer = current.getWindow().getDecorView().getViewTreeObserver();
                ActivityTracker.GlobalLayoutListener listener = new ActivityTracker.GlobalLayoutListener(callback, "d.j.a1", null);
                observer.addOnGlobalLayoutListener(listener);
                ActivityTracker.layoutListeners.put("d.j.a1", listener);
            }
            ActivityTracker.layoutCallbacks.put("d.j.a1", callback);
        }
        // Returns true only when an activity existed but was not pending. It returns false both
        // when there is no activity and when registration happened.
        return !didRegister;
    }

}
