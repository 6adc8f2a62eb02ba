package d.e;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's graph response: JSON body b, or error message c. */
public final class s {
    public final JSONObject b;
    public final String c;

    public s(JSONObject body, String error) {
        b = body;
        c = error;
    }
}
