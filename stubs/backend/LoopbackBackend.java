// Stand-in for the shop platform's backend (the shop/, play/ and pay/ routes of ShopApi, PlayHttpApi,
// LiveHttpService, KHttpApi, PayHttpApi and MatchHttpService). It is not that service and knows none of its
// rules: a small HTTP server on 127.0.0.1 that answers every route with the app's envelope, keeps what the app
// saves, serves the data the app only reads from JSON files under stubs/backend/data, and records every request.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loopback stand-in of the app's backend.
 * <ul>
 * <li>Every answer is the envelope that BaseResponseEntity, ObjectEty and ListEty parse:
 * {@code {"code":200,"message":"success","data":...,"time":"yyyy-MM-dd HH:mm:ss"}} (time: the server's clock).</li>
 * <li>A route is split at its verb: the last path segment whose leading lower-case word is a known verb
 * ({@code saveShopSend} has the verb {@code save}, {@code get/{shopId}} the verb {@code get}). The resource is the
 * part before the verb plus the verb's noun with a trailing {@code By...}, {@code List}, {@code Page}, {@code Info},
 * {@code Detail} or {@code Vo} dropped; a noun that repeats the folder name (or is empty) names the folder itself.
 * So {@code shop/orderDelivery/saveOrderDelivery} and {@code shop/orderDelivery/getOrderDeliveryByShopId} share
 * the resource {@code shop/orderDelivery}.</li>
 * <li>Writes (add, save, update, create, edit, set, modify, publish) store their JSON body (or form fields, or query
 * when there is no body) under the resource; a body with the {@code id} of a stored record updates it, other
 * bodies are added with a new id. Deletes (delete, remove, del) drop the records whose id is in the body's
 * {@code id}/{@code ids}, or else that match all of the body's fields.</li>
 * <li>Reads answer from the route's data file, {@code data/<route>.json} (the {@code data} of the envelope; a path
 * parameter after the verb may be left out of the file name), with the stored records laid over it: an array
 * gets them as items, an object whose {@code "@stored"} names one of its arrays gets them there, an object with a
 * {@code list}/{@code records}/{@code rows} array gets them there (and its
 * {@code total} counted), another object gets their fields. Without a file, a list read answers the records as an
 * array, a page read as {@code {"list":[...],"total":n}}, any other read as the stored fields.</li>
 * <li>A route with no verb (sign-in, SMS code, ...) answers its data file, or null data.</li>
 * </ul>
 */
public final class LoopbackBackend {

    public static final int SUCCESS_CODE = 200;

