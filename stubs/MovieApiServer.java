// Stand-in for the movie API server, which can't be had here: a small HTTP server on localhost
// that keeps the movies in memory. Run: java -cp <classpath> stubs/MovieApiServer.java <port>

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MovieApiServer {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private static final Map<String, ObjectNode> MOVIES = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/movies/", MovieApiServer::handle);
        server.start();
        System.out.println("Movie API stand-in listening on http://localhost:" + args[0]);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String segment = exchange.getRequestURI().getPath().substring("/movies/".length());
        String method = exchange.getRequestMethod();
        Object answer = null;
        if (method.equals("POST") && segment.equals("create-movie")) {
            JsonNode request = OBJECT_MAPPER.readTree(exchange.getRequestBody());
            String id = UUID.randomUUID().toString();
            MOVIES.put(id, OBJECT_MAPPER.createObjectNode()
                    .put("id", id)
                    .put("title", request.path("title").asText())
                    .put("rating", request.path("rating").asDouble()));
            answer = id;
        } else if (method.equals("GET")) {
            answer = MOVIES.get(segment);
        }
        byte[] body = answer == null
                ? OBJECT_MAPPER.writeValueAsBytes("No movie at " + exchange.getRequestURI().getPath())
                : OBJECT_MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
