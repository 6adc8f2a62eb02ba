/*
 * Reads data.json once, when the server is built, so later edits to it are not seen until a new
 * server is started, and then binds the three handlers on loopback. The video list matches names
 * case-insensitively, treats a missing cateid as any category, pages with iDisplayStart and
 * iDisplayLength (defaults 0 and 10), and swaps each cateid for its category name. An empty result
 * gives status 400 with success "false". Every directory named in the data gets the same two
 * placeholder files, and any other path gets a 404.
 */
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's content server (http://content-server.example/): serves the video
 * catalogue under /api/ and the files under /videos/ from the data file data.json and the two
 * placeholder files banner.jpg and source.mp4 in its folder. The folder is stubs/contentserver/
 * relative to the working directory, or the system property "contentserver.dir". Requests
 * may come in proxy form (absolute URI); contexts match on the path alone.
 */
public class ContentServer {

    private final HttpServer server;
    private final Path dir;
    private final JsonArray categories;
    private final JsonArray videos;

    private ContentServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("contentserver.dir", "stubs/contentserver/"));
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"))) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            categories = data.getAsJsonArray("categories");
            videos = data.getAsJsonArray("videos");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/video/videolist", this::videoList);
        server.createContext("/api/video/category", this::categories);
        server.createContext("/videos/", this::file);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("content server not started", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(Integer.parseInt(args[0])).port());
    }

    /** One page of the videos whose name holds sSearch and whose category is cateid. */
    private void videoList(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String search = query.getOrDefault("sSearch", "").toLowerCase(Locale.ROOT);
        String cateId = query.get("cateid");
        JsonArray matches = new JsonArray();
        for (JsonElement element : videos) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("name").getAsString().toLowerCase(Locale.ROOT).contains(search)
                    && (cateId == null || cateId.equals(video.get("cateid").getAsString()))) {
                matches.add(video);
            }
        }
        if (matches.size() == 0) {
            sendError(exchange, "No videos found");
            return;
        }
        int start = Math.max(0, intParam(query, "iDisplayStart", 0));
        int end = Math.min(matches.size(), start + intParam(query, "iDisplayLength", 10));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject video = matches.get(i).getAsJsonObject().deepCopy();
            video.addProperty("category_name", categoryName(video.remove("cateid").getAsString()));
            page.add(video);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", "true");
        body.addProperty("iTotalRecords", String.valueOf(matches.size()));
        body.add("data", page);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void categories(HttpExchange exchange) throws IOException {
        if (categories.size() == 0) {
            sendError(exchange, "No categories found");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", "true");
        body.add("data", categories);
        send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /videos/<directory>/banner.jpg or source.mp4, for a directory in the data. */
    private void file(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/videos/".length()).split("/");
        String type = parts.length != 2 ? null
                : parts[1].equals("banner.jpg") ? "image/jpeg"
                : parts[1].equals("source.mp4") ? "video/mp4" : null;
        boolean known = false;
        for (JsonElement video : videos) {
            known |= video.getAsJsonObject().get("directory").getAsString().equals(parts[0]);
        }
        if (type == null || !known) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, Files.readAllBytes(dir.resolve(parts[1])));
        }
    }

    private String categoryName(String id) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) {
                return category.getAsJsonObject().get("category_name").getAsString();
            }
        }
        return "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static void sendError(HttpExchange exchange, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", "false");
        body.addProperty("message", message);
        send(exchange, 400, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