    private static final Set<String> WRITES = Set.of("add", "save", "update", "create", "edit", "set", "modify", "publish");
    private static final Set<String> DELETES = Set.of("delete", "remove", "del");
    private static final Set<String> READS = Set.of("get", "list", "query", "page", "detail", "info", "find",
            "search", "select");
    private static final Pattern NOUN_TAIL = Pattern.compile("(By[A-Z]\\w*|PageList|List|Page|Info|Detail|Vo)$");
    private static final String[] LIST_FIELDS = {"list", "records", "rows"};

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        /** Path without the leading slash, e.g. {@code shop/shopAddressRecord/add}. */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        /** The body parsed as JSON (JsonNull when empty or not JSON). */
        public JsonElement json() {
            return parseJson(body);
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static LoopbackBackend shared;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, List<JsonObject>> deleted = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private long nextId = 1;

    private LoopbackBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "loopback-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on the given port (0: a free one) that reads its data files from dataDir. */
    public static LoopbackBackend start(int port, File dataDir) throws IOException {
        return new LoopbackBackend(port, dataDir);
    }

    /**
     * The server of this class loader, started on a free port on first use with the data files of
     * stubs/backend/data (or the folder in the system property backend.data), emptied of what earlier callers
     * stored and sent. It also sets the system properties store.base.url (read by VarConfig) and store.oss.endpoint
     * (read by OssUploader) to its URL, and store.h5.url (VarConfig's H5 pages) to its h5/ pages, so call it before
     * the app first builds its Retrofit client and reads VarConfig.
     */
    public static synchronized LoopbackBackend shared() throws IOException {
        if (shared == null) {
            shared = start(0, new File(System.getProperty("backend.data", "stubs/backend/data")));
        }
        shared.reset();
        System.setProperty("store.base.url", shared.url());
        System.setProperty("store.oss.endpoint", shared.url());
        System.setProperty("store.h5.url", shared.url() + "h5");
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Forgets what was stored and the request log. */
    public synchronized void reset() {
        store.clear();
        deleted.clear();
        objects.clear();
        requests.clear();
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The last request to this path (without leading slash), or null. */
    public Request lastRequest(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = normalize(URLDecoder.decode(uri.getRawPath(), StandardCharsets.UTF_8));
        Map<String, String> query = parseForm(uri.getRawQuery());
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, String.join(",", v)));
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        requests.add(new Request(exchange.getRequestMethod(), path, query, headers, body));
        if ("PUT".equals(exchange.getRequestMethod())) {
            putObject(exchange, path, raw);
            return;
        }
        if (path.equals("h5") || path.startsWith("h5/")) {
            page(exchange, path);
            return;
        }

        String contentType = headers.getOrDefault("Content-Type", "");
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            body = gson.toJson(parseForm(body));
        } else if (contentType.startsWith("multipart/")) {
            body = "";
        }
        JsonElement data;
        synchronized (this) {
            data = answer(path, query, body);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", SUCCESS_CODE);
        envelope.addProperty("message", "success");
        envelope.add("data", data);
        envelope.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date()));
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An H5 page (agreements, activity pages): a plain HTML page that names the page asked for. */
    private void page(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(Math.min(path.length(), 3));
        byte[] bytes = ("<html><head><title>" + name + "</title></head><body><h3>" + name
                + "</h3><p>H5 page of the loopback backend stand-in.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * An OSS object upload (the SDK's PUT of bucket/objectKey, path style for an IP endpoint): the file is kept
     * and the SDK gets the empty 200 answer with an ETag that it reads as success.
     */
    private void putObject(HttpExchange exchange, String path, byte[] content) throws IOException {
        synchronized (this) {
            objects.put(path, content);
        }
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(content)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", String.valueOf(requests.size()));
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** The bytes of an uploaded object, by its path (bucket/objectKey), or null. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    private JsonElement answer(String path, Map<String, String> query, String body) {
        String[] segs = path.split("/");
        int v = verbIndex(segs);
        JsonElement file = dataFile(segs, Math.max(v + 1, 2));
        if (v < 0) {
            return file;
        }
        String verb = leadingWord(segs[v]);
        String key = resourceKey(segs, v, verb);
        if (WRITES.contains(verb) || DELETES.contains(verb)) {
            List<JsonObject> records = records(body, query);
            if (DELETES.contains(verb)) {
                records.forEach(r -> delete(key, r));
                return file;
            }
            records.forEach(r -> put(key, r));
            if (!file.isJsonNull() || records.isEmpty()) {
                return file;
            }
            return new JsonPrimitive(records.get(0).get("id").getAsString());
        }
        return read(key, segs[v], verb, file);
    }

    private static int verbIndex(String[] segs) {
        for (int i = segs.length - 1; i >= 0; i--) {
            String w = leadingWord(segs[i]);
            if (WRITES.contains(w) || DELETES.contains(w) || READS.contains(w)) {
                return i;
            }
        }
        return -1;
    }

    private static String leadingWord(String seg) {
        Matcher m = Pattern.compile("^[a-z]+").matcher(seg);
        return m.find() ? m.group() : "";
    }

    private static String resourceKey(String[] segs, int v, String verb) {
        String folder = String.join("/", Arrays.copyOfRange(segs, 0, v));
        String noun = segs[v].substring(verb.length()).replaceFirst("^_+", "");
        // saveUpdateShop: the noun follows a second verb
        String second = leadingWord(noun.toLowerCase(Locale.ROOT).substring(0, Math.min(noun.length(), 1))
                + noun.substring(Math.min(noun.length(), 1)));
        if (WRITES.contains(second) || READS.contains(second)) {
            noun = noun.substring(second.length());
        }
        String last;
        do {
            last = noun;
            noun = NOUN_TAIL.matcher(noun).replaceFirst("");
        } while (!noun.equals(last));
        String lastFolder = v > 0 ? segs[v - 1] : "";
        if (noun.isEmpty() || noun.equalsIgnoreCase(lastFolder)) {
            return folder;
        }
        return folder + "/" + noun.toLowerCase(Locale.ROOT);
    }

    /** The route's data file: the longest of data/<segs[0..n]>.json for n down to min. */
    private JsonElement dataFile(String[] segs, int min) {
        for (int n = segs.length; n >= Math.min(min, segs.length); n--) {
            File f = new File(dataDir, String.join("/", Arrays.copyOfRange(segs, 0, n)) + ".json");
            if (f.isFile()) {
                try {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The records a write sends: its JSON object (or each object of its array), else its query. */
    private List<JsonObject> records(String body, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement json = parseJson(body);
        if (json.isJsonObject()) {
            list.add(json.getAsJsonObject());
        } else if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        } else if (!json.isJsonNull()) {
            JsonObject o = new JsonObject();
            o.add("value", json);
            list.add(o);
        } else if (!query.isEmpty()) {
            list.add(gson.toJsonTree(query).getAsJsonObject());
        }
        return list;
    }

    private void put(String key, JsonObject record) {
        List<JsonObject> list = store.computeIfAbsent(key, k -> new ArrayList<>());
        if (record.has("id") && !record.get("id").isJsonNull()) {
            for (JsonObject stored : list) {
                if (sameId(stored, record)) {
                    record.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
                    return;
                }
            }
        } else {
            record.addProperty("id", nextId++);
        }
        list.add(record);
    }

    private void delete(String key, JsonObject match) {
        deleted.computeIfAbsent(key, k -> new ArrayList<>()).add(match);
        List<JsonObject> list = store.get(key);
        if (list != null) {
            list.removeIf(r -> matches(match, r));
        }
    }

    private boolean isDeleted(String key, JsonObject item) {
        for (JsonObject match : deleted.getOrDefault(key, Collections.emptyList())) {
            if (matches(match, item)) {
                return true;
            }
        }
        return false;
    }

    /** A delete body matches a record by its id or ids, or else by all of its fields. */
    private static boolean matches(JsonObject match, JsonObject record) {
        JsonElement ids = match.has("ids") ? match.get("ids") : match.get("idList");
        if (ids != null && !ids.isJsonNull()) {
            List<String> values = new ArrayList<>();
            if (ids.isJsonArray()) {
                ids.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
            } else {
                values.addAll(List.of(ids.getAsString().split(",")));
            }
            return record.has("id") && values.contains(record.get("id").getAsString());
        }
        if (match.has("id")) {
            return sameId(match, record);
        }
        for (Map.Entry<String, JsonElement> e : match.entrySet()) {
            JsonElement value = record.get(e.getKey());
            if (value == null || !asText(value).equals(asText(e.getValue()))) {
                return false;
            }
        }
        return !match.entrySet().isEmpty();
    }

    private static boolean sameId(JsonObject a, JsonObject b) {
        return a.has("id") && b.has("id") && asText(a.get("id")).equals(asText(b.get("id")));
    }

    private static String asText(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private JsonElement read(String key, String verbSeg, String verb, JsonElement file) {
        List<JsonObject> stored = store.getOrDefault(key, Collections.emptyList());
        if (file.isJsonArray()) {
            return items(key, file.getAsJsonArray(), stored);
        }
        if (file.isJsonObject()) {
            JsonObject result = file.deepCopy().getAsJsonObject();
            if (result.has("@stored")) {
                String field = result.remove("@stored").getAsString();
                result.add(field, items(key, result.has(field) ? result.getAsJsonArray(field) : new JsonArray(), stored));
                return result;
            }
            for (String field : LIST_FIELDS) {
                if (result.has(field) && result.get(field).isJsonArray()) {
                    JsonArray items = items(key, result.getAsJsonArray(field), stored);
                    result.add(field, items);
                    if (result.has("total")) {
                        result.addProperty("total", items.size());
                    }
                    return result;
                }
            }
            stored.forEach(r -> r.entrySet().forEach(e -> result.add(e.getKey(), e.getValue())));
            return result;
        }
        if (!file.isJsonNull() || stored.isEmpty()) {
            return file;
        }
        if (verb.equals("page") || verbSeg.endsWith("Page") || verbSeg.endsWith("PageList")) {
            JsonObject page = new JsonObject();
            page.add("list", items(key, new JsonArray(), stored));
            page.addProperty("total", stored.size());
            return page;
        }
        if (verb.equals("list") || verbSeg.endsWith("List")) {
            return items(key, new JsonArray(), stored);
        }
        JsonObject result = new JsonObject();
        stored.forEach(r -> r.entrySet().forEach(e -> result.add(e.getKey(), e.getValue())));
        return result;
    }

    /**
     * The file's items less deleted ones, each with a stored record of its id laid over it, then the others, each
     * laid over a copy of the file's first item so that a list row keeps the read's shape (a stored field whose
     * kind, object, array or value, differs from the row's is left out).
     */
    private JsonArray items(String key, JsonArray fileItems, List<JsonObject> stored) {
        JsonArray out = new JsonArray();
        List<JsonObject> rest = new ArrayList<>(stored);
        JsonObject template = null;
        for (JsonElement e : fileItems) {
            if (e.isJsonObject()) {
                template = e.getAsJsonObject();
                break;
            }
        }
        for (JsonElement e : fileItems) {
            if (!e.isJsonObject()) {
                out.add(e);
                continue;
            }
            JsonObject item = e.deepCopy().getAsJsonObject();
            if (isDeleted(key, item)) {
                continue;
            }
            for (JsonObject r : stored) {
                if (sameId(item, r)) {
                    layOver(item, r);
                    rest.remove(r);
                }
            }
            out.add(item);
        }
        for (JsonObject r : rest) {
            if (template == null) {
                out.add(r.deepCopy());
            } else {
                JsonObject item = template.deepCopy();
                layOver(item, r);
                out.add(item);
            }
        }
        return out;
    }

    private static void layOver(JsonObject item, JsonObject record) {
        for (Map.Entry<String, JsonElement> f : record.entrySet()) {
            JsonElement was = item.get(f.getKey());
            JsonElement value = f.getValue();
            if (was == null || was.isJsonNull() || value.isJsonNull()
                    || (was.isJsonObject() == value.isJsonObject() && was.isJsonArray() == value.isJsonArray())) {
                item.add(f.getKey(), value.deepCopy());
            }
        }
    }

    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonElement parseJson(String text) {
        if (text == null || text.isBlank()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    /** Runs the stand-in beside the app: {@code [port [dataDir]]}, port 0 or none for a free one. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        LoopbackBackend backend = start(port, dataDir);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }
}
