/*
 * Runs a MockWebServer on the loopback interface and answers the app's HTTP endpoints, its
 * WebSocket and an H5 test page. The answers come from in-memory maps that the constructor fills
 * once from the JSON files in the data folder, so every change is lost when the process ends.
 * MockWebServer hands each request to dispatch, which is synchronized, so route and every handler
 * run one at a time over the shared maps and nextId; tokens and sockets are concurrent maps
 * because push, pushMessage and the socket callbacks use them outside that lock. Most paths need a
 * token header issued by login, which route resolves to the driver's phone for the handlers, and a
 * driver acts on an order only after catching it. Handlers answer through ok, err and envelope, so
 * most failures are HTTP 200 with a code in the body.
 */
package com.talvalix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backend: serves every endpoint the app calls (login, orders, addresses,
 * cities, POIs, configs, upload, version, pay) plus its WebSocket and an H5 test page, in the
 * {"code","msg","data"} envelope, from in-memory state seeded by the JSON files in the data folder.
 */
public final class StubServer extends Dispatcher {
    /** Name the H5 test page calls the app's JS bridge (JavaToH5Api) by. */
    public static final String JS_BRIDGE = "JavaToH5Api";
    /**
     * serializeNulls keeps null members such as "data": null and absent verify times in replies;
     * without HTML escaping, characters like < and = in messages and links go out literally.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Values of the body's code field, sent as strings; only the raw responses of file, download,
     * socket and an unknown route change the HTTP status, and every other envelope goes out as
     * 200.
     */
    private static final String OK = "0", BAD = "400", NOT_FOUND = "404", TOKEN_INVALID = "40102";
    /**
     * The rest of a socket path after this prefix is looked up as a login token; route checks it
     * before the token header, which that request need not carry.
     */
    private static final String WS_PATH = "api-websocket/imserver/hxtms/app/";
    /**
     * An order a driver has taken and not yet finished or cancelled is in one of these;
     * record_list type PROCESS lists them, and modify and cancel refuse any other status.
     */
    private static final List<String> PROCESS = Arrays.asList("RECEIVED", "PICKING", "PICK_FINISHED", "ARRIVE", "UNLOAD");
    /**
     * Only these keys are copied from a save request into the stored address; other fields in the
     * body are dropped.
     */
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("id", "adcode", "address", "adname", "aMapId",
            "citycode", "cityname", "contactName", "contactPhone", "location", "name", "orderNum", "pcode", "pname",
            "type", "typecode", "distance", "status", "roomNo");
    private static final Map<String, String> STATUS_DESC = new HashMap<String, String>();

    static {
        // Status and label alternate; the loop steps by two, so the array must keep an even
        // length.
        String[] s = {"PENDING", "待接单", "RECEIVED", "待出发", "PICKING", "装货中", "PICK_FINISHED", "装货完成",
                "ARRIVE", "已到卸货地", "UNLOAD", "卸货中", "FINISH", "已完成", "CANCEL", "已取消"};
        for (int i = 0; i < s.length; i += 2) STATUS_DESC.put(s[i], s[i + 1]);
    }

    private final MockWebServer server = new MockWebServer();
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    /**
     * Phone to the newest code; sending again replaces it and a successful login removes it, so
     * each code logs in once.
     */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /**
     * Nothing removes a token, so it stays valid until the server stops; concurrent because
     * pushMessage reads it outside dispatch's lock.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>(); // token -> phone
    /**
     * Seeded from drivers.json by phone; driver() adds a record for any other phone on first use.
     */
    private final Map<String, JsonObject> drivers = new HashMap<String, JsonObject>();
    /**
     * Phones that started taking orders; pendingList finds nothing for the rest.
     */
    private final Set<String> receiving = new HashSet<String>();
    /**
     * Phone to (orderId to reason) for orders the driver set aside; pendingList skips these for
     * that driver only.
     */
    private final Map<String, Map<String, String>> excluded = new HashMap<String, Map<String, String>>();
    /**
     * Insertion order follows orders.json, which is the order of unsorted lists and of ties in the
     * stable sorts below.
     */
    private final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
    /**
     * Keyed by aMapId in file order; withPoi, searchPoi and regeo read it.
     */
    private final Map<String, JsonObject> pois = new LinkedHashMap<String, JsonObject>();
    /**
     * Phone to that driver's saved addresses and, in paths, saved lines; only the owner in
     * addresses.json is seeded, and book() gives others an empty list on first use.
     */
    private final Map<String, List<JsonObject>> addresses = new HashMap<String, List<JsonObject>>();
    private final Map<String, List<JsonObject>> paths = new HashMap<String, List<JsonObject>>();
    /**
     * Uploaded bytes and their content type by generated id, held in memory for the server's
     * lifetime.
     */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    /**
     * Filled in onOpen and emptied on close or failure; push and pushMessage iterate it from any
     * thread.
     */
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<WebSocket, String>(); // socket -> token
    private final JsonArray cities;
    private final JsonObject configs;
    /**
     * Computed once at start while download reads the file again per request, so the APK must not
     * be replaced while the server runs.
     */
    private final String apkMd5;
    /**
     * One counter for upload ids, address ids and payNo suffixes, incremented only under
     * dispatch's lock.
     */
    private int nextId = 1;

    /** Starts the server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        // The data folder comes from the stubserver.data property, else a path relative to the
        // working directory; a missing seed file makes the constructor throw before anything
        // listens.
        StubServer s = new StubServer(new File(System.getProperty("stubserver.data", "stubs/server/data")));
        // The dispatcher is set before start, so the first request already reaches route.
        s.server.setDispatcher(s);
        // Port 0 lets the system pick one; hostPort() then reports the chosen port.
        s.server.start(InetAddress.getByName("127.0.0.1"), port);
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("StubServer at " + s.url() + " (environment host " + s.hostPort() + ")");
        // Joining the current thread never returns, keeping the process alive for the server
        // threads until it is killed.
        Thread.currentThread().join();
    }

    public String url() {
        // Used to build the file and download links in replies, so clients must reach the server
        // at this loopback host and port.
        return "http://" + hostPort() + "/";
    }

    public String hostPort() {
        return "127.0.0.1:" + server.getPort();
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The last SMS code sent to this phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        // Synchronized with dispatch, so a test can read the code that sendCode stored while
        // requests run; null again once login used it.
        return smsCodes.get(phone);
    }

    /** Sends a text frame to every connected client; answers how many got it. */
    public int push(String text) {
        // n counts frames that send accepted; OkHttp refuses a frame for a socket that is closing
        // or whose queue is full, so acceptance does not prove delivery.
        int n = 0;
        for (WebSocket ws : sockets.keySet()) if (ws.send(text)) n++;
        return n;
    }

