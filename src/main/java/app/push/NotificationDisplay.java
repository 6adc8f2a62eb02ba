/*
 * Groups a holder class whose Integer id stays null until it is assigned.
 */
package app.push;

/** Shown notifications. */
public class NotificationDisplay {
    /** The id of one notification, drawn once. */
    public static class IdHolder {
        public Integer id;
    }
}
