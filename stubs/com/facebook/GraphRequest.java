package com.facebook;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's graph request. There is no Facebook server here: the request
 * POSTs its JSON parameters to the graph base URL set in the JVM system property
 * "graph.api.url" (ending in "/") followed by the path, on the calling thread. Without that
 * setting, or on a failed or non-2xx exchange, the response carries an error.
 */
public final class GraphRequest {
    /** Graph request callback. */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final JSONObject params;
    private final Callback callback;

    private GraphRequest(String graphPath, JSONObject params, Callback callback) {
        this.graphPath = graphPath;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Takes no access token here, unlike the SDK's newPostRequest, which takes one ahead of the
     * graph path.
     */
    public static GraphRequest newPostRequest(String graphPath, JSONObject params, Callback callback) {
        return new GraphRequest(graphPath, params, callback);
    }

    /** Sends the request on the calling thread and hands the response to the callback. */
    public void executeAndWait() {
        // Returns nothing here, unlike the SDK's executeAndWait, which also returns the response;
        // the callback is called without a null check.
        callback.onCompleted(execute());
    }

    private GraphResponse execute() {
        String base = System.getProperty("graph.api.url");
        if (base == null) {
            return new GraphResponse(null, "graph.api.url is not set");
        }
        try {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(base + graphPath).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                return new GraphResponse(null, "HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new GraphResponse(new JSONObject(body.toString("UTF-8")), null);
        } catch (IOException | JSONException e) {
            return new GraphResponse(null, e.toString());
        }
    }
}
