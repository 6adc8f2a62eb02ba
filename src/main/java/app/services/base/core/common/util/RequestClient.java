/*
 * Runs each request on a new thread of its own against a base URL read from a system property,
 * with a built-in default when the property is unset. The thread hands the status and body text to
 * a ResponseHandler, and the caller returns at once. read turns either the normal stream or the
 * error stream into UTF-8 text.
 */
package app.services.base.core.common.util;

import app.push.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/** Requests to the push API; the base URL is the system property "push.api.url". */
public class RequestClient {
    /**
     * Sends the request on a background thread named after {@code name} and tells the handler the
     * answer, a GET. The timeout is in milliseconds.
     */
    public static void makeRequest(final String url, final String method, final JSONObject body,
            final ResponseHandler handler, final int timeout, String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts at 0 and is set once the code arrives. A body read that fails after that
                // reports the code, for example onFailure(200, null, e), and onSuccess is not
                // called.
                int status = 0;
                try {
                    // The url argument is appended to the base exactly as given, so the base needs
                    // its trailing slash.
                    String base =
                            System.getProperty("push.api.url", "https://push-api.example/api/v1/");
                    HttpURLConnection connection =
                            (HttpURLConnection) new URL(base + url).openConnection();
                    connection.setConnectTimeout(timeout);
                    // The same timeout bounds connecting and each read wait separately; it does
                    // not limit the whole request.
                    connection.setReadTimeout(timeout);
                    status = connection.getResponseCode();
                    if (status >= 200 && status < 300) {
                        handler.onSuccess(status, read(connection.getInputStream()));
                    } else {
                        handler.onFailure(status, read(connection.getErrorStream()), null);
                    }
                } catch (IOException e) {
                    handler.onFailure(status, null, e);
                }
            }
        }, "RequestClient " + name).start();
    }

    private static String read(InputStream in) throws IOException {
        // The error stream can be null when the server sent no body, and the handler then gets
        // null text.
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
