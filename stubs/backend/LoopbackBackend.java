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
 * {@code {"code":200,"message":"操作成功","data":...,"time":"yyyy-MM-dd HH:mm:ss"}} (time: the server's clock).</li>
 * <li>A route is split at its verb: the last path segment whose leading lower-case word is a known verb
 * ({@code saveShopSend} has the verb {@code save}, {@code get/{shopId}} the verb {@code get}). The resource is the
 * part before the verb plus the verb's noun with a trailing {@code By...}, {@code List}, {@code Page}, {@code Info},
 * {@code Detail} or {@code Vo} dropped; a noun that repeats the folder name (or is empty) names the folder itself.
 * So {@code shop/orderDelivery/saveOrderDelivery} and {@code shop/orderDelivery/getOrderDeliveryByShopId} share
 * the resource {@code shop/orderDelivery}.</li>
 * <li>Writes (add, save, update, create, edit, set, modify, publish) store their JSON body (or form fields, or query
 * when there is no body) under the resource; a body with the {@code id} of a stored record updates it, other
 * bodies are added with a new id. A write answers its data file (a record there with what was written laid over
 * it), else the new id of a record it added, else no data. Deletes (delete, remove, del) drop the records of their
 * folder whose id is in the body's {@code id}/{@code ids} or the path after the verb ({@code delete/42}), or else
 * that match all of the body's fields, stored ones and the items of the folder's data files alike.</li>
 * <li>Reads answer from the route's data file, {@code data/<route>.json} (the {@code data} of the envelope; a path
 * parameter after the verb may be left out of the file name), with the stored records laid over it: an array
 * gets them as items, an object whose {@code "@stored"} names one of its arrays gets them there, a page (an object
 * with a {@code list}/{@code records}/{@code rows}/{@code dataList} array, or holding such an object) gets them
 * there, another object gets their fields. Without a
 * file, a list read answers the records as an array, a page read as {@code {"list":[...],"total":n}}, any other
 * read as the stored fields. A read of one record by an id (a request field {@code id} or {@code ...Id}, or a
 * path id) answers that record: the file's fields filled from the item of that id in its folder's lists. A list
 * read answers only the items that match its search word or filters, on the page asked for, {@code total} and
 * {@code hasNextPage} counted.</li>
 * <li>A route with no verb (sign-in, SMS code, ...) is read the same way; sign-in answers the mobile it was sent.</li>
 * <li>The writes of {@link #RULES} change what later reads answer.</li>
 * </ul>
 */
public final class LoopbackBackend {

    public static final int SUCCESS_CODE = 200;

    private static final Set<String> WRITES = Set.of("add", "save", "update", "create", "edit", "set", "modify", "publish");
    private static final Set<String> DELETES = Set.of("delete", "remove", "del");
    private static final Set<String> READS = Set.of("get", "list", "query", "page", "detail", "info", "find",
            "search", "select");
    private static final Pattern NOUN_TAIL = Pattern.compile("(By[A-Z]\\w*|PageList|List|Page|Info|Detail|Vo)$");
    private static final String[] LIST_FIELDS = {"list", "records", "rows", "dataList"};
    private static final String SIGN_IN = "shop/login/loginByShopApp";
    /** Request fields that name no record (an id or code of something else). */
    private static final Set<String> NOT_IDS = Set.of("shopId", "appCode", "typeCode", "versionCode");
    /** Request fields that filter no list (paging, the signed-in shop, places, a "type" that names the list's kind). */
    private static final Set<String> NOT_FILTERS = Set.of("pageNum", "pageSize", "pageIndex", "shopId", "lat", "lng",
            "lon", "shopLat", "shopLng", "type");
    /** Request fields that hold a search word, found in any text of an item. */
    private static final Set<String> SEARCH_WORDS = Set.of("keyword", "keywords", "keyWord", "search", "searchKey",
            "queryStr", "mobileOrUserName", "mobileOrName", "goodsName", "skuName", "productName", "name", "mobile");

    /**
     * Writes that the verb split does not see, or that change other routes' answers, from the app's own calls:
     * {@code <method> <route> <read route>[,<read route>] <field>=<value>... [=><answer>]}. From then on the read
     * routes (and their paths with an id after them) answer with the fields set. A field {@code ?name=} picks the
     * records that change, those whose field has that value ({@code ?a|b=}: either field; without one the whole
     * answer changes); {@code +} adds a record made of the request's fields to the read routes' lists, kept as their
     * writes keep theirs. Values: {@code $name} the request's field (or {@code $path}: the path segment after the route),
     * {@code @now} the time, {@code @id} the new record's id, {@code a|b} a on the picked records and b on the
     * others; {@code @top} moves the picked records first. A rule answers its route's data file (a record there with
     * the request and the rule's fields laid over it), or what {@code =>} names where the app's call reads another
     * type than the route's file (a GET's answer): {@code @id} the new id, {@code null} no data.
     */
    private static final String[] RULES = {
        "GET shop/merchant/openMerchantShopSetting shop/merchant/getMerchantShopSetting status=2 openTime=@now",
        "GET shop/merchant/closeMerchantShopSetting shop/merchant/getMerchantShopSetting status=1 openTime=",
        "POST shop/shopDevice/default shop/shopDevice/list ?id=$id defaultFlag=1|0",
        "POST shop/acts/end shop/acts/pageAct,shop/acts/info ?id=$id actStatus=3",
        "GET play/playShopAct/shop/terminate play/playShopAct/shop/pageVo,play/playShopAct/shop/detail ?id=$path actStatus=4",
        "GET play/playCombo/shop/terminate play/playCombo/shop/page,play/playCombo/shop/detail ?id=$path comboStatus=2",
        "POST shop/lifecircle/activity/termination shop/lifecircle/list,shop/lifecircle/activity/detail ?activityId=$path activityStatus=40",
        "POST shop/lifecircle/release shop/lifecircle/list + activityId=@id activityStatus=20",
        "POST play/liveBroadcast/finishBroadcast play/liveBroadcast/detail ?id=$liveBroadcastId status=3",
        "POST shop/shopReceiptCode/regenerate shop/shopReceiptCode/get id=@id openTime=@now",
        "POST shop/orderOffline/refund shop/orderOffline/getDetail,shop/orderOffline/detail,shop/orderOffline/getPageList ?id|orderId=$orderId orderStatus=103 applyRefundTime=@now",
        "POST play/playerShopAuditLog/applyProvider play/playerShopAuditLog/getProviderAuditDetail auditStatus=0 createTime=@now",
        "POST play/liveAnchor/agreeOpenLive play/liveAnchor/isOpenLive,play/liveAnchor/isOpenLiveAndRealName openLiveFlag=true",
        "POST shop/order/orderWriteOff shop/order/queryVerifyShopOrderPage ?orderId=$orderId orderStatus=106",
        "POST shop/shopCategoryLabel/topping shop/shopCategoryLabel/list ?id=$categoryLabelId @top",
        "POST shop/ShopMobileRecord/add shop/shopStatusRecord/getShopSetInfo shopMobile=$shopMobile",
        "POST shop/shopHeadLogoRecord/add shop/shopHeadLogoRecord/getAuditHeadLogo auditShopLogo=$shopLogo auditStatus=0 createTime=@now",
        "POST shop/shop/updateShopShort shop/shop/getShopInfo shopShort=$shopShort",
        "POST shop/orderDelivery/settledMerchantDeliveryFee shop/orderDelivery/settledMerchantDeliveryFee settledMerchantDeliveryFee=$settledMerchantDeliveryFee =>null",
        "POST shop/shopBank/shopWithdrawal shop/tbShopAccount/withdrawDetailList,shop/tbShopAccoutWithdraw/withdrawal + withdrawId=@id amount=$withdrawalAmount"
                + " withdrawMethod=$type withdrawStatus=1 tradeTime=@now flowAmount=$withdrawalAmount checkStatus=0 applyDate=@now =>@id",
    };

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
    private final List<Patch> patches = new ArrayList<>();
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

    /** Forgets what was stored, deleted and changed, and the request log. */
    public synchronized void reset() {
        store.clear();
        deleted.clear();
        patches.clear();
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
            data = answer(exchange.getRequestMethod(), path, query, body);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", SUCCESS_CODE);
        envelope.addProperty("message", "操作成功");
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

    /** One request as the stand-in reads it: its route split at the verb, its fields, and the route's data file. */
    private final class Call {
        final String method;
        final String path;
        final String[] segs;
        final String verb;
        /** Where the route's records are kept, and the folder of its records (and deletes). */
        final String key;
        final String folder;
        /** The query's and the JSON body's fields. */
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        /** The path segments after the verb or the data file's name (ids). */
        final List<String> pathIds;
        final File fileName;
        final JsonElement file;

        Call(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            segs = path.split("/");
            int v = verbIndex(segs);
            verb = v < 0 ? "" : leadingWord(segs[v]);
            int n = segs.length;
            File found = null;
            for (; n >= Math.min(Math.max(v + 1, 2), segs.length); n--) {
                File f = new File(dataDir, String.join("/", Arrays.copyOfRange(segs, 0, n)) + ".json");
                if (f.isFile()) {
                    found = f;
                    break;
                }
            }
            fileName = found;
            file = found == null ? JsonNull.INSTANCE : readJson(found);
            int ids = v < 0 ? (found == null ? segs.length : n) : Math.max(v + 1, found == null ? 0 : n);
            pathIds = List.of(segs).subList(Math.min(ids, segs.length), segs.length);
            String route = String.join("/", Arrays.copyOfRange(segs, 0, segs.length - pathIds.size()));
            key = v < 0 ? route : resourceKey(segs, v, verb);
            folder = v >= 0 ? String.join("/", Arrays.copyOfRange(segs, 0, v)) : route.substring(0, Math.max(0, route.lastIndexOf('/')));
            query.forEach((k, value) -> params.put(k, new JsonPrimitive(value)));
            JsonElement json = parseJson(body);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(), e.getValue()));
            }
        }

        /** A request field as text, or null. */
        String param(String name) {
            JsonElement e = params.get(name);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }
    }

    private JsonElement answer(String method, String path, Map<String, String> query, String body) {
        Call call = new Call(method, path, query, body);
        String[] rule = rule(method, path);
        if (rule != null) {
            Patch patch = applyRule(rule, call);
            String last = rule[rule.length - 1];
            if (last.startsWith("=>")) { // the answer the app's call reads: the new record's id, or none
                return last.equals("=>@id") ? new JsonPrimitive(patch.set.get("id").getAsString()) : JsonNull.INSTANCE;
            }
            JsonElement answer = written(call, records(body, query), false);
            if (answer.isJsonObject()) {
                layOver(answer.getAsJsonObject(), patch.set, true);
            }
            return answer;
        }
        if (WRITES.contains(call.verb) || DELETES.contains(call.verb)) {
            List<JsonObject> records = records(body, query);
            if (DELETES.contains(call.verb)) {
                if (records.isEmpty()) {
                    call.pathIds.forEach(id -> records.add(idRecord(id)));
                }
                records.forEach(r -> delete(call, r));
                return call.file;
            }
            boolean created = false;
            for (JsonObject r : records) {
                created |= put(call.key, r);
            }
            return written(call, records, created);
        }
        JsonElement answer = read(call);
        if (path.equals(SIGN_IN) && answer.isJsonObject() && call.param("mobile") != null) {
            answer.getAsJsonObject().getAsJsonObject("loginVipVo").addProperty("mobile", call.param("mobile"));
        }
        return answer;
    }

    /** A write answers its data file (a record there with what was written laid over it), else the new id or nothing. */
    private JsonElement written(Call call, List<JsonObject> records, boolean created) {
        if (call.file.isJsonObject() && !records.isEmpty()) {
            JsonObject result = call.file.deepCopy().getAsJsonObject();
            layOver(result, records.get(0), false);
            return result;
        }
        if (!call.file.isJsonNull() || !created) {
            return call.file;
        }
        return new JsonPrimitive(records.get(0).get("id").getAsString());
    }

    private static JsonObject idRecord(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static String[] rule(String method, String path) {
        for (String line : RULES) {
            String[] rule = line.split(" ");
            if (rule[0].equals(method) && (path.equals(rule[1]) || path.startsWith(rule[1] + "/"))) {
                return rule;
            }
        }
        return null;
    }

    /** Turns a rule's fields into a change of the answers of its read routes, kept until reset. */
    private Patch applyRule(String[] rule, Call call) {
        Patch patch = new Patch(List.of(rule[2].split(",")));
        String pathId = call.path.length() > rule[1].length() ? call.path.substring(rule[1].length() + 1).split("/")[0] : null;
        String newId = String.valueOf(nextId++);
        for (int i = 3; i < rule.length && !rule[i].startsWith("=>"); i++) {
            String field = rule[i].contains("=") ? rule[i].substring(0, rule[i].indexOf('=')) : rule[i];
            String value = rule[i].substring(field.length() + (rule[i].contains("=") ? 1 : 0));
            if (value.startsWith("$")) {
                value = value.equals("$path") ? pathId : call.param(value.substring(1));
            } else if (value.equals("@now")) {
                value = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new java.util.Date());
            } else if (value.equals("@id")) {
                value = newId;
            }
            if (field.equals("+")) {
                call.params.forEach((k, e) -> patch.set.add(k, e));
                patch.set.addProperty("id", newId);
            } else if (field.equals("@top")) {
                patch.top = true;
            } else if (field.startsWith("?")) {
                patch.field = field.substring(1);
                patch.value = value;
            } else if (value != null) { // a field the request did not send changes nothing
                String[] both = value.split("\\|", -1);
                patch.set.add(field, primitive(both[0]));
                if (both.length > 1) {
                    patch.others = new JsonObject();
                    patch.others.add(field, primitive(both[1]));
                }
            }
        }
        if (rule[3].equals("+")) { // a new record of the read routes' lists, kept as a write of theirs would be
            patch.routes.forEach(route -> put(new Call("GET", route, Map.of(), "").key, patch.set.deepCopy()));
        } else {
            patches.add(patch);
        }
        return patch;
    }

    private static JsonPrimitive primitive(String value) {
        return value.matches("-?\\d{1,9}") ? new JsonPrimitive(Integer.parseInt(value))
                : value.matches("true|false") ? new JsonPrimitive(Boolean.parseBoolean(value)) : new JsonPrimitive(value);
    }

    /** A change that a rule's write makes to the answers of its read routes. */
    private static final class Patch {
        final List<String> routes;
        final JsonObject set = new JsonObject();
        JsonObject others;
        String field;
        String value;
        boolean top;

        Patch(List<String> routes) {
            this.routes = routes;
        }

        boolean picks(JsonElement item) {
            if (field == null) {
                return true;
            }
            for (String name : field.split("\\|")) {
                if (item.isJsonObject() && item.getAsJsonObject().has(name) && asText(item.getAsJsonObject().get(name)).equals(value)) {
                    return true;
                }
            }
            return false;
        }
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

    private static JsonElement readJson(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + f, e);
        }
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

    /** Keeps a record under the key: an update of the stored record of its id, else a new record (true). */
    private boolean put(String key, JsonObject record) {
        List<JsonObject> list = store.computeIfAbsent(key, k -> new ArrayList<>());
        if (record.has("id") && !record.get("id").isJsonNull()) {
            for (JsonObject stored : list) {
                if (sameId(stored, record)) {
                    record.entrySet().forEach(e -> stored.add(e.getKey(), e.getValue()));
                    return false;
                }
            }
        } else {
            record.addProperty("id", nextId++);
            list.add(record);
            return true;
        }
        list.add(record);
        return false;
    }

    /** A delete drops the matching records of its folder, stored ones and the items of its data files. */
    private void delete(Call call, JsonObject match) {
        deleted.computeIfAbsent(call.folder, k -> new ArrayList<>()).add(match);
        store.forEach((key, list) -> {
            if (inFolder(key, call.folder)) {
                list.removeIf(r -> matches(match, r));
            }
        });
    }

    private static boolean inFolder(String key, String folder) {
        return key.equals(folder) || key.startsWith(folder + "/");
    }

    private boolean isDeleted(Call call, JsonObject item) {
        for (JsonObject match : deleted.getOrDefault(call.folder, Collections.emptyList())) {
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
        return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A read: the data file with the stored records laid over it, the record of the id asked for, the changes of the
     * rules' writes, then only the items that match the request's filters, on the page it asks for.
     */
    private JsonElement read(Call call) {
        List<JsonObject> stored = store.getOrDefault(call.key, Collections.emptyList());
        JsonElement file = call.file;
        JsonElement result;
        if (file.isJsonArray()) {
            result = items(call, file.getAsJsonArray(), stored);
        } else if (file.isJsonObject()) {
            JsonObject object = file.deepCopy().getAsJsonObject();
            result = object;
            JsonObject page = object.has("@stored") ? object : pageOf(object);
            String field = object.has("@stored") ? object.remove("@stored").getAsString() : page == null ? null : listField(page);
            if (field != null) {
                page.add(field, items(call, page.has(field) ? page.getAsJsonArray(field) : new JsonArray(), stored));
            } else {
                stored.forEach(r -> r.entrySet().forEach(e -> object.add(e.getKey(), e.getValue())));
                recordById(call, object);
            }
        } else if (stored.isEmpty()) {
            result = file;
        } else if (call.verb.equals("page") || call.path.endsWith("Page") || call.path.endsWith("PageList")) {
            JsonObject page = new JsonObject();
            page.add("list", items(call, new JsonArray(), stored));
            page.addProperty("total", stored.size());
            result = page;
        } else if (call.verb.equals("list") || call.path.endsWith("List")) {
            result = items(call, new JsonArray(), stored);
        } else {
            JsonObject object = new JsonObject();
            stored.forEach(r -> r.entrySet().forEach(e -> object.add(e.getKey(), e.getValue())));
            result = object;
        }
        for (Patch p : patches) {
            if (p.routes.stream().anyMatch(r -> call.path.equals(r) || call.path.startsWith(r + "/"))) {
                change(result, p);
            }
        }
        filter(call, result);
        return result;
    }

    private static String listField(JsonObject object) {
        for (String field : LIST_FIELDS) {
            if (object.has(field) && object.get(field).isJsonArray()) {
                return field;
            }
        }
        return null;
    }

    /** The page of an answer: the object that holds its list, itself or one of its fields, or null. */
    private static JsonObject pageOf(JsonElement answer) {
        if (!answer.isJsonObject()) {
            return null;
        }
        if (listField(answer.getAsJsonObject()) != null) {
            return answer.getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : answer.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject() && listField(e.getValue().getAsJsonObject()) != null) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** The items of an answer: the array, or the list of its page. */
    private static JsonArray itemsOf(JsonElement answer) {
        if (answer.isJsonArray()) {
            return answer.getAsJsonArray();
        }
        JsonObject page = pageOf(answer);
        return page == null ? null : page.getAsJsonArray(listField(page));
    }

    /** A rule's change of one answer: its picked items (or the whole record) get the rule's fields. */
    private static void change(JsonElement answer, Patch p) {
        JsonArray items = itemsOf(answer);
        if (items == null) {
            if (answer.isJsonObject() && p.picks(answer)) {
                layOver(answer.getAsJsonObject(), p.set, true);
            }
            return;
        }
        List<JsonElement> picked = new ArrayList<>();
        for (JsonElement item : items) {
            if (p.picks(item)) {
                picked.add(item);
                layOver(item.getAsJsonObject(), p.set, true);
            } else if (p.others != null && item.isJsonObject()) {
                layOver(item.getAsJsonObject(), p.others, true);
            }
        }
        if (p.top) {
            JsonArray all = clear(items);
            picked.forEach(items::add);
            all.forEach(e -> {
                if (!picked.contains(e)) {
                    items.add(e);
                }
            });
        }
    }

    /**
     * A read of one record by an id of the request (id, orderId, ..., or a path id) answers that record: the file's
     * fields are filled from the item with that id in the lists of the route's folder (its data files and the records
     * stored there). An id the folder does not hold leaves the file as it is.
     */
    private void recordById(Call call, JsonObject result) {
        Map<String, String> ids = new LinkedHashMap<>();
        call.params.forEach((k, e) -> {
            if (e.isJsonPrimitive() && !e.getAsString().isEmpty() && !NOT_IDS.contains(k)
                    && (k.equals("id") || k.endsWith("Id") || k.endsWith("Code"))) {
                ids.put(k, e.getAsString());
            }
        });
        call.pathIds.forEach(id -> ids.put("", id));
        for (Map.Entry<String, String> id : ids.entrySet()) {
            String name = id.getKey().isEmpty() ? "id" : id.getKey();
            // the record is the file or one of its objects that has the field (an order detail's "order")
            List<JsonObject> records = new ArrayList<>(List.of(result));
            result.entrySet().forEach(e -> {
                if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has(name)) {
                    records.add(e.getValue().getAsJsonObject());
                }
            });
            if (records.stream().anyMatch(r -> r.has(name) && asText(r.get(name)).equals(id.getValue()))) {
                continue;
            }
            List<JsonObject> candidates = new ArrayList<>();
            folderItems(new File(dataDir, call.folder), call.fileName, candidates);
            store.forEach((key, list) -> {
                if (inFolder(key, call.folder)) {
                    candidates.addAll(list);
                }
            });
            for (String field : new String[]{name, "id"}) {
                JsonObject found = null;
                for (JsonObject item : candidates) {
                    if (item.has(field) && asText(item.get(field)).equals(id.getValue())) {
                        found = item;
                        JsonObject asked = item.deepCopy();
                        asked.addProperty(name, id.getValue());
                        records.forEach(r -> layOver(r, asked, true));
                    }
                }
                if (found != null) {
                    return;
                }
            }
        }
    }

    /** The items of the lists in the data files under a folder (less one file), in name order. */
    private static void folderItems(File dir, File except, List<JsonObject> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                folderItems(f, except, out);
            } else if (f.getName().endsWith(".json") && !f.equals(except)) {
                JsonArray items = itemsOf(readJson(f));
                if (items != null) {
                    items.forEach(e -> {
                        if (e.isJsonObject()) {
                            out.add(e.getAsJsonObject());
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps the items of a list read that match the request's filters: a search word found in one of an item's
     * texts, any other field of the request equal to the item's field of that name (one of them when it is a list);
     * then the page that pageNum and pageSize ask for, with total and hasNextPage counted.
     */
    private static void filter(Call call, JsonElement answer) {
        JsonArray items = itemsOf(answer);
        if (items == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> p : call.params.entrySet()) {
            String name = p.getKey();
            JsonElement want = p.getValue();
            if (NOT_FILTERS.contains(name) || name.matches("(?i).*(time|date|month|day|year|sort).*") || want.isJsonNull()
                    || (want.isJsonPrimitive() && (want.getAsString().isEmpty() || want.getAsString().equals("false")))
                    || (want.isJsonArray() && want.getAsJsonArray().size() == 0) || want.isJsonObject()) {
                continue;
            }
            boolean search = SEARCH_WORDS.contains(name) && want.isJsonPrimitive();
            boolean text = want.isJsonPrimitive() && !want.getAsString().matches("-?[\\d.]+|true") && !name.endsWith("Id");
            // a field the items hold; an id only where items share it (a parent's id, not each item's own key)
            Set<String> values = new java.util.HashSet<>();
            int holders = 0;
            for (JsonElement item : items) {
                if (item.isJsonObject() && item.getAsJsonObject().has(name)) {
                    holders++;
                    values.add(asText(item.getAsJsonObject().get(name)));
                }
            }
            boolean field = holders > 0 && (!(name.equals("id") || name.endsWith("Id")) || values.size() < holders);
            if (!search && !field) {
                continue;
            }
            JsonArray all = items.deepCopy();
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonElement item = items.get(i);
                boolean keep;
                JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(name) : null;
                if (search || (text && value != null)) { // a word found in the field, or in any text of the item
                    keep = texts(value != null ? value : item).contains(want.getAsString());
                } else if (want.isJsonArray()) {
                    keep = false;
                    for (JsonElement one : want.getAsJsonArray()) {
                        keep |= value != null && asText(value).equals(asText(one));
                    }
                } else {
                    keep = value != null && asText(value).equals(want.getAsString());
                }
                if (!keep) {
                    items.remove(i);
                }
            }
            if (items.size() == 0 && !search && want.isJsonPrimitive() && (want.getAsString().equals("0") || want.getAsString().equals("-1"))) {
                all.forEach(items::add); // 0 or -1 that no item holds: the "all" tab
            }
        }
        JsonObject page = pageOf(answer);
        if (page == null) {
            return;
        }
        int total = items.size();
        int num = number(call.param("pageNum"));
        int size = number(call.param("pageSize"));
        if (num >= 1 && size >= 1) {
            JsonArray all = clear(items);
            for (int i = (num - 1) * size; i < Math.min(total, num * size); i++) {
                items.add(all.get(i));
            }
            if (page.has("hasNextPage")) {
                page.addProperty("hasNextPage", num * size < total);
            }
            if (page.has("pages")) {
                page.addProperty("pages", (total + size - 1) / size);
            }
        }
        if (page.has("total")) {
            page.addProperty("total", total);
        }
    }

    /** Empties an array and answers a copy of what it held. */
    private static JsonArray clear(JsonArray items) {
        JsonArray all = items.deepCopy();
        while (items.size() > 0) {
            items.remove(0);
        }
        return all;
    }

    /** The texts of an item and of what it holds, one a line. */
    private static String texts(JsonElement e) {
        if (e.isJsonPrimitive()) {
            return e.getAsString() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(f -> out.append(texts(f.getValue())));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(f -> out.append(texts(f)));
        }
        return out.toString();
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The file's items less deleted ones, each with a stored record of its id laid over it, then the others, each
     * laid over a copy of the file's first item so that a list row keeps the read's shape (a stored field whose
     * kind, object, array or value, differs from the row's is left out).
     */
    private JsonArray items(Call call, JsonArray fileItems, List<JsonObject> stored) {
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
            if (isDeleted(call, item)) {
                continue;
            }
            for (JsonObject r : stored) {
                if (sameId(item, r)) {
                    layOver(item, r, false);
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
                layOver(item, r, false);
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Lays a record's fields over an item, those whose kind fits the item's; if asked, only the item's own fields,
     * a number only where the item has a number or a text, and a text where it has a number only if it is one.
     */
    private static void layOver(JsonObject item, JsonObject record, boolean ownFieldsOnly) {
        for (Map.Entry<String, JsonElement> f : record.entrySet()) {
            JsonElement was = item.get(f.getKey());
            JsonElement value = f.getValue();
            if (was == null ? !ownFieldsOnly : (was.isJsonNull() || value.isJsonNull()
                    || (was.isJsonObject() == value.isJsonObject() && was.isJsonArray() == value.isJsonArray()
                    && (!ownFieldsOnly || fits(was, value))))) {
                item.add(f.getKey(), was != null && ownFieldsOnly && was.isJsonPrimitive() && was.getAsJsonPrimitive().isString()
                        && value.isJsonPrimitive() ? new JsonPrimitive(value.getAsString()) : value.deepCopy());
            }
        }
    }

    private static boolean fits(JsonElement was, JsonElement value) {
        if (!was.isJsonPrimitive() || !value.isJsonPrimitive()) {
            return true;
        }
        JsonPrimitive old = was.getAsJsonPrimitive();
        if (old.isBoolean() || value.getAsJsonPrimitive().isBoolean()) {
            return old.isBoolean() == value.getAsJsonPrimitive().isBoolean();
        }
        return !old.isNumber() || value.getAsString().matches(old.getAsString().contains(".") ? "-?\\d+(\\.\\d+)?" : "-?\\d+");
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
