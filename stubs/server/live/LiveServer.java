// Stand-in for the app's game API server, which can't be had here: GET /api/live from a file of
// games, one JSON object per line, behind HTTP Basic credentials; offset and max give a page in
// file order, type=today the games dated today, wrapped as JSONP in the cb parameter's name.
// Start: java stubs/server/live/LiveServer.java GAMES_FILE PORT USER PASSWORD
package live;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.*;

public class LiveServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
        System.out.println("serving " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/api/live");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(Path games, int port, String user, String password) throws IOException {
        String credentials = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/live", exchange -> {
            if (!credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
            Stream<String> lines = Files.readAllLines(games, StandardCharsets.UTF_8).stream()
                    .map(String::trim).filter(line -> !line.isEmpty());
            if ("today".equals(query.get("type"))) {
                String today = "\"date\":\"" + LocalDate.now();
                lines = lines.filter(line -> line.replace(" ", "").contains(today));
            } else {
                lines = lines.skip(Long.parseLong(query.getOrDefault("offset", "0")))
                        .limit(Long.parseLong(query.getOrDefault("max", String.valueOf(Long.MAX_VALUE))));
            }
            String body = "[" + lines.collect(Collectors.joining(",")) + "]";
            if (query.containsKey("cb")) {
                body = query.get("cb") + "(" + body + ")";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
