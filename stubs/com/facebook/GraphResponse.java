package com.facebook;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's graph response: a JSON body, or an error message. */
public final class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    public GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /**
     * A string here; the SDK's getError returns a FacebookRequestError.
     */
    public String getError() {
        return error;
    }
}
