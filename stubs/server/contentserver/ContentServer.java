/*
 * Stand-in for the app's content server (content.example), which no machine here reaches. It
 * answers /api/json.php?search=<query> with the entries of entries.tsv beside this file whose title
 * or description contains the query, and serves the entries' icons and mod files from files/.
 * Run from the project root: java stubs/server/contentserver/ContentServer.java <port>
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContentServer {
    private static final Path DIR = Path.of("stubs", "server", "contentserver");
    private final HttpServer server;

    /** Starts serving on the loopback address; port 0 takes a free one. */
    public ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/json.php", this::search);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** The address to give the app as its content.server setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Serving on " + new ContentServer(Integer.parseInt(args[0])).address());
    }

    private void search(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String query = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("search=")) {
                query = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            }
        }
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        List<String> found = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("entries.tsv"))) {
            // title, type, extension, description, icon file, mod file
            String[] entry = line.split("\t");
            if (entry[0].toLowerCase(Locale.ROOT).contains(query) || entry[3].toLowerCase(Locale.ROOT).contains(query)) {
                found.add("{\"judule\":" + quote(entry[0]) + ",\"typeMCPE\":" + quote(entry[1])
                        + ",\"icone\":" + quote(files + entry[4]) + ",\"extension\":" + quote(entry[2])
                        + ",\"file_url\":" + quote(files + entry[5]) + ",\"deskripsine\":" + quote(entry[3]) + "}");
            }
        }
        String body = "{\"info\":\"success\",\"num\":" + found.size() + ",\"result\":[" + String.join(",", found) + "]}";
        reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path path = DIR.resolve("files").resolve(name);
        if (name.contains("/") || name.startsWith(".") || !Files.isRegularFile(path)) {
            reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            reply(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(path));
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
