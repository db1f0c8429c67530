// Stand-in for the app's backend (property.example, api.example, app.example and the other hosts and fixed IPs the app names): an in-process HTTP server on 127.0.0.1 that the JVM proxy properties send every request to; it reads host and path from the absolute request URI, answers the app's envelope {code, msg, data} from one route table, and keeps its data in memory as named collections seeded from stubs/server/data.json and stubs/server/data/*.json.
package com.ralbelio.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Use: {@code new StandInServer()}, {@link #start()}, point http(s).proxyHost/Port at 127.0.0.1:{@link #port()}.
 * Routes live in {@link #routes()}: a path (optionally prefixed by a host, "auth.example/x.htm") to a
 * {@link Handler}. A handler's return value becomes {@code data} of {code:0, msg, data}; a {@link Reply}
 * (from {@link #fail}, {@link #raw}) is sent as it is. Generic operations: {@link #list}, {@link #items},
 * {@link #get}, {@link #save}; {@link #auth} answers code 11 without a login.
 * A key or filter is a field name that the request param and the stored item share, or "param:field".
 */
public class StandInServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A finished answer: status, content type, body. */
    public static final class Reply {
        public final int status;
        public final String type;
        public final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Attributes of one login session, found by the SID or JSESSIONID cookie ("user" = the logged-in user). */
    public static final class Session extends HashMap<String, Object> {
        public final String sid;
        public final String jsessionid;

        Session(String sid, String jsessionid) {
            this.sid = sid;
            this.jsessionid = jsessionid;
        }
    }

    public static final String OK_MSG = "操作成功";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Set<String> PAGING = new HashSet<>(Arrays.asList("page", "pageNo", "pageNum", "rows", "pageSize"));
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mO4SyJgGNUwqmH4agAAdomXHx+VErsAAAAASUVORK5CYII=");

    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> mData = new LinkedHashMap<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Set<String> mTimestamps = new HashSet<>();
    private final List<Req> mLog = new ArrayList<>();
    private final AtomicInteger mBusy = new AtomicInteger();
    private HttpServer mServer;
    private java.net.ServerSocket mFront;
    private ExecutorService mExecutor;

    public StandInServer() {
        routes();
        reset();
    }

    // ------------------------------------------------------------------ route table

    private void routes() {
        // 登录: the timestamp LoginManager hashes the password with (MD5(MD5(pwd) + timestamp))
        on("base/authoriza/login/getTimestamp.htm", this::timestamp);
        // each area's routes (and its seed file in stubs/server/data/) stand in their own class
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        MineRoutes.register(this);
        MeRoutes.register(this);
        PropertyRoutes.register(this);
        BillRoutes.register(this);
        PassRoutes.register(this);
        SocialRoutes.register(this);
        TrafficRoutes.register(this);
        StatisticsRoutes.register(this);
    }

    private Object timestamp(Req req) {
        String ts = String.valueOf(System.currentTimeMillis());
        mTimestamps.add(ts);
        return ts;
    }

    /** True when this server handed out the timestamp (the login check uses it). */
    public synchronized boolean issuedTimestamp(String ts) {
        return mTimestamps.contains(ts);
    }

    /** Binds a path ("a/b.htm" or "host/a/b.htm" for one host only) to a handler; any method. */
    public synchronized void on(String path, Handler handler) {
        int slash = path.indexOf('/');
        boolean withHost = slash > 0 && path.substring(0, slash).contains(".");
        mRoutes.put(withHost || slash == 0 ? path : "/" + path, handler);
    }

    // ------------------------------------------------------------------ generic operations

    /** Items whose fields equal the given filter params (empty params don't filter), paged: {total, rows}. */
    public Handler list(String coll, String... filters) {
        return req -> page(req, select(coll, req.where(filters)));
    }

    /** Items whose fields equal the given filter params, as a plain list. */
    public Handler items(String coll, String... filters) {
        return req -> select(coll, req.where(filters));
    }

    /** The item whose key field equals the key param. */
    public Handler get(String coll, String key) {
        return req -> {
            Map<String, Object> item = find(coll, keyField(key), req.param(keyParam(key)));
            return item != null ? item : fail(-1, "没有找到");
        };
    }

    /** Inserts the params as a new item (key assigned) or updates the item the key param names. */
    public Handler save(String coll, String key) {
        return req -> put(coll, key, req.fields());
    }

    /** Answers code 11 (login expired) unless the request's session holds a "user". */
    public static Handler auth(Handler handler) {
        return req -> req.user() == null ? fail(11, "登录信息失效，请重新登录") : handler.handle(req);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** Sends the object as JSON without the envelope (for calls whose bean is not VitoJsonTemplateBean). */
    public static Reply raw(Object json) {
        return new Reply(200, "application/json;charset=UTF-8", toJson(json));
    }

    public static Reply envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return raw(m);
    }

    public static Map<String, Object> page(Req req, List<Map<String, Object>> all) {
        int size = req.intParam(0, "rows", "pageSize");
        int page = Math.max(1, req.intParam(1, "page", "pageNo", "pageNum"));
        int from = size <= 0 ? 0 : Math.min((page - 1) * size, all.size());
        int to = size <= 0 ? all.size() : Math.min(from + size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", all.size());
        m.put("rows", new ArrayList<>(all.subList(from, to)));
        return m;
    }

    /** field -> value pairs for select. */
    public static Map<String, String> eq(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ data

    /** Reloads the seed data and forgets sessions, timestamps and the log. */
    public synchronized void reset() {
        mData.clear();
        File dir = new File(System.getProperty("user.dir"), "stubs/server");
        List<File> files = new ArrayList<>();
        files.add(new File(dir, "data.json"));
        File[] more = new File(dir, "data").listFiles();
        if (more != null) {
            Arrays.sort(more);
            files.addAll(Arrays.asList(more));
        }
        for (File file : files) {
            Map<?, ?> seed;
            try {
                seed = JSON.readValue(file, LinkedHashMap.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read seed data " + file.getAbsolutePath(), e);
            }
            for (Map.Entry<?, ?> e : seed.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Map<String, Object>> rows = collection((String) e.getKey());
                    for (Object o : (List<?>) e.getValue()) {
                        rows.add(new LinkedHashMap<>((Map<String, Object>) o));
                    }
                }
            }
        }
        mSessions.clear();
        mTimestamps.clear();
        mLog.clear();
    }

    /** The live list of a collection (created empty when absent). */
    public synchronized List<Map<String, Object>> collection(String coll) {
        List<Map<String, Object>> rows = mData.get(coll);
        if (rows == null) {
            rows = new ArrayList<>();
            mData.put(coll, rows);
        }
        return rows;
    }

    /** Items whose fields equal every entry of where (compared as strings). */
    public synchronized List<Map<String, Object>> select(String coll, Map<String, String> where) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : collection(coll)) {
            boolean ok = true;
            for (Map.Entry<String, String> w : where.entrySet()) {
                ok &= w.getValue().equals(String.valueOf(item.get(w.getKey())));
            }
            if (ok) {
                out.add(item);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> find(String coll, String field, Object value) {
        for (Map<String, Object> item : collection(coll)) {
            if (value != null && String.valueOf(value).equals(String.valueOf(item.get(field)))) {
                return item;
            }
        }
        return null;
    }

    /** Updates the item whose key field equals values' key, else inserts values with a new key (max + 1). */
    public synchronized Map<String, Object> put(String coll, String key, Map<String, ?> values) {
        Object id = values.get(keyParam(key));
        Map<String, Object> item = id == null || "".equals(id) ? null : find(coll, keyField(key), id);
        if (item == null) {
            item = new LinkedHashMap<>();
            long max = 0;
            for (Map<String, Object> old : collection(coll)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(old.get(keyField(key)))));
                } catch (NumberFormatException e) {
                    // a non-numeric key takes no part in numbering
                }
            }
            collection(coll).add(item);
            id = id == null || "".equals(id) ? (Object) (max + 1) : id;
        } else {
            id = item.get(keyField(key));
        }
        item.putAll(values);
        item.remove(keyParam(key));
        item.put(keyField(key), id);
        return item;
    }

    public synchronized int remove(String coll, String field, Object value) {
        int n = 0;
        for (Iterator<Map<String, Object>> it = collection(coll).iterator(); it.hasNext(); ) {
            if (String.valueOf(value).equals(String.valueOf(it.next().get(field)))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The requests handled so far (since the last reset), oldest first. */
    public synchronized List<Req> log() {
        return new ArrayList<>(mLog);
    }

    /** The requests handled for one path ("a/b.htm" or "/a/b.htm"). */
    public synchronized List<Req> calls(String path) {
        List<Req> out = new ArrayList<>();
        for (Req r : mLog) {
            if (r.path.equals(path.startsWith("/") ? path : "/" + path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** How many requests the server is answering right now. */
    public int busy() {
        return mBusy.get();
    }

    private static String keyParam(String key) {
        return key.split(":")[0];
    }

    private static String keyField(String key) {
        String[] pf = key.split(":");
        return pf[pf.length - 1];
    }

    private static byte[] toJson(Object o) {
        try {
            return JSON.writeValueAsBytes(o);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    public synchronized void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::exchange);
        mServer.start();
        mFront = MineRoutes.front(mServer, this::exchange);
    }

    public void stop() {
        try {
            mFront.close();
        } catch (IOException e) {
            // already closed
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public int port() {
        return mFront.getLocalPort();
    }

    private void exchange(HttpExchange ex) throws IOException {
        mBusy.incrementAndGet();
        try {
            Req req = new Req(ex);
            Reply reply;
            synchronized (this) {
                mLog.add(req);
                reply = answer(req);
            }
            for (String cookie : req.mSetCookies) {
                ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(reply.body);
            out.close();
        } catch (Throwable t) {
            t.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
            mBusy.decrementAndGet();
        }
    }

    private Reply answer(Req req) throws Exception {
        Handler handler = mRoutes.get(req.host + req.path);
        if (handler == null) {
            handler = mRoutes.get(req.path);
        }
        if (handler != null) {
            Object out = handler.handle(req);
            return out instanceof Reply ? (Reply) out : envelope(0, OK_MSG, out);
        }
        String p = req.path.toLowerCase(Locale.ROOT);
        boolean get = "GET".equals(req.method);
        if (get && (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".gif"))) {
            return new Reply(200, "image/png", PNG);
        }
        System.err.println("StandInServer: no route for " + req);
        if (get) {
            String page = "<html><head><title>" + req.path + "</title></head><body><h1>" + req.host + req.path + "</h1></body></html>";
            return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
        Reply none = fail(-1, "no such path");
        return new Reply(404, none.type, none.body);
    }

    /** One request: method, host, path, params (query + form or JSON body; repeated ones joined by ","), cookies. */
    public final class Req {
        public final String method;
        /** Whether the request came through the https side. */
        public final boolean secure;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        /** The file parts of a multipart body: file name -> bytes. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        private final List<String> mSetCookies = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            method = ex.getRequestMethod();
            secure = ex instanceof HttpsExchange;
            String hostHeader = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = uri.getHost() != null ? uri.getHost() : hostHeader.replaceAll(":\\d+$", "");
            path = uri.getPath();
            parseForm(uri.getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] bytes = readAll(ex.getRequestBody());
            String body = new String(bytes, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (type.startsWith("application/json") && body.trim().startsWith("{")) {
                JsonNode node = JSON.readTree(body);
                for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                    Map.Entry<String, JsonNode> f = it.next();
                    params.put(f.getKey(), f.getValue().isNull() ? "" : f.getValue().isValueNode() ? f.getValue().asText() : f.getValue().toString());
                }
            } else if (type.startsWith("multipart/form-data")) {
                parseParts(bytes, "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
            List<String> cookieHeaders = ex.getRequestHeaders().get("Cookie");
            for (String header : cookieHeaders == null ? new ArrayList<String>() : cookieHeaders) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2) {
                        cookies.put(kv[0], kv[1]);
                    }
                }
            }
        }

        private void parseForm(String form) throws UnsupportedEncodingException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String k = URLDecoder.decode(kv[0], "UTF-8");
                String v = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                params.put(k, params.containsKey(k) ? params.get(k) + "," + v : v);
            }
        }

        /** Multipart parts: a part with a file name goes to files, any other to params. */
        private void parseParts(byte[] bytes, String boundary) {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            for (int at = text.indexOf(boundary), next; at >= 0; at = next) {
                next = text.indexOf("\r\n" + boundary, at + boundary.length());
                int head = text.indexOf("\r\n\r\n", at);
                if (next < 0 || head < 0 || head > next) {
                    return;
                }
                String headers = text.substring(at, head);
                String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                byte[] content = Arrays.copyOfRange(bytes, head + 4, next);
                if (headers.contains("filename=\"")) {
                    files.put(headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                next += 2;
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** The first of the named params that is a number, else def. */
        public int intParam(int def, String... names) {
            for (String n : names) {
                try {
                    return Integer.parseInt(params.get(n).trim());
                } catch (RuntimeException e) {
                    // absent or not a number: try the next name
                }
            }
            return def;
        }

        /** field -> value for the filters ("param" or "param:field") whose param is given and not empty. */
        public Map<String, String> where(String... filters) {
            Map<String, String> w = new LinkedHashMap<>();
            for (String f : filters) {
                String v = params.get(keyParam(f));
                if (v != null && !v.isEmpty()) {
                    w.put(keyField(f), v);
                }
            }
            return w;
        }

        /** The params without the paging ones (what save stores). */
        public Map<String, String> fields() {
            Map<String, String> m = new LinkedHashMap<>(params);
            m.keySet().removeAll(PAGING);
            return m;
        }

        /** The session the SID or JSESSIONID cookie names, else null. */
        public Session existingSession() {
            synchronized (StandInServer.this) {
                Session s = mSessions.get("SID=" + cookies.get("SID"));
                return s != null ? s : mSessions.get("JSESSIONID=" + cookies.get("JSESSIONID"));
            }
        }

        /** The existing session, else a new one whose SID and JSESSIONID cookies this answer sets. */
        public Session session() {
            Session s = existingSession();
            return s != null ? s : newSession();
        }

        /** A fresh session (as after a login): its cookies are set on this answer. */
        public Session newSession() {
            Session s = new Session(UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString().replace("-", ""));
            synchronized (StandInServer.this) {
                mSessions.put("SID=" + s.sid, s);
                mSessions.put("JSESSIONID=" + s.jsessionid, s);
            }
            mSetCookies.add("SID=" + s.sid + "; Path=/");
            mSetCookies.add("JSESSIONID=" + s.jsessionid + "; Path=/");
            return s;
        }

        /** The logged-in user of this request's session, else null. */
        @SuppressWarnings("unchecked")
        public Map<String, Object> user() {
            Session s = existingSession();
            return s == null ? null : (Map<String, Object>) s.get("user");
        }

        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
