// Stand-in for the app's backend: a small HTTP/HTTPS server over in-memory state loaded from
// stubs/server/seed.json. It answers the endpoints the app calls (see ../README.md), computing each
// answer from the request and the state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String STORE_PASSWORD = "changeit";

    /** An HTTP status to answer, with an optional message in a JSON body {"message": ...}. */
    public static final class Http extends RuntimeException {
        final int code;

        Http(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer: status, content type and bytes (null bytes: empty body). */
    record Raw(int code, String type, byte[] bytes) {
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    /** One request: method, path, its {placeholders}, query and form fields, body, session. */
    public static final class Req {
        final String method;
        final String path;
        final String host;
        final List<String> vars = new ArrayList<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> cookies = new LinkedHashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final byte[] body;
        final String contentType;
        final State state;
        private JsonElement json;

        Req(State state, String method, String path, String host, String contentType, byte[] body) {
            this.state = state;
            this.method = method;
            this.path = path;
            this.host = host;
            this.contentType = contentType == null ? "" : contentType;
            this.body = body;
        }

        String var(int i) {
            return vars.get(i);
        }

        /** A number in the path (404 when it is not one). */
        int intVar(int i) {
            return (int) longVar(i);
        }

        long longVar(int i) {
            try {
                return Long.parseLong(vars.get(i));
            } catch (NumberFormatException e) {
                throw new Http(404, "no such " + vars.get(i));
            }
        }

        /** A query or form field, or null. */
        String p(String name) {
            List<String> v = form.get(name);
            if (v != null && !v.isEmpty()) {
                return v.get(0);
            }
            return query.get(name);
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int pi(String name, int def) {
            String v = p(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Http(400, "bad " + name);
            }
        }

        long pl(String name, long def) {
            String v = p(name);
            try {
                return v == null || v.isEmpty() ? def : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Http(400, "bad " + name);
            }
        }

        /** Comma-separated ints of a field (empty list when absent). */
        List<Integer> ids(String name) {
            List<Integer> out = new ArrayList<>();
            String v = p(name);
            if (v != null) {
                for (String s : v.split(",")) {
                    if (!s.trim().isEmpty()) {
                        try {
                            out.add(Integer.parseInt(s.trim()));
                        } catch (NumberFormatException e) {
                            throw new Http(400, "bad " + name);
                        }
                    }
                }
            }
            return out;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body (400 when it does not parse). */
        JsonElement json() {
            if (json == null) {
                try {
                    json = JsonParser.parseString(text().isEmpty() ? "null" : text());
                } catch (RuntimeException e) {
                    throw new Http(400, "bad json");
                }
            }
            return json;
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            refuse(!e.isJsonObject(), 400, "json object expected");
            return e.getAsJsonObject();
        }

        /** The logged-in account, or null. */
        JsonObject user() {
            String sess = cookies.get(State.SESSION_COOKIE);
            return sess == null ? null : state.sessionUser(sess);
        }

        /** The logged-in account; 401 when there is none. */
        JsonObject me() {
            JsonObject u = user();
            refuse(u == null, 401, "not logged in");
            return u;
        }

        int uid() {
            return me().get("id").getAsInt();
        }

        /** 403 unless the id in the path is the logged-in user's. */
        int uid(int pathUserId) {
            int id = uid();
            refuse(id != pathUserId, 403, "other user");
            return id;
        }
    }

    /** A running server; stop() closes both ports. */
    public record Handle(State state, HttpServer http, HttpsServer https, ExecutorService pool) {
        public int httpPort() {
            return http.getAddress().getPort();
        }

        public int httpsPort() {
            return https == null ? -1 : https.getAddress().getPort();
        }

        public void stop() {
            http.stop(0);
            if (https != null) {
                https.stop(0);
            }
            pool.shutdownNow();
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final State state;

    private Backend(State state) {
        this.state = state;
    }

    void route(String method, String path, Handler h) {
        StringBuilder re = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^}]*\\}").matcher(path);
        int last = 0;
        while (m.find()) {
            // {*} takes the rest of the path, other {names} one segment
            re.append(Pattern.quote(path.substring(last, m.start()))).append(m.group().equals("{*}") ? "(.+)" : "([^/]+)");
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last))).append("/?");
        routes.add(new Route(method, Pattern.compile(re.toString()), h));
    }

    /** The folder that holds seed.json, server.p12 and the replay files. */
    static File home() {
        String dir = System.getProperty("backend.home");
        if (dir != null) {
            return new File(dir);
        }
        for (File f : new File[] {new File("stubs/server"), new File("../stubs/server"), new File(".")}) {
            if (new File(f, "seed.json").isFile()) {
                return f;
            }
        }
        return new File("stubs/server");
    }

    public static Handle start(int httpPort, int httpsPort) throws Exception {
        File home = home();
        State state = new State(JsonParser.parseString(new String(
                Files.readAllBytes(new File(home, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject(), home);
        Backend b = new Backend(state);
        Accounts.register(b);
        Practice.register(b);
        Library.register(b);
        Misc.register(b);
        HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 50);
        http.createContext("/", b::serve);
        ExecutorService pool = Executors.newFixedThreadPool(8, task -> {
            Thread th = new Thread(task, "backend");
            th.setDaemon(true);
            return th;
        });
        http.setExecutor(pool);
        http.start();
        HttpsServer https = null;
        if (httpsPort >= 0) {
            https = HttpsServer.create(new InetSocketAddress(httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(home, "server.p12"))));
            https.createContext("/", b::serve);
            https.setExecutor(pool);
            https.start();
        }
        return new Handle(state, http, https, pool);
    }

    private static SSLContext sslContext(File p12) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = Integer.getInteger("backend.http.port", args.length > 0 ? Integer.parseInt(args[0]) : 80);
        int httpsPort = Integer.getInteger("backend.https.port", args.length > 1 ? Integer.parseInt(args[1]) : 443);
        Handle h = start(httpPort, httpsPort);
        System.out.println("backend: http on " + h.httpPort() + ", https on " + h.httpsPort());
    }

    private static String httpDate(long t) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(t));
    }

    private void serve(HttpExchange ex) throws IOException {
        int code;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Req r = null;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = readAll(ex.getRequestBody());
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            r = new Req(state, ex.getRequestMethod(), ex.getRequestURI().getRawPath(), host == null ? "" : host,
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Map<String, List<String>> query = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            for (Map.Entry<String, List<String>> q : query.entrySet()) {
                r.query.put(q.getKey(), q.getValue().get(0));
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String line : cookieHeaders) {
                    for (String c : line.split(";")) {
                        int eq = c.indexOf('=');
                        if (eq > 0) {
                            r.cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                        }
                    }
                }
            }
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(r.text(), r.form);
            } else if (r.contentType.startsWith("multipart/form-data")) {
                Multipart.parse(r);
            }
            Object result = dispatch(r);
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                code = raw.code();
                type = raw.type();
                out = raw.bytes();
            } else {
                code = 200;
                out = (result instanceof JsonElement ? result.toString() : GSON.toJson(result == null ? new JsonObject() : result))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Http e) {
            code = e.code;
            JsonObject o = new JsonObject();
            o.addProperty("message", e.getMessage());
            out = o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            // a field of the request that is not of the kind expected
            e.printStackTrace();
            code = 400;
            out = ("{\"message\":\"bad request\"}").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = ("{\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().add("Date", httpDate(System.currentTimeMillis()));
        if (type != null) {
            ex.getResponseHeaders().add("Content-Type", type);
        }
        if (r != null) {
            for (String c : r.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", c);
            }
        }
        boolean empty = out == null || out.length == 0 || code == 204 || code == 304;
        if (!empty && "HEAD".equals(ex.getRequestMethod())) {
            // a HEAD answer tells the length of what GET would send
            ex.getResponseHeaders().set("Content-length", String.valueOf(out.length));
        }
        ex.sendResponseHeaders(code, empty ? -1 : out.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        // while the data holds a maintenance notice, every call answers 519 with it
        refuse(state.db.has("maintenance"), 519, s(state.db, "maintenance"));
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (m.matches()) {
                pathFound = true;
                if (route.method().equals(r.method.equals("HEAD") ? "GET" : r.method)) {
                    for (int i = 1; i <= m.groupCount(); i++) {
                        r.vars.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
                    }
                    synchronized (state) {
                        return route.handler().handle(r);
                    }
                }
            }
        }
        if (!pathFound && r.method.equals("GET") && r.host.matches("(mall|ke|static|corrections|www\\.tutorapp|www\\.searchapp)\\..*")) {
            // the web hosts of the app's web views get a plain page
            return Images.page(r.host.replaceAll(":\\d+$", ""), "Page " + r.path);
        }
        throw new Http(pathFound ? 405 : 404, "no such " + (pathFound ? "method" : "path"));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    /** Reads name=value pairs joined by '&' (a query or a form body). */
    static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            if (!k.isEmpty()) {
                into.computeIfAbsent(decode(k), x -> new ArrayList<>()).add(decode(v));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---- small JSON helpers shared by the handlers ----

    /** Answers the status with the message when the condition holds. */
    static void refuse(boolean condition, int code, String message) {
        if (condition) {
            throw new Http(code, message);
        }
    }

    static Raw status(int code) {
        return new Raw(code, null, null);
    }

    static Raw bytes(String type, byte[] data) {
        return new Raw(200, type, data);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    // field readers: 0, null or false when the field is absent or null
    static int i(JsonObject o, String k) {
        return o.get(k) == null || o.get(k) instanceof JsonNull ? 0 : o.get(k).getAsInt();
    }

    static long l(JsonObject o, String k) {
        return o.get(k) == null || o.get(k) instanceof JsonNull ? 0 : o.get(k).getAsLong();
    }

    static String s(JsonObject o, String k) {
        return o.get(k) == null || o.get(k) instanceof JsonNull ? null : o.get(k).getAsString();
    }

    static boolean b(JsonObject o, String k) {
        return o.get(k) != null && !(o.get(k) instanceof JsonNull) && o.get(k).getAsBoolean();
    }

    static JsonObject o(JsonObject o, String k) {
        return o.get(k) != null && o.get(k).isJsonObject() ? o.get(k).getAsJsonObject() : null;
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray fresh = new JsonArray();
        o.add(k, fresh);
        return fresh;
    }

    /** The object under a key, created empty when absent. */
    static JsonObject a2(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        JsonObject fresh = new JsonObject();
        o.add(k, fresh);
        return fresh;
    }

    /** The objects of an array. */
    static List<JsonObject> objs(JsonArray arr) {
        List<JsonObject> out = new ArrayList<>();
        arr.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
