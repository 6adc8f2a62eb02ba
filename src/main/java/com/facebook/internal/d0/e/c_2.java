package com.facebook.internal.d0.e;

import app.core.Utils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Response callback that deletes the files of all given reports, but only after an error-free
 * response whose "success" is true.
 */
public final class c_2 implements GraphRequest.Callback {
    public final ArrayList a;

    public c_2(ArrayList reports) {
        this.a = reports;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            if (response.getError() == null && response.getJSONObject().getBoolean("success")) {
                for (int i = 0; a.size() > i; i++) {
                    Utils.deleteReport(((a) a.get(i)).a);
                }
            }
        } catch (JSONException e) {
        }
    }
}
