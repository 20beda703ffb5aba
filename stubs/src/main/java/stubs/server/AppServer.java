// Stand-in for the app's own server, which can't be had here: the account, config, feedback and
// image-task API that app.session.UserApi posts to (/pub/Cfg2, /user/*), and the Aliyun OSS bucket
// that storage.oss.OssUploader uploads to through the real OSS SDK. Everything is kept in memory.
// Tests start it in-process on a free loopback port (new AppServer().start(0)) and point the app
// at baseUrl() through the system property "app.server"; `main` starts it on its own.
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's server and its OSS bucket in one small HTTP server.
 * <p>
 * API: POST form-encoded, answered with a JSON object {"code":0,"msg":"",...fields}; a non-zero
 * code is an error (10001 not logged in, 10002 wrong SMS or email code, 10003 bad phone number, 10004 phone
 * bound to another account, 10005 missing or malformed parameter, 10006 upload refused, 10007 image task
 * failed, 10008 unknown plan). Requests carry uid and token of the signed-in account.
 * <p>
 * OSS: PUT of an object (path style /bucket/key, or /key) signed with an Authorization header
 * that /user/OSSFileSign3 issued; GET /bucket/key serves it back. The config's ossConfig points
 * the app here, so the URL the app builds for a stored file (domain + key) is that GET.
 * GET /ui_res/face2/*.jpg serves the template faces that app.quota.TemplateLibrary names.
 * <p>
 * No payment makes anyone VIP: only {@link #setVip(int, boolean)}, which a test calls, does.
 */
public class AppServer {
    public static final String BUCKET = "appbucket";
    public static final String KEY_PREFIX = "files";
    private static final String ACCESS_KEY_ID = "stub-access-key";
    private static final String ACCESS_KEY_SECRET = "stub-access-secret";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private static final class User {
        int uid;
        String token;
        String uuid = "";
        String phone = "";
        String email = "";
        String wxOpenId = "";
        String nickname = "";
        String avatarKey = "";
        boolean vip;
        boolean coupon;
    }

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextUid = 10001;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, String> issuedSignatures = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Profile pictures of WeChat accounts, served like stored files but not uploads. */
    private final Map<String, byte[]> avatars = new HashMap<>();
    /** The template faces of the edit page's zombie and clown merges (app.quota.TemplateLibrary): one colour each. */
    private static final Map<String, Integer> TEMPLATES = Map.of(
            "ui_res/face2/zombie_1.jpg", 0x6B8E4E, "ui_res/face2/zombie_2.jpg", 0x4A6741,
            "ui_res/face2/zombie_3.jpg", 0x9AA05B, "ui_res/face2/xiaochou_1.jpg", 0xE53935,
            "ui_res/face2/xiaochou_2.jpg", 0xFDD835, "ui_res/face2/xiaochou_3.jpg", 0x1E88E5);
    private final Map<String, String> taskResults = new HashMap<>();
    private int nextTask = 1;
    private int nextOrder = 1;
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> orders = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final Map<String, Deque<Integer>> failures = new HashMap<>();
    private final Map<String, Object> config = new LinkedHashMap<>();
    private Map<String, Object> newVersion;
    private final Map<Integer, Map<String, Object>> skus = new LinkedHashMap<>();

    public AppServer() {
        config.put("is_sh", false);
        config.put("privacy_ver", "1");
        setSku(187, "Lifetime VIP", 298, 88);
        setSku(188, "Yearly VIP", 198, 68);
        setSku(189, "Monthly VIP", 58, 28);
    }

