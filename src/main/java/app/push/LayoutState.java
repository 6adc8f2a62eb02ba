/*
 * Tells whether an activity's window still awaits its first layout, judged from its decor view; an
 * activity already collected counts as not pending.
 */
package app.push;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

public class LayoutState {
    /** True while the activity's window has not been laid out yet. */
    public static boolean isPending(WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().peekDecorView();
        // Example: a decor view that is laid out but still 0 pixels wide counts as pending.
        return decor == null || !decor.isLaidOut() || decor.getWidth() == 0;
    }
}
