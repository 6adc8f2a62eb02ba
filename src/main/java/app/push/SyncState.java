/*
 * Holds two separate JSONObject copies of a state, both parsed from the same text, so an edit to
 * one object does not show in the other. Subclasses create new states and fill syncValues with
 * derived values.
 */
package app.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A state kept on the device (currentValues) and the values to send to the server (syncValues).
 */
public abstract class SyncState {
    public JSONObject currentValues;
    public JSONObject syncValues;

    /**
     * @param json the current values as JSON text; null or bad text gives empty values
     * @param synced true when these values were already sent, so syncValues starts as a copy
     */
    public SyncState(String json, boolean synced) {
        currentValues = new JSONObject();
        syncValues = new JSONObject();
        try {
            if (json != null) {
                // Bad text throws here before either field changes, so both stay empty. Example:
                // synced false with {"a":1} gives currentValues {"a":1} and an empty syncValues.
                currentValues = new JSONObject(json);
                if (synced) {
                    syncValues = new JSONObject(json);
                }
            }
        } catch (JSONException e) {
        }
    }

    /** A state of the same kind holding the values of the JSON text. */
    public abstract SyncState newState(String json);

    /** Writes the values worked out from currentValues into syncValues. */
    public abstract void addDerivedValues();
}