    /** Sends a message in the app's MessageBean format (see MessageBean.kt) to every connected client. */
    public int pushMessage(String type, String content, String msgValue) {
        int n = 0;
        // Each socket gets its own copy, naming its own token after Bearer and, as toAccount, the
        // phone that token logged in with.
        for (Map.Entry<WebSocket, String> e : sockets.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("content", content);
            m.addProperty("token", "Bearer " + e.getValue());
            m.addProperty("fromAccount", "system");
            m.addProperty("toAccount", tokens.get(e.getValue()));
            m.addProperty("type", type);
            m.addProperty("msgValue", msgValue);
            m.add("businessType", JsonNull.INSTANCE);
            m.addProperty("fromPlatform", "hxtms");
            m.addProperty("fromChannel", "pc");
            m.addProperty("toPlatform", "hxtms");
            m.addProperty("toChannel", "app");
            if (e.getKey().send(GSON.toJson(m))) n++;
        }
        return n;
    }

    /**
     * Order matters: POIs load first because withPoi copies from them into orders and addresses,
     * and configs load before orders because missing option lists are copied from configs.
     */
    private StubServer(File dir) throws IOException {
        dataDir = dir;
        for (JsonElement e : read("pois.json").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            // A POI's id is set to its aMapId, so places filled from it and regeo's pois list
            // carry that value as id.
            p.addProperty("id", str(p, "aMapId"));
            pois.put(str(p, "aMapId"), p);
        }
        for (JsonElement e : read("drivers.json").getAsJsonArray()) drivers.put(str(e.getAsJsonObject(), "phone"), e.getAsJsonObject());
        cities = read("cities.json").getAsJsonArray();
        configs = read("configs.json").getAsJsonObject();
        for (JsonElement e : read("orders.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // Deep copies, so no two orders share one options array with each other or with
            // configs.
            for (String k : new String[]{"goodsTypeOptions", "carryTypeOptions", "receiptTypeOptions"})
                if (!o.has(k)) o.add(k, configs.get(k).deepCopy());
            // Missing lists become empty arrays, so handlers such as frozenBind and recordList can
            // call getAsJsonArray without null checks.
            for (String k : new String[]{"remark", "list2", "feeList", "frozenList", "goodsTypeList", "goodsImgList", "orderImgList", "receiptImgList"})
                if (!o.has(k)) o.add(k, new JsonArray());
            if (!o.has("followPerson")) o.addProperty("followPerson", 0);
            if (!o.has("carryType")) o.addProperty("carryType", "0");
            if (!o.has("receiptType")) o.addProperty("receiptType", "none");
            // Each seeded order must have a non-empty placeList: this loop, pendingList, start()
            // and recordList read it unchecked, and its first and last entries serve as start and
            // end points.
            for (JsonElement p : o.getAsJsonArray("placeList")) withPoi(p.getAsJsonObject());
            orders.put(str(o, "orderId"), o);
        }
        // Addresses and lines seed one phone, the owner field; each line's addressList places are
        // filled from POIs like order places.
        JsonObject book = read("addresses.json").getAsJsonObject();
        List<JsonObject> own = new ArrayList<JsonObject>();
        for (JsonElement e : book.getAsJsonArray("addresses")) own.add(withPoi(e.getAsJsonObject()));
        addresses.put(str(book, "owner"), own);
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonElement e : book.getAsJsonArray("paths")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("addressList")) withPoi(a.getAsJsonObject());
            lines.add(e.getAsJsonObject());
        }
        paths.put(str(book, "owner"), lines);
        // The version's file must exist in the data folder, or the server does not start; this MD5
        // is what latestVersion reports.
        apkMd5 = md5(Files.readAllBytes(new File(dataDir, str(configs.getAsJsonObject("latestVersion"), "file")).toPath()));
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** Fills a seeded place from the POI it names ("poi": aMapId). */
    private JsonObject withPoi(JsonObject a) {
        // Removing poi first keeps the reference out of replies. Keys the place already has win,
        // so seed data can override: {"poi":"P1","status":"PENDING"} keeps its status and gains
        // P1's id (its aMapId), name and location. Two places in one order built from the same POI
        // therefore share an id unless one sets its own, and addressAction finds places by id.
        JsonElement ref = a.remove("poi");
        JsonObject p = ref == null ? null : pois.get(ref.getAsString());
        if (p != null) for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!a.has(e.getKey())) a.add(e.getKey(), e.getValue().deepCopy());
        return a;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest req) {
        try {
            return route(req);
        } catch (RuntimeException e) {
            return err("请求参数错误: " + e);
        }
    }

    /**
     * Unauthenticated routes are checked first (socket, test page, files, download, SMS code,
     * login); everything after the token lookup is matched on method, space and path, exactly or
     * by prefix.
     */
    private MockResponse route(RecordedRequest req) {
        HttpUrl u = req.getRequestUrl();
        // Segments are joined without the leading slash and without the query, e.g. GET
        // /driver/order/detail/7?x=1 gives driver/order/detail/7.
        String p = u == null ? "" : String.join("/", u.pathSegments());
        String m = req.getMethod();
        if (p.startsWith(WS_PATH)) return socket(p.substring(WS_PATH.length()));
        if (p.equals("h5/test.html")) return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(testPage());
        if (p.startsWith("files/")) return file(p.substring(6));
        if (p.startsWith("download/")) return download(p.substring(9), req.getHeader("Range"));
        // last is the final segment, used as the phone or id by routes that end in one; for
        // driver/order/detail/7 it is 7.
        String[] seg = p.split("/");
        String last = seg[seg.length - 1];
        if ("GET".equals(m) && p.startsWith("login/code/")) return sendCode(last);
        String ct = req.getHeader("Content-Type");
        // Reading the body consumes it, so only POSTs with a JSON or missing Content-Type are
        // parsed here, and a multipart upload keeps its body for upload(). Other requests get an
        // empty object, which handlers read as every field missing.
        JsonObject b = "POST".equals(m) && (ct == null || ct.contains("json")) ? body(req) : new JsonObject();
        if ("POST".equals(m) && (p.equals("login/driver") || p.equals("login/business"))) return login(b);
        // The token header value is looked up as it is, with no Bearer prefix.
        String phone = req.getHeader("token") == null ? null : tokens.get(req.getHeader("token"));
        // Without a known token every later path answers TOKEN_INVALID, even one that does not
        // exist, so the 404 below is reached only when logged in.
        if (phone == null) return envelope(TOKEN_INVALID, "登录已失效，请重新登录", null);
        String key = m + " " + p;
        if (key.equals("GET reginfo/verify/status")) return verifyStatus(phone);
        // Answered as the bare string RECEIVING or STOP in data, the same strings that start and
        // stop return.
        if (key.equals("GET driver/order/receiver/state")) return ok(receiving.contains(phone) ? "RECEIVING" : "STOP");
        if (key.equals("POST driver/order/receiver/start")) return receiverStart(phone);
        if (key.equals("POST driver/order/receiver/stop")) {
            receiving.remove(phone);
            return ok("STOP");
        }
        if (key.equals("POST driver/order/pending_list")) return pendingList(phone, b);
        if (key.equals("POST driver/order/exclude_order")) return exclude(phone, b);
        if (key.equals("POST driver/order/record_list")) return recordList(phone, b);
        if (key.equals("GET driver/order/cancel_reason")) return ok(configs.get("cancelReasons"));
        if (key.equals("POST driver/order/cancel")) return cancel(phone, b);
        if (key.equals("POST driver/order/frozen_bind")) return frozenBind(phone, b);
        if (key.equals("POST driver/order/appraise")) return appraise(phone, b);
        // Prefix routes take the action, item or order id from last; e.g. POST
        // driver/order/address/reach calls addressAction with reach.
        if (key.startsWith("POST driver/order/modify/")) return modify(phone, last, b);
        if (key.startsWith("POST driver/order/address/")) return addressAction(phone, last, b);
        if (key.startsWith("GET driver/order/detail/")) return detail(phone, last);
        if (key.startsWith("GET driver/order/catch/")) return orderCatch(phone, last);
        if (key.startsWith("GET driver/order/start/")) return startOrder(phone, last);
        if (key.equals("POST common/configs/get")) return configsGet(b);
        if (key.equals("POST common/upload")) return upload(req);
        if (key.equals("POST common/ocr")) return ok(new JsonObject());
        if (key.equals("GET common/city")) return cityList();
        if (key.equals("POST amap/searchAddress")) return searchPoi(b);
        if (key.equals("POST amap/geocode/regeo")) return regeo(b);
        // Both lists are filtered by the params keyword from the body, then paged by page and
        // limit.
        if (key.equals("POST user/address/list")) return pageOf(filter(book(addresses, phone), str(b, "params")), b);
        if (key.equals("POST user/address/save")) return saveAddress(phone, b);
        if (key.startsWith("GET user/address/delete/")) return deleteById(book(addresses, phone), last, "地址不存在");
        if (key.equals("POST user/path/list")) return pageOf(filter(book(paths, phone), str(b, "params")), b);
        if (key.startsWith("GET user/path/delete/")) return deleteById(book(paths, phone), last, "路线不存在");
        if (key.equals("POST appupgrade/getLatestVersion")) return latestVersion(b);
        // The segment after channels/ is not read; every request gets the configured list.
        if (key.startsWith("GET pay/channels/")) return ok(configs.get("payChannels"));
        if (key.equals("POST pay/params")) return payParams(b);
        // Unknown routes for a logged-in client get HTTP 404 plus the envelope, naming the method
        // and path tried.
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(wrap(NOT_FOUND, "接口不存在: " + key, null)));
    }

    // ---- login and driver ----

    private MockResponse sendCode(String phone) {
        // Accepts 11 digits starting with 1; anything else gets err without storing a code.
        if (!phone.matches("1\\d{10}")) return err("手机号格式不正确");
        // %06d keeps leading zeros, e.g. 4213 becomes 004213, so every code has six digits.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // Printed so a tester can log in; smsCode() returns the same value.
        System.out.println("[SMS] " + phone + ": " + code);
        return envelope(OK, "验证码已发送", null);
    }

    private MockResponse login(JsonObject b) {
        String phone = str(b, "phone"), code = str(b, "code");
        // A missing phone or code, or a code other than the newest for that phone, fails; an old
        // code stops working once a new one is sent.
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return err("验证码错误");
        smsCodes.remove(phone);
        byte[] t = new byte[16];
        random.nextBytes(t);
        // 16 random bytes as a positive BigInteger, zero-padded to 32 hex digits, so every token
        // has the same length.
        String token = String.format("%032x", new BigInteger(1, t));
        tokens.put(token, phone);
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        // driver() creates a verified record for an unknown phone, so any phone that gets a code
        // can log in; registerStatus is always 1.
        r.addProperty("userStatus", str(driver(phone), "verifyStatus"));
        r.addProperty("registerStatus", 1);
        return ok(r);
    }

    private JsonObject driver(String phone) {
        // New records get the same verifyStatus that verified() checks for, so only seeded drivers
        // can be unverified.
        JsonObject d = drivers.get(phone);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("phone", phone);
            d.addProperty("verifyStatus", "99");
            drivers.put(phone, d);
        }
        return d;
    }

    private boolean verified(String phone) {
        return "99".equals(str(driver(phone), "verifyStatus"));
    }

    private MockResponse verifyStatus(String phone) {
        JsonObject d = driver(phone), r = new JsonObject();
        // Times missing from the record come out as null members, because of serializeNulls.
        for (String k : new String[]{"submitTime", "verifyTime", "rejectTime", "successTime"}) r.addProperty(k, str(d, k));
        r.addProperty("status", str(d, "verifyStatus"));
        return ok(r);
    }

    private MockResponse receiverStart(String phone) {
        if (!verified(phone)) return err("请先完成认证");
        receiving.add(phone);
        return ok("RECEIVING");
    }

    // ---- orders ----

    private MockResponse pendingList(String phone, JsonObject b) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        // at is final because the comparator below reads it; a missing or malformed location turns
        // off both the distance limit and the sort.
        final double[] at = lonLat(str(b, "location"));
        // A missing, zero or non-numeric distance means no limit.
        double max = toDouble(str(b, "distance"));
        Map<String, String> ex = excluded.get(phone);
        // A driver who has not started receiving gets an empty list.
        if (receiving.contains(phone)) for (JsonObject o : orders.values()) {
            // Skips orders already taken, not PENDING, or set aside by this driver.
            if (!"PENDING".equals(str(o, "orderStatus")) || o.has("driverPhone") || (ex != null && ex.containsKey(str(o, "orderId")))) continue;
            // An order whose first place has no usable location counts as infinitely far in km, so
            // a limit drops it and the sort puts it last.
            if (at != null && max > 0 && km(at, start(o)) > max) continue;
            found.add(o);
        }
        // Nearest first; Collections.sort is stable, so equal distances keep file order.
        if (at != null) Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                return Double.compare(km(at, start(a)), km(at, start(c)));
            }
        });
        JsonArray r = new JsonArray();
        for (JsonObject o : found) {
            JsonObject it = new JsonObject();
            // Only these keys are copied and absent ones are omitted; the first and last places
            // become startPoint and endPoint.
            for (String k : new String[]{"amount", "amountDesc", "businessName", "businessPhone", "remark", "list2", "orderId", "orderType", "reservationTime"})
                if (o.has(k)) it.add(k, o.get(k).deepCopy());
            JsonArray places = o.getAsJsonArray("placeList");
            it.add("startPoint", places.get(0).deepCopy());
            it.add("endPoint", places.get(places.size() - 1).deepCopy());
            // Empty when the request sent no usable location.
            it.addProperty("distance", at == null ? "" : distanceText(km(at, start(o))));
            it.addProperty("state", str(o, "orderStatus"));
            r.add(it);
        }
        return ok(r);
    }

    private double[] start(JsonObject o) {
        return lonLat(str(o.getAsJsonArray("placeList").get(0).getAsJsonObject(), "location"));
    }

    private MockResponse exclude(String phone, JsonObject b) {
        JsonObject o = orders.get(str(b, "orderId"));
        // Only a PENDING order can be set aside; doing it again overwrites the stored reason, and
        // a missing reason is stored as an empty string.
        if (o == null || !"PENDING".equals(str(o, "orderStatus"))) return err("订单不存在或已被接单");
        Map<String, String> ex = excluded.get(phone);
        if (ex == null) excluded.put(phone, ex = new HashMap<String, String>());
        ex.put(str(o, "orderId"), str(b, "reason") == null ? "" : str(b, "reason"));
        return ok(true);
    }

    private MockResponse detail(String phone, String id) {
        JsonObject o = orders.get(id);
        // Anyone logged in may see a PENDING order, otherwise only the driver who took it; the
        // reply is a copy with driverPhone removed, so the stored order keeps it.
        if (o == null || !("PENDING".equals(str(o, "orderStatus")) || phone.equals(str(o, "driverPhone")))) return envelope(NOT_FOUND, "订单不存在", null);
        JsonObject v = o.deepCopy();
        v.remove("driverPhone");
        return ok(v);
    }

    private MockResponse orderCatch(String phone, String id) {
        JsonObject o = orders.get(id);
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", id);
        // Verification is checked before availability; an order counts as taken once it leaves
        // PENDING or has a driverPhone.
        String fail = !verified(phone) ? "请先完成认证" : !"PENDING".equals(str(o, "orderStatus")) || o.has("driverPhone") ? "订单已被抢" : null;
        r.addProperty("state", fail == null);
        r.addProperty("failReason", fail);
        // A failed catch still carries the orderId, state false and failReason in data, with code
        // BAD.
        if (fail != null) return envelope(BAD, fail, r);
        // Taking an order does not check that receiving was started.
        o.addProperty("driverPhone", phone);
        o.addProperty("orderStatus", "RECEIVED");
        return ok(r);
    }

    /** The driver's own order, or null. */
    private JsonObject own(String phone, String id) {
        // Orders taken by another driver look the same as unknown ids, so handlers answer 404 for
        // both.
        JsonObject o = id == null ? null : orders.get(id);
        return o != null && phone.equals(str(o, "driverPhone")) ? o : null;
    }

    private MockResponse startOrder(String phone, String id) {
        JsonObject o = own(phone, id);
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        // Only RECEIVED moves to PICKING; any other status, including PICKING itself, is refused.
        if (!"RECEIVED".equals(str(o, "orderStatus"))) return err("订单当前状态不能出发");
        o.addProperty("orderStatus", "PICKING");
        return ok(true);
    }

    /** going / reach / doing / finish at one place; moves the place and the order as FulfillOrderActivity expects. */
    private MockResponse addressAction(String phone, String action, JsonObject b) {
        // Each place moves PENDING, GOING, REACH, DOING, FINISH, one step per action; a place
        // whose type is not UNLOAD_PLACE counts as a loading place.
        JsonObject o = own(phone, str(b, "orderId"));
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        JsonObject place = null;
        // Places are matched by id against addressId; a place without an id throws, which dispatch
        // turns into a 400.
        for (JsonElement e : o.getAsJsonArray("placeList"))
            if (e.getAsJsonObject().get("id").getAsString().equals(str(b, "addressId"))) place = e.getAsJsonObject();
        if (place == null) return err("地址不存在");
        String st = str(o, "orderStatus"), ps = str(place, "status");
        boolean unload = "UNLOAD_PLACE".equals(str(place, "type"));
        if (action.equals("going")) {
            // Loading places may be started while the order is PICKING, unloading places only
            // after PICK_FINISHED; starting one resets any other GOING place to PENDING, so after
            // going exactly one place is GOING.
            if (!"PENDING".equals(ps) || !(unload ? "PICK_FINISHED" : "PICKING").equals(st)) return err("当前状态不能前往该地址");
            for (JsonElement e : o.getAsJsonArray("placeList"))
                if ("GOING".equals(str(e.getAsJsonObject(), "status"))) e.getAsJsonObject().addProperty("status", "PENDING");
            place.addProperty("status", "GOING");
        } else if (action.equals("reach")) {
            if (!"GOING".equals(ps)) return err("请先前往该地址");
            place.addProperty("status", "REACH");
            // Reaching or starting an unloading place moves the order to ARRIVE or UNLOAD; loading
            // places leave the order status alone.
            if (unload) o.addProperty("orderStatus", "ARRIVE");
        } else if (action.equals("doing")) {
            if (!"REACH".equals(ps)) return err("请先到达该地址");
            place.addProperty("status", "DOING");
            if (unload) o.addProperty("orderStatus", "UNLOAD");
        } else if (action.equals("finish")) {
            if (!"DOING".equals(ps)) return err("请先开始装卸货");
            place.addProperty("status", "FINISH");
            // Example with loading places A and B and unloading place C: finishing A leaves the
            // order PICKING, finishing B sets PICK_FINISHED, and finishing C sets FINISH, even if
            // other unloading places are still open.
            boolean allLoaded = true;
            for (JsonElement e : o.getAsJsonArray("placeList")) {
                JsonObject a = e.getAsJsonObject();
                if ("LOAD_PLACE".equals(str(a, "type")) && !"FINISH".equals(str(a, "status"))) allLoaded = false;
            }
            if (unload) o.addProperty("orderStatus", "FINISH");
            else if (allLoaded) o.addProperty("orderStatus", "PICK_FINISHED");
        } else {
            // Unknown action names answer NOT_FOUND and change no place.
            return envelope(NOT_FOUND, "未知操作: " + action, null);
        }
        return ok(true);
    }

    private MockResponse modify(String phone, String what, JsonObject b) {
        JsonObject o = own(phone, str(b, "orderId"));
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        // Changes are allowed only in the five in-progress statuses.
        if (!PROCESS.contains(str(o, "orderStatus"))) return err("订单当前状态不能修改");
        if (what.equals("follow")) {
            // Integer.parseInt throws on a missing or non-integer value, which dispatch answers
            // with 400.
            int n = Integer.parseInt(str(b, "followPerson"));
            if (n < 0 || n > 2) return err("随行人数无效");
            o.addProperty("followPerson", n);
        } else if (what.equals("goods_type")) {
            JsonArray l = array(b, "goodsTypeList");
            // Each entry must equal an option by JSON equality, so the string 1 and the number 1
            // differ; the request's array then replaces the list.
            for (JsonElement e : l) if (!o.getAsJsonArray("goodsTypeOptions").contains(e)) return err("物品类型无效: " + e.getAsString());
            o.add("goodsTypeList", l);
        } else if (what.equals("carry") || what.equals("receipt")) {
            String field = what.equals("carry") ? "carryType" : "receiptType";
            // The raw body element is compared, so its JSON type must match the options; a missing
            // field matches nothing.
            if (!o.getAsJsonArray(field + "Options").contains(b.get(field))) return err("选项无效: " + str(b, field));
            o.addProperty(field, str(b, field));
            // A receipt change also replaces the receipt images, with an empty list when
            // receiptImg is absent.
            if (what.equals("receipt")) o.add("receiptImgList", array(b, "receiptImg"));
        } else if (what.equals("goods_img")) {
            // Image lists are replaced whole; a request without the list clears it.
            o.add("goodsImgList", array(b, "goodsImgList"));
        } else if (what.equals("order_img")) {
            o.add("orderImgList", array(b, "orderImgList"));
        } else {
            return envelope(NOT_FOUND, "未知修改项: " + what, null);
        }
        return ok(true);
    }

    private MockResponse frozenBind(String phone, JsonObject b) {
        JsonObject o = own(phone, str(b, "orderId"));
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        String code = str(b, "frozenCode");
        if (code == null || code.trim().isEmpty()) return err("冷冻包编码为空");
        JsonObject packet = null;
        // One pass over every order's packets: in this order it finds the packet named by
        // frozenId, and any other packet already holding the code fails the bind, ending the scan
        // at once. Rebinding a packet to the code it already has succeeds, because that packet
        // takes the first branch.
        for (JsonObject other : orders.values())
            for (JsonElement e : other.getAsJsonArray("frozenList")) {
                JsonObject f = e.getAsJsonObject();
                if (other == o && str(f, "frozenId").equals(str(b, "frozenId"))) packet = f;
                else if (code.equals(str(f, "frozenCode"))) return err("该冷冻包已被绑定");
            }
        if (packet == null) return err("冷冻包不存在");
        packet.addProperty("bindStatus", "1");
        packet.addProperty("frozenCode", code);
        return ok(true);
    }

    private MockResponse appraise(String phone, JsonObject b) {
        JsonObject o = own(phone, str(b, "orderId"));
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        // Decimals are truncated, e.g. 4.7 gives 4; a missing grade reads as 0 and is refused.
        int grade = (int) toDouble(str(b, "grade"));
        if (grade < 1 || grade > 5) return err("请选择1到5星");
        // Grading is allowed from UNLOAD or FINISH and completes the order, marking every place
        // FINISH too.
        if (!"UNLOAD".equals(str(o, "orderStatus")) && !"FINISH".equals(str(o, "orderStatus"))) return err("订单未完成，不能评价");
        for (JsonElement e : o.getAsJsonArray("placeList")) e.getAsJsonObject().addProperty("status", "FINISH");
        o.addProperty("grade", grade);
        o.addProperty("orderStatus", "FINISH");
        return ok(true);
    }

    private MockResponse cancel(String phone, JsonObject b) {
        JsonObject o = own(phone, str(b, "orderId"));
        if (o == null) return envelope(NOT_FOUND, "订单不存在", null);
        if (!PROCESS.contains(str(o, "orderStatus"))) return err("订单当前状态不能取消");
        boolean known = false;
        // The reason must equal the key of one of the configured cancelReasons; every entry needs
        // a key or the comparison throws.
        for (JsonElement e : configs.getAsJsonArray("cancelReasons")) known |= str(e.getAsJsonObject(), "key").equals(str(b, "reason"));
        if (!known) return err("请选择取消原因");
        o.addProperty("orderStatus", "CANCEL");
        o.addProperty("cancelReason", str(b, "reason"));
        return ok(true);
    }

    private MockResponse recordList(String phone, JsonObject b) {
        String type = str(b, "type");
        // Only these three types; PROCESS groups the five in-progress statuses, while FINISH and
        // CANCEL match the status exactly.
        if (!"PROCESS".equals(type) && !"FINISH".equals(type) && !"CANCEL".equals(type)) return err("type无效");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : orders.values()) {
            String st = str(o, "orderStatus");
            if (!phone.equals(str(o, "driverPhone")) || !("PROCESS".equals(type) ? PROCESS.contains(st) : type.equals(st))) continue;
            JsonObject it = new JsonObject();
            // A key the order lacks is added as JSON null rather than left out.
            for (String k : new String[]{"orderId", "vehicleTypeName", "amount", "orderTime"}) it.add(k, o.get(k));
            it.addProperty("status", st);
            it.addProperty("statusDesc", STATUS_DESC.get(st));
            JsonArray places = o.getAsJsonArray("placeList");
            it.add("addressList", places);
            it.add("startPoint", places.get(0));
            it.add("endPoint", places.get(places.size() - 1));
            // The item references the stored placeList, so it is deep-copied before listing;
            // paging copies again.
            list.add(it.deepCopy());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                // Descending string comparison of orderTime, so newest first only when the times
                // share one fixed-width format; a missing time compares as the text null.
                return String.valueOf(str(c, "orderTime")).compareTo(String.valueOf(str(a, "orderTime")));
            }
        });
        return pageOf(list, b);
    }

    /** BasePageList / AddressListBean shape: list, totalCount, totalPage, currPage, pageSize; page from 1. */
    private MockResponse pageOf(List<JsonObject> all, JsonObject b) {
        // A page below 1 or unreadable becomes 1, and a limit of 0 or missing becomes 20. Example:
        // 45 entries, limit 20, page 3 gives entries 40 to 44 with totalPage 3; a page past the
        // end gives an empty list with the same totals.
        int page = Math.max(1, (int) toDouble(str(b, "page")));
        int size = (int) toDouble(str(b, "limit"));
        if (size <= 0) size = 20;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i).deepCopy());
        JsonObject r = new JsonObject();
        r.add("list", list);
        r.addProperty("totalCount", all.size());
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        r.addProperty("currPage", page);
        r.addProperty("pageSize", size);
        return ok(r);
    }

    // ---- common ----

    private MockResponse configsGet(JsonObject b) {
        JsonObject all = configs.getAsJsonObject("configs"), r = new JsonObject();
        // Only the requested keys that exist in the configs object inside configs.json are
        // returned; unknown keys are skipped, and a missing keys array gives an empty object.
        for (JsonElement k : array(b, "keys")) if (all.has(k.getAsString())) r.add(k.getAsString(), all.get(k.getAsString()));
        return ok(r);
    }

    private MockResponse upload(RecordedRequest req) {
        String ct = req.getHeader("Content-Type");
        // Only multipart bodies with a boundary parameter are accepted.
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) return err("请使用multipart上传");
        // The delimiter is -- plus the boundary, with quotes removed and anything after a
        // semicolon dropped.
        String delim = "--" + ct.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[] all = req.getBody().readByteArray();
        String s = new String(all, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        // Walks the parts: head is just after a delimiter, end is the blank line after the part
        // headers, and next is the CRLF before the following delimiter, which ends the part's
        // content.
        for (int pos = s.indexOf(delim); pos >= 0; ) {
            int head = pos + delim.length(), end = s.indexOf("\r\n\r\n", head);
            int next = end < 0 ? -1 : s.indexOf("\r\n" + delim, end + 4);
            // -- right after a delimiter marks the closing one, and no further delimiter means a
            // truncated body; either ends the walk.
            if (s.startsWith("--", head) || next < 0) break;
            // Headers are decoded again as UTF-8 so a non-ASCII filename reads correctly.
            String headers = new String(s.substring(head, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Only the first part with a filename is stored; plain form fields are skipped and
            // later files ignored.
            if (headers.contains("filename=")) {
                String name = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                // The extension is kept only when 1 to 5 letters or digits follow the last dot:
                // photo.jpeg gives .jpeg and the id f7.jpeg, while a name without one gives a bare
                // id such as f7.
                String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : "";
                String type = headers.matches("(?is).*content-type:\\s*([^\\r\\n]+).*") ? headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                String id = "f" + (nextId++) + ext;
                // Content runs from after the blank line to before the CRLF that precedes the next
                // delimiter, as offsets into the original bytes.
                files.put(id, Arrays.copyOfRange(all, end + 4, next));
                fileTypes.put(id, type);
                JsonObject r = new JsonObject();
                r.addProperty("url", url() + "files/" + id);
                return ok(r);
            }
            // Skips the CRLF so pos points at the next delimiter.
            pos = next + 2;
        }
        return err("未找到上传的文件");
    }

    private MockResponse file(String id) {
        byte[] bytes = files.get(id);
        // Unknown ids get a bare 404 rather than an envelope.
        if (bytes == null) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", fileTypes.get(id)).setBody(new Buffer().write(bytes));
    }

    private MockResponse download(String name, String range) {
        JsonObject v = configs.getAsJsonObject("latestVersion");
        // Only the configured APK name is served.
        if (!name.equals(str(v, "file"))) return new MockResponse().setResponseCode(404);
        try {
            byte[] bytes = Files.readAllBytes(new File(dataDir, name).toPath());
            MockResponse r = new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setHeader("Content-Disposition", "attachment; filename=\"" + name + "\"");
            if (range != null && range.matches("bytes=\\d+-\\d*")) { // the part asked for ("bytes=from-[to]"), as 206
                String[] ft = range.substring(6).split("-", -1);
                // to is clamped to the last byte: a 1000-byte file with bytes=200- gives
                // Content-Range bytes 200-999/1000 and 800 bytes. Other Range forms, such as
                // bytes=-500, do not match and get the whole file with 200.
                int from = Integer.parseInt(ft[0]), to = ft[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ft[1]), bytes.length - 1);
                return r.setResponseCode(206).setHeader("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length)
                        .setBody(new Buffer().write(bytes, from, to - from + 1));
            }
            return r.setBody(new Buffer().write(bytes));
        } catch (IOException e) {
            // A read error answers a bare 500.
            return new MockResponse().setResponseCode(500);
        }
    }

    private MockResponse latestVersion(JsonObject b) {
        JsonObject v = configs.getAsJsonObject("latestVersion");
        // A newer version is offered only when the configured version compares strictly greater
        // than the client's; otherwise data is null.
        if (compareVersions(str(v, "appVersion"), str(b, "appVersion")) <= 0) return envelope(OK, "已是最新版本", null);
        JsonObject r = new JsonObject();
        // The link and md5 point at the file download() serves, so a client can check what it
        // downloaded.
        for (String k : new String[]{"appType", "appUserType", "appVersion", "appDesc", "appForce"}) r.add(k, v.get(k));
        r.addProperty("url", url() + "download/" + str(v, "file"));
        r.addProperty("fileName", str(v, "file"));
        r.addProperty("md5", apkMd5);
        return envelope(OK, "发现新版本", r);
    }

    private static int compareVersions(String a, String b) {
        // Dot-separated parts are compared as numbers, so 1.10 is newer than 1.9; missing or
        // non-numeric parts count as 0, so 1.2 equals 1.2.0 and a null version equals 0.
        String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? toDouble(x[i]) : 0, i < y.length ? toDouble(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private MockResponse payParams(JsonObject b) {
        String orderId = str(b, "orderId"), channel = str(b, "channelId");
        if (orderId == null || orderId.isEmpty()) return err("订单号为空");
        boolean known = false;
        // The channelId must match a configured channel; every entry needs a channelId or the
        // comparison throws.
        for (JsonElement e : configs.getAsJsonArray("payChannels")) known |= str(e.getAsJsonObject(), "channelId").equals(channel);
        if (!known) return err("不支持的支付方式");
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId);
        r.addProperty("channelId", channel);
        // Milliseconds plus the shared counter keep payNo values distinct even within one
        // millisecond.
        r.addProperty("payNo", "PAY" + System.currentTimeMillis() + (nextId++));
        // amount is null for an orderId that is not a known order.
        r.addProperty("amount", orders.containsKey(orderId) ? str(orders.get(orderId), "amount") : null);
        return ok(r);
    }

    // ---- cities, POIs, address book ----

    private MockResponse cityList() {
        // A TreeMap orders the groups by letter in String order; cities inside a group keep file
        // order.
        TreeMap<String, JsonArray> byLetter = new TreeMap<String, JsonArray>();
        for (JsonElement e : cities) {
            String letter = str(e.getAsJsonObject(), "letter");
            if (!byLetter.containsKey(letter)) byLetter.put(letter, new JsonArray());
            byLetter.get(letter).add(e.deepCopy());
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("letter", e.getKey());
            g.add("citys", e.getValue());
            r.add(g);
        }
        return ok(r);
    }

    private MockResponse searchPoi(JsonObject b) {
        String region = str(b, "region"), kw = str(b, "keywords");
        final double[] at = lonLat(str(b, "location"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : pois.values()) {
            // A non-empty region matches a POI's citycode, its adcode, the start of its cityname
            // or, for a six-digit code ending in 00, any adcode with the same first four digits
            // (123400 matches 123456).
            if (region != null && !region.isEmpty() && !region.equals(str(p, "citycode")) && !region.equals(str(p, "adcode"))
                    && !str(p, "cityname").startsWith(region)
                    && !(region.matches("\\d{4}00") && str(p, "adcode").startsWith(region.substring(0, 4)))) continue;
            // The keyword is matched case-insensitively against name, address and adname run
            // together, so a match may span two fields.
            if (kw != null && !kw.isEmpty() && !(str(p, "name") + str(p, "address") + str(p, "adname")).toLowerCase().contains(kw.toLowerCase())) continue;
            found.add(p);
        }
        if (at != null) Collections.sort(found, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                return Double.compare(km(at, lonLat(str(a, "location"))), km(at, lonLat(str(c, "location"))));
            }
        });
        // Pages hold a fixed 10 POIs, counted from 1; each copy gets its distance text, which is
        // empty without a location.
        int page = Math.max(1, (int) toDouble(str(b, "page")));
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            JsonObject a = found.get(i).deepCopy();
            a.addProperty("distance", at == null ? "" : distanceText(km(at, lonLat(str(a, "location")))));
            r.add(a);
        }
        return ok(r);
    }

    private MockResponse regeo(JsonObject b) {
        final double[] at = lonLat(str(b, "location"));
        // Needs a location; results come from the seeded POIs nearest to it, so at least one POI
        // must be loaded.
        if (at == null) return err("location格式应为\"经度,纬度\"");
        List<JsonObject> near = new ArrayList<JsonObject>(pois.values());
        Collections.sort(near, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject c) {
                return Double.compare(km(at, lonLat(str(a, "location"))), km(at, lonLat(str(c, "location"))));
            }
        });
        JsonObject first = near.get(0), comp = new JsonObject(), r = new JsonObject();
        comp.addProperty("province", str(first, "pname"));
        comp.addProperty("city", str(first, "cityname"));
        comp.addProperty("citycode", str(first, "citycode"));
        comp.addProperty("district", str(first, "adname"));
        comp.addProperty("adcode", str(first, "adcode"));
        r.add("addressComponent", comp);
        // Province, then city unless it equals the province, then district, address and name, all
        // from the nearest POI.
        r.addProperty("formattedAddress", str(first, "pname") + (str(first, "pname").equals(str(first, "cityname")) ? "" : str(first, "cityname"))
                + str(first, "adname") + str(first, "address") + str(first, "name"));
        JsonArray list = new JsonArray();
        for (JsonObject p : near.subList(0, Math.min(5, near.size()))) {
            JsonObject q = new JsonObject();
            for (String k : new String[]{"id", "name", "address", "location"}) q.addProperty(k, str(p, k));
            // Distance in whole metres as a string, e.g. 0.25 km gives 250; at most the five
            // nearest POIs are listed.
            q.addProperty("distance", String.valueOf(Math.round(km(at, lonLat(str(p, "location"))) * 1000)));
            q.addProperty("poiweight", "1");
            list.add(q);
        }
        r.add("pois", list);
        return ok(r);
    }

    private List<JsonObject> book(Map<String, List<JsonObject>> books, String phone) {
        // Creates and stores an empty list on first use, so a later save for a new phone is kept.
        if (!books.containsKey(phone)) books.put(phone, new ArrayList<JsonObject>());
        return books.get(phone);
    }

    /** Entries whose text (an address or a line with its addresses) contains the keyword. */
    private static List<JsonObject> filter(List<JsonObject> list, String keyword) {
        // An empty or missing keyword returns the list itself, not a copy.
        if (keyword == null || keyword.isEmpty()) return list;
        List<JsonObject> r = new ArrayList<JsonObject>();
        // The whole JSON text is searched, keys included, so the keyword name matches any entry
        // that has a name field.
        for (JsonObject o : list) if (o.toString().toLowerCase().contains(keyword.toLowerCase())) r.add(o);
        return r;
    }

    private MockResponse saveAddress(String phone, JsonObject b) {
        JsonObject a = new JsonObject();
        for (String k : ADDRESS_FIELDS) if (b.has(k)) a.add(k, b.get(k));
        // Needs a name and a location that lonLat accepts.
        if (str(a, "name") == null || lonLat(str(a, "location")) == null) return err("请选择地址");
        List<JsonObject> list = book(addresses, phone);
        // An id equal to a stored one replaces that entry in place, dropping fields not sent; with
        // no id, or an unknown one, a new entry is added under a new id.
        for (int i = 0; i < list.size(); i++)
            if (str(list.get(i), "id").equals(str(a, "id"))) {
                list.set(i, a);
                return ok(true);
            }
        // New ids are A followed by 100 plus the counter, e.g. A105 when nextId is 5; new entries
        // go first so the newest appears at the top.
        a.addProperty("id", "A" + (100 + nextId++));
        list.add(0, a);
        return ok(true);
    }

    private MockResponse deleteById(List<JsonObject> list, String id, String missing) {
        // Removes the first entry with that id; if none matches, err gives the caller's message.
        for (Iterator<JsonObject> it = list.iterator(); it.hasNext(); )
            if (id.equals(str(it.next(), "id"))) {
                it.remove();
                return ok(true);
            }
        return err(missing);
    }

    // ---- WebSocket and H5 ----

    private MockResponse socket(final String token) {
        // The token is checked on the upgrade request; an unknown token gets HTTP 401 and no
        // socket.
        if (!tokens.containsKey(token)) return new MockResponse().setResponseCode(401)
                .setBody(GSON.toJson(wrap(TOKEN_INVALID, "登录已失效，请重新登录", null)));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // Only open sockets are registered, so push reaches a client from this point on.
                sockets.put(ws, token);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                // Answers the text ping with pong; any other text is ignored.
                if ("ping".equals(text)) ws.send("pong");
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                sockets.remove(ws);
                // Answers the client's close with code 1000 after removing the socket.
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.remove(ws);
            }
        });
    }

    private static String testPage() {
        // The page posts a JSON string with function, callback and param to the bridge and shows
        // whatever is passed to onAppResult; where the bridge is not injected it shows no bridge.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>H5测试页</title></head><body><h3>H5测试页</h3>"
                + "<button id=\"appInfo\" onclick=\"callApp('getAppInfo', {})\">获取App信息</button>"
                + "<pre id=\"result\"></pre><script>"
                + "function callApp(fn, param) { if (!window." + JS_BRIDGE + ") { show('no bridge'); return; }"
                + " window." + JS_BRIDGE + ".postMessage(JSON.stringify({'function': fn, callback: 'onAppResult', param: param})); }"
                + "function onAppResult(res) { show(typeof res === 'string' ? res : JSON.stringify(res)); }"
                + "function show(t) { document.getElementById('result').textContent = t; }"
                + "</script></body></html>";
    }

    // ---- helpers ----

    private static JsonObject wrap(String code, String msg, Object data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        // null becomes JSON null, a JsonElement is used as it is, and anything else goes through
        // Gson, so ok(true) gives data true and ok("STOP") gives data "STOP".
        e.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return e;
    }

    private static MockResponse envelope(String code, String msg, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(wrap(code, msg, data)));
    }

    private static MockResponse ok(Object data) {
        return envelope(OK, "success", data);
    }

    private static MockResponse err(String msg) {
        return envelope(BAD, msg, null);
    }

    private static JsonObject body(RecordedRequest req) {
        // A blank body, or a JSON value that is not an object, becomes an empty object; malformed
        // JSON throws and dispatch answers 400.
        String text = req.getBody().readUtf8();
        JsonElement e = text.trim().isEmpty() ? null : JsonParser.parseString(text);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // Primitives come back as text (3 gives 3, true gives true), objects and arrays as their
        // JSON text, and a missing member or JSON null as null.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing or non-array member gives a new empty array that is not attached to o.
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static double toDouble(String s) {
        try {
            // null, blank or non-numeric text gives 0, so an absent page or grade reads as 0.
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "lon,lat" as {lon, lat}, or null. */
    private static double[] lonLat(String s) {
        String[] p = s == null ? new String[0] : s.split(",");
        try {
            // Exactly two comma-separated numbers, e.g. 1.5, 2.5 gives {1.5, 2.5}; a third part or
            // a non-number gives null.
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Haversine distance in km; a missing point counts as infinitely far. */
    private static double km(double[] a, double[] b) {
        if (a == null || b == null) return Double.MAX_VALUE;
        // Points are {lon, lat}, so index 1 is the latitude.
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        // The radius is given in kilometres, which makes the result km.
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private static String distanceText(double km) {
        // Under 1 km this gives whole metres, e.g. 0.35 gives 350m; otherwise one decimal, e.g.
        // 2.44 gives 2.4km.
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    private static String md5(byte[] bytes) {
        try {
            // Zero-padded to 32 hex digits, so leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
