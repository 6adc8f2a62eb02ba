/*
 * Runs an HTTP server on a free local port and keeps the body of the last request. It answers
 * every request with {"success":<success>}. It points the graph.api.url property at itself until
 * close, and timestamps() pulls the report timestamps out of the captured body.
 */
package com.facebook.internal.instrument;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Local graph server for the report tests: keeps the last body, answers {"success":success}. */
public final class GraphServer implements AutoCloseable {
    /**
     * volatile because the server's handler thread reads success and writes body while the test
     * thread does the reverse.
     */
    public volatile boolean success;
    public volatile String body;
    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    public GraphServer() throws IOException {
        server.createContext("/", exchange -> {
            // Each request overwrites body, so only the latest one can be inspected.
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = ("{\"success\":" + success + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("graph.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Timestamps of the reports the last request sent under key, e.g. "3,1". */
    public String timestamps(String key) throws JSONException {
        // The value under key is a JSON string holding an array whose elements are JSON strings
        // too, so parsing happens twice.
        JSONArray reports = new JSONArray(new JSONObject(body).getString(key));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < reports.length(); i++) {
            // A comma goes before every element but the first; timestamps 3 and 1 give "3,1".
            out.append(i == 0 ? "" : ",").append(new JSONObject(reports.getString(i)).getLong("timestamp"));
        }
        return out.toString();
    }

    @Override
    public void close() {
        // Stopping the server and clearing the property keeps later tests from reaching a dead
        // URL.
        server.stop(0);
        System.clearProperty("graph.api.url");
    }
}