    /** Starts on 127.0.0.1 at port (0 picks a free one). */
    public synchronized AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "app-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public synchronized int port() {
        return server.getAddress().getPort();
    }

    /** What the app's "app.server" setting should be, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        AppServer appServer = new AppServer().start(port);
        System.out.println("App server stand-in listening on " + appServer.baseUrl());
    }

    // ---------------------------------------------------------------- test hooks

    /** Makes the user VIP (with a plan running one year) or not. */
    public synchronized void setVip(int uid, boolean vip) {
        user(uid).vip = vip;
    }

    public synchronized void setCouponReceived(int uid, boolean received) {
        user(uid).coupon = received;
    }

    /** Sets a key of the /pub/Cfg2 answer, e.g. "is_sh" (Boolean) or "privacy_ver" (String). */
    public synchronized void setConfig(String key, Object value) {
        config.put(key, value);
    }

    /** Makes /pub/Cfg2 name a newer version; versionCode above the app's own offers the update. */
    public synchronized void setNewVersion(int versionCode, String versionName, String downloadUrl) {
        newVersion = new LinkedHashMap<>();
        newVersion.put("versionCode", versionCode);
        newVersion.put("versionName", versionName);
        newVersion.put("downloadUrl", downloadUrl);
    }

    public synchronized void clearNewVersion() {
        newVersion = null;
    }

    public synchronized void setSku(int id, String title, double price, double realPrice) {
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("id", id);
        sku.put("title", title);
        sku.put("price", price);
        sku.put("realprice", realPrice);
        skus.put(id, sku);
    }

    /**
     * The next request to path fails: a code above 0 answers that error code, a code below 0
     * answers HTTP 500. Calls add up: failNext(p, -1) twice fails the next two.
     */
    public synchronized void failNext(String path, int code) {
        failures.computeIfAbsent(path, k -> new ArrayDeque<>()).add(code);
    }

    /** An account as if made earlier: phone and/or the WeChat code's account; returns its uid. */
    public synchronized int addUser(String phone, String wxCode) {
        User user = newUser();
        if (phone != null) user.phone = phone;
        if (wxCode != null) {
            user.wxOpenId = openIdOf(wxCode);
            giveAvatar(user);
        }
        return user.uid;
    }

    /** The uid of the account with this phone, or 0. */
    public synchronized int uidByPhone(String phone) {
        for (User user : users.values()) if (user.phone.equals(phone)) return user.uid;
        return 0;
    }

    /** The uid of the account of this device uuid, or 0. */
    public synchronized int uidByUuid(String uuid) {
        for (User user : users.values()) if (user.uuid.equals(uuid)) return user.uid;
        return 0;
    }

    /** The account as /user/GetUInfo shows it plus its token; null if there is none. */
    public synchronized Map<String, Object> user(int uid, boolean withToken) {
        User user = users.get(uid);
        if (user == null) return null;
        Map<String, Object> map = userJson(user);
        if (withToken) map.put("token", user.token);
        return map;
    }

    public synchronized List<Integer> uids() {
        return new ArrayList<>(users.keySet());
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The last code sent to email, or null. */
    public synchronized String lastEmailCode(String email) {
        return emailCodes.get(email);
    }

    /** The uid of the account with this email, or 0. */
    public synchronized int uidByEmail(String email) {
        User user = find(u -> u.email.equals(email));
        return user == null ? 0 : user.uid;
    }

    /** Every feedback received: uid, content, contact. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Every order placed through /user/PrePay or /user/GooglePrePay (none is ever paid). */
    public synchronized List<Map<String, String>> orders() {
        return new ArrayList<>(orders);
    }

    /** The parameters of every request received at path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    /** Keys of the stored OSS objects, e.g. files/images/photo-1a2b.jpg */
    public synchronized List<String> fileKeys() {
        return new ArrayList<>(files.keySet());
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if ("PUT".equals(method)) {
                putObject(exchange);
            } else if ("GET".equals(method)) {
                getObject(exchange);
            } else if ("POST".equals(method)) {
                api(exchange);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + port();
        Map<String, Object> answer;
        synchronized (this) {
            requests.computeIfAbsent(path, k -> new ArrayList<>()).add(params);
            Deque<Integer> queue = failures.get(path);
            Integer failure = queue == null ? null : queue.poll();
            if (failure != null && failure < 0) {
                send(exchange, 500, "text/plain", new byte[0]);
                return;
            }
            answer = failure != null ? error(failure, "failure requested by the test") : answer(path, params, host);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> answer(String path, Map<String, String> p, String host) {
        switch (path) {
            case "/pub/Cfg2":
                return config(host);
            case "/user/UUIDLogin":
                return uuidLogin(p);
            case "/user/WXLogin":
                return wxLogin(p);
            case "/user/PhoneLogin":
                return phoneLogin(p);
            case "/user/WXBindLogin":
                return bindLogin(p, false);
            case "/user/PhoneBindLogin":
                return bindLogin(p, true);
            case "/user/GetSMSCode":
                return smsCode(p);
            case "/user/GetEmailCode":
                return emailCode(p);
            case "/user/EmailLogin":
                return emailLogin(p);
            case "/user/BindPhone":
                return bindPhone(p);
            case "/user/GetUInfo":
                return userInfo(p);
            case "/user/CancelAccount":
                return cancelAccount(p);
            case "/user/Feedback":
                return feedback(p);
            case "/user/OSSFileSign3":
                return ossSign(p);
            case "/user/AdUpload":
                return ok();
            case "/user/RequestTask":
                return requestTask(p, host);
            case "/user/QueryTask":
                return queryTask(p);
            case "/user/ListSku2":
                return listSkus(p);
            case "/user/PrePay":
                return prePay(p);
            case "/user/GooglePrePay":
                return googlePrePay(p);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- config and accounts

    private Map<String, Object> config(String host) {
        Map<String, Object> answer = ok();
        answer.putAll(config);
        if (newVersion != null) answer.put("newVersion", newVersion);
        Map<String, Object> oss = new LinkedHashMap<>();
        oss.put("bucket", BUCKET);
        oss.put("endpoint", "http://" + host);
        oss.put("domain", "http://" + host + "/" + BUCKET + "/");
        oss.put("assetDomain", "http://" + host + "/" + BUCKET + "/");
        oss.put("keyPrefix", KEY_PREFIX);
        answer.put("ossConfig", oss);
        return answer;
    }

    private Map<String, Object> uuidLogin(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (isEmpty(uuid)) return error(10005, "uuid missing");
        User user = find(u -> u.uuid.equals(uuid));
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.uuid = uuid;
        }
        return login(user, existed);
    }

    private Map<String, Object> wxLogin(Map<String, String> p) {
        String code = p.get("code");
        if (isEmpty(code)) return error(10005, "code missing");
        String openId = openIdOf(code);
        User user = find(u -> u.wxOpenId.equals(openId));
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.wxOpenId = openId;
            user.nickname = "WeChat user " + user.uid;
            giveAvatar(user);
        }
        return login(user, existed);
    }

    private Map<String, Object> phoneLogin(Map<String, String> p) {
        String phone = p.get("phone");
        Map<String, Object> refused = checkSmsCode(phone, p.get("vcode"));
        if (refused != null) return refused;
        User user = find(u -> u.phone.equals(phone));
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.phone = phone;
        }
        return login(user, existed);
    }

    /** Logs in the account of the address, made on its first login; it shows the address as its name. */
    private Map<String, Object> emailLogin(Map<String, String> p) {
        String email = p.get("email");
        Map<String, Object> refused = checkEmailCode(email, p.get("vcode"));
        if (refused != null) return refused;
        User user = find(u -> u.email.equals(email));
        boolean existed = user != null;
        if (user == null) {
            user = newUser();
            user.email = email;
            user.nickname = email;
        }
        return login(user, existed);
    }

    /**
     * Binds the phone or WeChat account to the signed-in user. When another account already has
     * it, answers that account's uid and token (the app offers to switch to it), unless
     * resetoldaccount=100 moves it over to the signed-in user.
     */
    private Map<String, Object> bindLogin(Map<String, String> p, boolean phoneBinding) {
        User current = auth(p);
        if (current == null) return error(10001, "not logged in");
        String value;
        if (phoneBinding) {
            value = p.get("phone");
            Map<String, Object> refused = checkSmsCode(value, p.get("vcode"));
            if (refused != null) return refused;
        } else {
            if (isEmpty(p.get("code"))) return error(10005, "code missing");
            value = openIdOf(p.get("code"));
        }
        User other = find(u -> u != current && (phoneBinding ? u.phone : u.wxOpenId).equals(value));
        Map<String, Object> answer = ok();
        answer.put("islogin", true);
        if (other != null && !"100".equals(p.get("resetoldaccount"))) {
            answer.put("uid", other.uid);
            answer.put("token", other.token);
            return answer;
        }
        if (other != null) {
            if (phoneBinding) other.phone = "";
            else other.wxOpenId = "";
        }
        if (phoneBinding) current.phone = value;
        else current.wxOpenId = value;
        answer.put("uid", current.uid);
        answer.put("token", "");
        return answer;
    }

    private Map<String, Object> smsCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1[0-9]{10}")) return error(10003, "invalid phone number");
        return sendCode(smsCodes, phone);
    }

    private Map<String, Object> emailCode(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || !email.matches(EMAIL)) return error(10005, "invalid email address");
        return sendCode(emailCodes, email);
    }

    /** A new code for the phone or address, kept in codes until a login uses it. */
    private Map<String, Object> sendCode(Map<String, String> codes, String to) {
        // Four digits: the app's login pages take a code of exactly four characters.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(to, code);
        Map<String, Object> answer = ok();
        answer.put("vcode", code);
        return answer;
    }

    private Map<String, Object> bindPhone(Map<String, String> p) {
        User user = auth(p);
        if (user == null) return error(10001, "not logged in");
        String phone = p.get("phone");
        Map<String, Object> refused = checkSmsCode(phone, p.get("vcode"));
        if (refused != null) return refused;
        if (find(u -> u != user && u.phone.equals(phone)) != null) {
            return error(10004, "phone bound to another account");
        }
        user.phone = phone;
        return ok();
    }

    private Map<String, Object> userInfo(Map<String, String> p) {
        User user = auth(p);
        if (user == null) return error(10001, "not logged in");
        Map<String, Object> answer = ok();
        answer.putAll(userJson(user));
        return answer;
    }

    private Map<String, Object> cancelAccount(Map<String, String> p) {
        User user = auth(p);
        if (user == null) return error(10001, "not logged in");
        users.remove(user.uid);
        return ok();
    }

    private Map<String, Object> feedback(Map<String, String> p) {
        if (isEmpty(p.get("content")) || isEmpty(p.get("contact"))) return error(10005, "content or contact missing");
        User user = auth(p);
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("uid", String.valueOf(user == null ? 0 : user.uid));
        entry.put("content", p.get("content"));
        entry.put("contact", p.get("contact"));
        feedback.add(entry);
        return ok();
    }

    private Map<String, Object> userJson(User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("nickname", user.nickname);
        json.put("headimgurl", user.avatarKey.isEmpty() ? "" : baseUrl() + "/" + BUCKET + "/" + user.avatarKey);
        json.put("phone", user.phone);
        json.put("wxbind", !user.wxOpenId.isEmpty());
        json.put("isvip", user.vip);
        json.put("coupon", user.coupon);
        if (user.vip) {
            Map<String, Object> vipInfo = new LinkedHashMap<>();
            vipInfo.put("title", "VIP");
            vipInfo.put("expire", LocalDate.now().plusYears(1).toString());
            json.put("vipinfo", vipInfo);
        }
        return json;
    }

    /** A WeChat account brings its profile picture: a small square image that this server serves. */
    private void giveAvatar(User user) {
        try {
            user.avatarKey = KEY_PREFIX + "/avatars/" + user.uid + ".jpg";
            avatars.put(user.avatarKey, solidJpeg(0x3A7BD5));
        } catch (IOException e) {
            user.avatarKey = "";
        }
    }

    /** A small square picture of one colour, as JPEG. */
    private static byte[] solidJpeg(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) image.setRGB(x, y, rgb);
        return ImageTasks.encodeJpeg(image);
    }

    private Map<String, Object> login(User user, boolean existed) {
        Map<String, Object> answer = ok();
        answer.put("uid", user.uid);
        answer.put("token", user.token);
        answer.put("islogin", existed);
        return answer;
    }

    private Map<String, Object> checkSmsCode(String phone, String code) {
        if (phone == null || !phone.matches("1[0-9]{10}")) return error(10003, "invalid phone number");
        return checkCode(smsCodes, phone, code);
    }

    private Map<String, Object> checkEmailCode(String email, String code) {
        if (email == null || !email.matches(EMAIL)) return error(10005, "invalid email address");
        return checkCode(emailCodes, email, code);
    }

    /** Null when code is the one sent to the phone or address (used up then), else the error. */
    private static Map<String, Object> checkCode(Map<String, String> codes, String to, String code) {
        if (isEmpty(code) || !code.equals(codes.get(to))) return error(10002, "wrong verification code");
        codes.remove(to);
        return null;
    }

    private User newUser() {
        User user = new User();
        user.uid = nextUid++;
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        users.put(user.uid, user);
        return user;
    }

    private User user(int uid) {
        User user = users.get(uid);
        if (user == null) throw new IllegalArgumentException("no user " + uid);
        return user;
    }

    private User auth(Map<String, String> p) {
        try {
            User user = users.get(Integer.parseInt(p.getOrDefault("uid", "0")));
            return user != null && user.token.equals(p.get("token")) ? user : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User find(Predicate<User> match) {
        for (User user : users.values()) if (match.test(user)) return user;
        return null;
    }

    private static String openIdOf(String wxCode) {
        return "openid-" + wxCode;
    }

    // ---------------------------------------------------------------- plans and orders

    private Map<String, Object> listSkus(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String id : p.getOrDefault("skuids", "").split(",")) {
            try {
                Map<String, Object> sku = skus.get(Integer.parseInt(id.trim()));
                if (sku != null) list.add(sku);
            } catch (NumberFormatException e) {
                // not a sku id: skipped
            }
        }
        if (list.isEmpty()) return error(10008, "no such plan");
        Map<String, Object> answer = ok();
        answer.put("list", list);
        return answer;
    }

    /** Makes an order for the client's payment SDK. Nothing here ever pays it. */
    private Map<String, Object> prePay(Map<String, String> p) {
        User user = auth(p);
        if (user == null) return error(10001, "not logged in");
        try {
            if (!skus.containsKey(Integer.parseInt(p.getOrDefault("skuid", "")))) return error(10008, "no such plan");
        } catch (NumberFormatException e) {
            return error(10008, "no such plan");
        }
        String orderId = "order-" + nextOrder++;
        Map<String, String> order = new LinkedHashMap<>(p);
        order.put("orderid", orderId);
        orders.add(order);
        Map<String, Object> answer = ok();
        if ("wxapp".equals(p.get("type"))) {
            answer.put("appid", "wx-stub-app");
            answer.put("partnerid", "stub-partner");
            answer.put("prepayid", orderId);
            answer.put("package", "Sign=WXPay");
            answer.put("noncestr", Long.toHexString(random.nextLong()));
            answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            answer.put("sign", "stub-sign");
        } else {
            answer.put("orderstr", "stub_order_id=" + orderId);
        }
        return answer;
    }

    private Map<String, Object> googlePrePay(Map<String, String> p) {
        User user = auth(p);
        if (user == null) return error(10001, "not logged in");
        Map<String, String> order = new LinkedHashMap<>(p);
        order.put("orderid", "order-" + nextOrder++);
        orders.add(order);
        return ok();
    }

    // ---------------------------------------------------------------- image tasks

    /**
     * Runs the task on the image at the request's url (one this server stores) and answers
     * {"data": json text} that the edit page reads back per kind of task:
     * merge_face2 {"result": "{\"result\":{\"merge_image\":base64}}"}, or {"result": "{}"} when
     * the user's photo is of one colour, with no face to find;
     * bd_* {"result": "{\"image\":base64}"};
     * the others {"result": {"ResultUrl": url}} when RspImgType is "url", else like bd_*.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> requestTask(Map<String, String> p, String host) {
        String type = p.get("tasktype");
        if (isEmpty(type) || isEmpty(p.get("taskparams"))) return error(10005, "task missing");
        if (!ImageTasks.isKnown(type)) return error(10007, "unknown task " + type);
        Map<String, Object> params;
        try {
            params = (Map<String, Object>) Json.parse(p.get("taskparams"));
        } catch (RuntimeException e) {
            return error(10005, "taskparams is not a JSON object");
        }
        BufferedImage image;
        BufferedImage other = null;
        if ("merge_face2".equals(type)) {
            image = ImageTasks.decode(fetch(imageOf(params.get("image_template"))));
            other = ImageTasks.decode(fetch(imageOf(params.get("image_target"))));
        } else {
            Object url = params.containsKey("Url") ? params.get("Url") : params.get("url");
            image = ImageTasks.decode(fetch(url instanceof String ? (String) url : null));
        }
        if (image == null) return error(10007, "no image to work on");
        String taskId = "task-" + nextTask++;
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            byte[] jpeg = ImageTasks.encodeJpeg(ImageTasks.run(type, image, other));
            String base64 = Base64.getEncoder().encodeToString(jpeg);
            if ("merge_face2".equals(type) && ImageTasks.isPlain(image)) {
                result.put("result", Json.write(Map.of()));
            } else if ("merge_face2".equals(type)) {
                Map<String, Object> inner = new LinkedHashMap<>();
                inner.put("merge_image", base64);
                result.put("result", Json.write(Map.of("result", inner)));
            } else if (!type.startsWith("bd_") && "url".equals(params.get("RspImgType"))) {
                String key = KEY_PREFIX + "/results/" + taskId + ".jpg";
                files.put(key, jpeg);
                result.put("result", Map.of("ResultUrl", "http://" + host + "/" + BUCKET + "/" + key));
            } else {
                result.put("result", Json.write(Map.of("image", base64)));
            }
        } catch (IOException e) {
            return error(10007, "could not encode the result");
        }
        String data = Json.write(result);
        taskResults.put(taskId, data);
        Map<String, Object> answer = ok();
        answer.put("taskid", taskId);
        answer.put("data", data);
        return answer;
    }

    private Map<String, Object> queryTask(Map<String, String> p) {
        String data = taskResults.get(p.getOrDefault("taskid", ""));
        if (data == null) return error(10005, "no such task");
        Map<String, Object> answer = ok();
        answer.put("taskid", p.get("taskid"));
        answer.put("data", data);
        return answer;
    }

    private static String imageOf(Object part) {
        if (!(part instanceof Map)) return null;
        Object image = ((Map<?, ?>) part).get("image");
        return image instanceof String ? (String) image : null;
    }

    /** The stored bytes behind a URL that points at this server, else null. */
    private byte[] fetch(String url) {
        if (url == null) return null;
        try {
            String path = new URI(url).getPath();
            return path == null ? null : stored(objectKey(path));
        } catch (Exception e) {
            return null;
        }
    }

    /** An uploaded file, a profile picture or a template face; null if there is none at key. */
    private byte[] stored(String key) throws IOException {
        if (files.containsKey(key)) return files.get(key);
        if (avatars.containsKey(key)) return avatars.get(key);
        return TEMPLATES.containsKey(key) ? solidJpeg(TEMPLATES.get(key)) : null;
    }

    // ---------------------------------------------------------------- OSS

    private Map<String, Object> ossSign(Map<String, String> p) {
        String content = p.get("signcontent");
        if (isEmpty(content)) return error(10005, "signcontent missing");
        String sign = "OSS " + ACCESS_KEY_ID + ":" + hmacSha1(content);
        issuedSignatures.put(sign, content);
        Map<String, Object> answer = ok();
        answer.put("sign", sign);
        return answer;
    }

    /** Path style /bucket/key, or /key when the SDK addressed the bucket by its host. */
    private static String objectKey(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
        return key;
    }

    private void putObject(HttpExchange exchange) throws IOException {
        String key = objectKey(exchange.getRequestURI().getPath());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        synchronized (this) {
            String signed = authorization == null ? null : issuedSignatures.get(authorization);
            if (signed == null || !signed.startsWith("PUT\n") || !signed.endsWith("/" + BUCKET + "/" + key)) {
                byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>SignatureDoesNotMatch</Code>"
                        + "<Message>The request signature does not match.</Message><RequestId>stub</RequestId>"
                        + "<HostId>" + BUCKET + "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("x-oss-request-id", "stub");
                send(exchange, 403, "application/xml", xml);
                return;
            }
            files.put(key, body);
        }
        Headers headers = exchange.getResponseHeaders();
        headers.set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
        headers.set("x-oss-request-id", "stub-" + key.hashCode());
        send(exchange, 200, "text/plain", new byte[0]);
    }

    private void getObject(HttpExchange exchange) throws IOException {
        String key = objectKey(exchange.getRequestURI().getPath());
        byte[] body;
        synchronized (this) {
            body = stored(key);
        }
        if (body == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, contentType(key), body);
    }

    private static String contentType(String key) {
        String name = key.toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static String hmacSha1(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> ok() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "");
        return answer;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
