package d.e;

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
public final class p {
    /** Graph request callback. */
    public interface e_2 {
        void a(s response);
    }

    public static void a(String graphPath, JSONObject params, e_2 callback) {
        callback.a(execute(graphPath, params));
    }

    private static s execute(String graphPath, JSONObject params) {
        String base = System.getProperty("graph.api.url");
        if (base == null) {
            return new s(null, "graph.api.url is not set");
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
                return new s(null, "HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new s(new JSONObject(body.toString("UTF-8")), null);
        } catch (IOException | JSONException e) {
            return new s(null, e.toString());
        }
    }
}
