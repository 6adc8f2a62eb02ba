/*
 * A sync state that adds a derived notification_types value to the values it syncs, built from the
 * current subscribable status, the Android permission flag and the user's subscribe preference.
 */
package app.push;

import org.json.JSONException;

public class NotificationTypesState extends SyncState {
    public NotificationTypesState(String contentId, boolean prompted) {
        super(contentId, prompted);
    }

    @Override
    public SyncState newState(String json) {
        return new NotificationTypesState(json, false);
    }

    @Override
    public void addDerivedValues() {
        try {
            syncValues.put("notification_types", getNotificationTypes());
        } catch (JSONException e) {}
    }

    public final int getNotificationTypes() {
        // A status below -2 is returned unchanged. Otherwise, missing permission gives 0, an
        // opted-out user gives -2, and anything else gives 1. For example, status -3 returns -3
        // even with permission off.
        int om = currentValues.optInt("subscribableStatus", 1);
        if (om < -2) {
            return om;
        }
        if (!currentValues.optBoolean("androidPermission", true)) {
            return 0;
        }
        if (!currentValues.optBoolean("userSubscribePref", true)) {
            return -2;
        }
        return 1;
    }
}
