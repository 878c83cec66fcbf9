// Small routing layer over the JDK HttpServer shared by the local replacement servers in stubs/host
// (sign-in stand-in, Rtower REST replacement, weather replacement): JSON in and out with Gson.
package stubs.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Thrown by a handler to answer with a status and a JSON body. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Object body;

        Fail(int status, Object body) {
            super("HTTP " + status, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** Error body with a "code" key, the shape CalberaApiError reads. */
    static Fail fail(int status, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("status", status);
        return new Fail(status, body);
    }

    interface Handler {
        /** Returns the JSON body (null: 204 No Content), or a Raw. */
        Object handle(Request request) throws Exception;
    }

    /** A non-JSON answer. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Request {
        final HttpExchange exchange;
        final String[] groups;
        final Map<String, String> query = new HashMap<>();
        private final byte[] body;

        Request(HttpExchange exchange, String[] groups) throws IOException {
            this.exchange = exchange;
            this.groups = groups;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String path(int i) {
            return decode(groups[i]);
        }

        int intPath(int i) {
            try {
                return Integer.parseInt(groups[i]);
            } catch (NumberFormatException e) {
                throw fail(404, "404-not-found");
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) return element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw fail(400, "400-invalid-body");
        }

        <T> T json(Class<T> type) {
            return GSON.fromJson(json(), type);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final String name;
    private HttpServer server;

    Http(String name) {
        this.name = name;
    }

    /** path: a regex over the path without its leading '/', groups are handed to the handler. */
    Http on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
        return this;
    }

    Http start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::dispatch);
        server.start();
        System.out.println(name + " listening on http://localhost:" + port + "/");
        return this;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        int status;
        Object answer;
        try {
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(method)) {
                        found = route;
                        matcher = m;
                        break;
                    }
                }
            }
            if (found == null) throw fail(pathKnown ? 405 : 404, pathKnown ? "405-method-not-allowed" : "404-not-found");
            String[] groups = new String[matcher.groupCount() + 1];
            for (int i = 0; i <= matcher.groupCount(); i++) groups[i] = matcher.group(i);
            answer = found.handler.handle(new Request(exchange, groups));
            status = answer == null ? 204 : 200;
        } catch (Fail f) {
            status = f.status;
            answer = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, "500-internal-error").body;
        }
        System.out.println(name + ": " + method + " /" + path + " -> " + status);
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            contentType = ((Raw) answer).contentType;
        } else {
            bytes = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
