// Stand-in for the app's backend (airConditionerService): a small HTTP server on 127.0.0.1 that keeps
// what the app sends in memory. This file: the server, request parsing, routing and the answer envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AirServer {

    public static final String ROOT = "/airConditionerService/";

    /** What the server keeps: users, posts, uploads, login codes ({@link Store#codes}), orders ({@link Store#orders}). */
    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: gets the request, answers the {@code data} of the envelope or throws {@link Refusal}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: answered with HTTP 200 and {@code code != 200}, {@code msg} readable. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private AirServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        ContentApi.register(routes, store);
        PostApi.register(routes, store);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static AirServer start(int port) {
        try {
            return new AirServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:8210 */
    public String baseUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8210;
        AirServer s = start(port);
        System.out.println("airConditionerService stand-in: " + s.baseUrl() + ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (!path.startsWith(ROOT)) {
                raw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rel = path.substring(ROOT.length());
            if (rel.startsWith("file/") && rel.endsWith(".html")) {
                String html = store.page(rel.substring(5));
                log(ex, rel, html == null ? 404 : 200);
                if (html == null) raw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else raw(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (rel.startsWith("upload/")) {
                Store.FileRec f = store.fileByUrlPath(rel.substring(7));
                log(ex, rel, f == null || f.bytes == null ? 404 : 200);
                if (f == null || f.bytes == null) raw(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else raw(ex, 200, f.contentType, f.bytes);
                return;
            }
            Handler h = routes.get(rel);
            Map<String, Object> env = new LinkedHashMap<>();
            if (h == null) {
                env.put("code", 404);
                env.put("msg", "接口不存在");
                env.put("data", null);
            } else {
                Req req = new Req(ex, store);
                try {
                    Object data;
                    synchronized (store) {
                        data = h.handle(req);
                    }
                    env.put("code", 200);
                    env.put("msg", "操作成功");
                    env.put("data", data);
                } catch (Refusal r) {
                    env.put("code", r.code);
                    env.put("msg", r.getMessage());
                    env.put("data", null);
                }
            }
            log(ex, rel, (Integer) env.get("code"));
            raw(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 500);
            env.put("msg", "服务器错误");
            env.put("data", null);
            log(ex, path, 500);
            raw(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void log(HttpExchange ex, String path, int code) {
        System.out.println("[airServer] " + ex.getRequestMethod() + " " + path + " -> " + code);
    }

    private static void raw(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: parameters merged from the query string, form fields, a JSON body and multipart parts. */
    public static class Req {
        final Map<String, JsonElement> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final String token;
        final Store store;

        static class Part {
            String field, fileName, contentType;
            byte[] bytes;
        }

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null || t.trim().isEmpty() ? null : t.trim();
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                multipart(body, type);
            } else if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    JsonObject o = JsonParser.parseString(s).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) params.put(e.getKey(), e.getValue());
                } else {
                    form(s);
                }
            }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) return;
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = dec(i < 0 ? pair : pair.substring(0, i));
                String v = i < 0 ? "" : dec(pair.substring(i + 1));
                add(k, v);
            }
        }

        private void add(String k, String v) {
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            JsonElement old = params.get(k);
            if (old == null) {
                params.put(k, new JsonPrimitive(v));
            } else {
                JsonArray a;
                if (old.isJsonArray()) a = old.getAsJsonArray();
                else {
                    a = new JsonArray();
                    a.add(old);
                }
                a.add(v);
                params.put(k, a);
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void multipart(byte[] body, String type) {
            String boundary = null;
            for (String p : type.split(";")) {
                p = p.trim();
                if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
            }
            if (boundary == null) return;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                int next = indexOf(body, delim, headEnd + 4);
                if (next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // CRLF before the boundary
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                Part part = new Part();
                for (String line : head.split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        part.field = attr(line, "name");
                        part.fileName = attr(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                part.bytes = content;
                if (part.fileName != null) files.add(part);
                else if (part.field != null) add(part.field, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String line, String name) {
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** The value as text; null when absent, JSON null or a list. */
        public String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonArray()) return e.getAsJsonArray().size() == 0 ? null : asText(e.getAsJsonArray().get(0));
            if (e.isJsonPrimitive()) return asText(e);
            return e.toString();
        }

        private static String asText(JsonElement e) {
            if (e == null || e.isJsonNull()) return null;
            if (!e.isJsonPrimitive()) return e.toString();
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
            }
            return p.getAsString();
        }

        /** Text trimmed; "" and absent both give null. */
        public String id(String name) {
            String s = str(name);
            return s == null || s.trim().isEmpty() ? null : s.trim();
        }

        public boolean has(String name) {
            JsonElement e = params.get(name);
            return e != null && !e.isJsonNull();
        }

        public Integer integer(String name) {
            String s = id(name);
            if (s == null) return null;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public int integer(String name, int def) {
            Integer i = integer(name);
            return i == null ? def : i;
        }

        /** A list of ids: a JSON array, repeated fields, or one comma-separated value. */
        public List<String> ids(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    String s = asText(x);
                    if (s != null && !s.trim().isEmpty()) out.add(s.trim());
                }
            } else {
                String s = asText(e);
                if (s != null) {
                    s = s.replace("[", "").replace("]", "").replace("\"", "");
                    for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
                }
            }
            return out;
        }

        /** The signed-in user named by the {@code token} header, or null. */
        public Store.User optUser() {
            return store.userByToken(token);
        }

        /** The signed-in user; refuses when the token is missing or unknown. */
        public Store.User user() {
            if (token == null) throw new Refusal(401, "请先登录");
            Store.User u = store.userByToken(token);
            if (u == null) throw new Refusal(401, "登录已失效，请重新登录");
            return u;
        }
    }
}
