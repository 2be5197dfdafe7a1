package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's REST backend (InterfaceConfig.SERVER_URL, ".../miaofen-app/rest/") and for
 * the face-compare service that SampleLivenessActivity posts to (URL_COMPARE). The real services
 * can't be had, so this small server answers the same paths on 127.0.0.1 from in-memory state
 * (Store, seeded from seed.json). Requests are what HttpUtil sends: POST with a JSON body holding
 * the saved token as "mfAppToken" (GET for common/random/send/...). Answers are the envelope
 * {"status":"1","msg":"","data":...}; an error has another status and a short msg; an endpoint that
 * needs a logged-in user answers status "99" to a missing or unknown token. SMS codes are not sent
 * anywhere: they are printed to this server's log (System.out).
 * Start: java -cp <classes>:<gson.jar> backend.StubServer [port]   (default 8089), then point the app
 * at it with -Dmiaofen.server.url=http://127.0.0.1:PORT/ (and -Dmiaofen.compare.url=
 * http://127.0.0.1:PORT/yitu/compare/facepair/Json).
 * This file: the HTTP frame, the session endpoints, the face compare and the product pages/images.
 * The areas' endpoints are in HomeApi, BillApi and CashMineApi.
 */
public class StubServer {

    /** An endpoint: answers the "data" of the envelope, or throws Fail. */
    public interface Api {
        Object call(Req r) throws Exception;
    }

    public static class Fail extends RuntimeException {
        final String status;

        public Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this("0", msg);
        }
    }

    /** One request: path below "/", JSON body, the user of its token (or null), the base URL used. */
    public static class Req {
        public String path, base;
        public JsonObject body;
        public Store.User user;

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public long fen(String key) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (Exception e) {
                throw new Fail("金额有误");
            }
        }

        public List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Api> open = new HashMap<>();
    private final Map<String, Api> auth = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        }));
        sessionApi();
        HomeApi.register(this);
        BillApi.register(this);
        CashMineApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + s.port() + "/");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    /** Adds an endpoint; one with needsUser answers status 99 without a valid token. */
    public void route(String path, boolean needsUser, Api api) {
        (needsUser ? auth : open).put(path, api);
    }

    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    // ---------------------------------------------------------------- HTTP frame

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("yitu/compare/facepair/")) {
                faceCompare(ex, in);
            } else if (path.startsWith("img/")) {
                send(ex, 200, "image/png", productImage(path));
            } else if (path.startsWith("goods/") || path.startsWith("app/")) {
                String html;
                synchronized (store) {
                    html = page(path, base);
                }
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
                        (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                Req r = new Req();
                r.path = path;
                r.base = base;
                String text = new String(in, StandardCharsets.UTF_8).trim();
                JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
                r.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                Map<String, Object> env;
                synchronized (store) {
                    env = answer(r);
                }
                System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + env.get("status")
                        + ("1".equals(env.get("status")) ? "" : " " + env.get("msg")));
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(Req r) {
        try {
            Api api = open.get(r.path);
            boolean needsUser = false;
            if (api == null && r.path.startsWith("common/random/send/")) api = open.get("common/random/send");
            if (api == null) {
                api = auth.get(r.path);
                needsUser = true;
            }
            if (api == null) return m("status", "404", "msg", "接口不存在");
            r.user = store.userByToken(r.str("mfAppToken"));
            if (needsUser && r.user == null) return m("status", "99", "msg", "登录已失效，请重新登录");
            return m("status", "1", "msg", "", "data", api.call(r));
        } catch (Fail f) {
            return m("status", f.status, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return m("status", "500", "msg", "服务器错误");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- session endpoints

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private String sendCode(String phone, String kind) {
        String code = store.newSmsCode(phone);
        System.out.println("[backend] SMS " + kind + " to " + phone + ": " + code);
        return code;
    }

    private Map<String, Object> loginAnswer(Store.User u, String deviceId, boolean weChatFirst) {
        String token = store.newToken();
        store.tokens.put(token, u.phone);
        u.devices.add(String.valueOf(deviceId));
        return m("operationResult", true, "displayInfo", "登录成功", "mfAppToken", token, "weChatFirst", weChatFirst,
                "userInfo", userInfo(u));
    }

    static Map<String, Object> userInfo(Store.User u) {
        return m("loginName", u.phone, "realName", u.realName, "mobileNo", u.phone, "headImageUrl", null,
                "creditStatus", u.creditStatus);
    }

    private static Map<String, Object> result(boolean ok, String info, String level) {
        return m("operationResult", ok, "displayInfo", info, "displayLevel", level);
    }

    private void sessionApi() {
        route("sendSMS", false, r -> {
            String phone = r.str("mobileNo");
            if (!isPhone(phone)) throw new Fail("手机号码有误");
            sendCode(phone, "busKind " + r.str("busKind"));
            return m("displayInfo", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        });
        // GET common/random/send/{applyAmtMsg|withdrawMsg}/{phone}
        route("common/random/send", false, r -> {
            String[] parts = r.path.split("/");
            String phone = parts.length == 5 ? parts[4] : null;
            if (!isPhone(phone)) return result(false, "手机号码有误", null);
            sendCode(phone, parts[3]);
            return result(true, "验证码已发送", null);
        });
        route("user/login", false, r -> {
            String kind = r.str("operationKind"), phone = r.str("loginName"), device = r.str("deviceId");
            if ("1".equals(kind)) {
                if (!isPhone(phone)) throw new Fail("手机号码有误");
                if (!store.useSmsCode(phone, r.str("smsVCode"))) throw new Fail("验证码错误");
                Store.User u = store.user(phone);
                if (u == null) u = store.newUser(phone);
                return loginAnswer(u, device, u.weChat && u.idCardNo == null);
            }
            if ("2".equals(kind)) {
                Store.User u = r.user;
                if (u == null || !u.phone.equals(phone)) throw new Fail("99", "登录已失效，请重新登录");
                String id = r.str("idCardNo");
                if (id == null || !id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail("身份证号码有误");
                u.idCardNo = id.toUpperCase();
                return loginAnswer(u, device, false);
            }
            if ("3".equals(kind)) {
                Store.User u = phone == null ? null : store.user(phone);
                if (u == null || !u.devices.contains(String.valueOf(device))) throw new Fail("请重新登录");
                return loginAnswer(u, device, u.weChat && u.idCardNo == null);
            }
            throw new Fail("不支持的登录方式");
        });
        route("user/register", false, r -> {
            String phone = r.str("mobileNo"), pwd = r.str("password"), kind = r.str("operationKind");
            if (!isPhone(phone) || pwd == null || pwd.isEmpty()) return result(false, "手机号码或密码有误", "TOAST");
            Store.User u = store.user(phone);
            if ("1".equals(kind)) {
                // PhoneAuthenticationActivity sends the carrier service password in plain text on this same
                // call (RegisterActivity sends an md5): for a known user that is the carrier authentication.
                if (!pwd.matches("[0-9a-f]{32}")) {
                    return u != null ? result(true, "运营商认证已提交", null) : result(false, "该手机号未注册", "DIALOG");
                }
                if (u != null) return result(false, "该手机号已注册，请直接登录", "DIALOG");
                store.pendingRegs.put(phone, new String[]{pwd, r.str("inviteCode")});
                return result(true, "请验证手机号", null);
            }
            if ("2".equals(kind)) {
                String[] reg = store.pendingRegs.get(phone);
                if (reg == null || !reg[0].equals(pwd)) return result(false, "注册信息已过期，请重新注册", "DIALOG");
                if (!store.useSmsCode(phone, r.str("verifyCode"))) return result(false, "验证码错误", "TOAST");
                store.pendingRegs.remove(phone);
                if (u == null) u = store.newUser(phone);
                u.password = pwd;
                return result(true, "注册成功", null);
            }
            return result(false, "不支持的注册方式", "TOAST");
        });
        route("user/setPwd", false, r -> {
            String phone = r.str("mobileNo");
            Store.User u = phone == null ? null : store.user(phone);
            if (u == null) return result(false, "该手机号未注册", "TOAST");
            if (!store.useSmsCode(phone, r.str("verifyCode"))) return result(false, "验证码错误", "TOAST");
            String pwd = r.str("newPassword");
            if (pwd == null || pwd.isEmpty()) return result(false, "密码不能为空", "TOAST");
            u.password = pwd;
            return result(true, "密码已重置，请重新登录", "DIALOG");
        });
        route("user/userInfo", true, r -> m("userInfo", userInfo(r.user)));
        // Limits in fen; a user without a credit line has neither.
        route("user/creditQuato", true, r -> {
            Store.User u = r.user;
            boolean granted = "3".equals(u.creditStatus);
            return m("creditLimit", m("availableLimit", granted ? String.valueOf(store.available(u)) : null,
                    "totalLimit", granted ? String.valueOf(u.totalLimit) : null));
        });
    }

    // ---------------------------------------------------------------- face compare (raw answer)

    /**
     * Can't compare faces: it answers how alike the two images' byte histograms are (0..100), in the
     * shape SampleLivenessActivity parses; a missing or undecodable image is a 400. An ID image that
     * is neither JPEG nor PNG has no face to find: state 1 and no face pair result.
     */
    private void faceCompare(HttpExchange ex, byte[] in) throws IOException {
        byte[] id, face;
        String bustype = null;
        try {
            JsonObject o = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            id = Base64.getDecoder().decode(o.get("idbase64").getAsString());
            face = Base64.getDecoder().decode(o.get("facebase64").getAsString());
            bustype = o.has("bustype") ? o.get("bustype").getAsString() : null;
        } catch (Exception e) {
            id = face = new byte[0];
        }
        if (id.length == 0 || face.length == 0) {
            send(ex, 400, "text/plain", "idbase64 and facebase64 required".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Where the real service looks for a face, this stub only checks that the ID image starts
        // with the JPEG signature (FF D8) or the PNG signature (89 'P' 'N' 'G').
        boolean jpeg = id.length > 1 && (id[0] & 0xff) == 0xff && (id[1] & 0xff) == 0xd8;
        boolean png = id.length > 3 && id[0] == (byte) 0x89 && id[1] == 'P' && id[2] == 'N' && id[3] == 'G';
        if (!jpeg && !png) {
            System.out.println("[backend] face compare for " + bustype + ": no face in the ID image");
            send(ex, 200, "application/json; charset=UTF-8",
                    GSON.toJson(m("FacePairState", 1, "StartTime", Store.minute(Store.now()))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        double[] a = new double[256], b = new double[256];
        for (byte x : id) a[x & 0xff]++;
        for (byte x : face) b[x & 0xff]++;
        double dot = 0, na = 0, nb = 0;
        for (int i = 0; i < 256; i++) {
            dot += a[i] * b[i];
            na += a[i] * a[i];
            nb += b[i] * b[i];
        }
        // The score is the cosine of the two byte histograms, times 100 and rounded to two
        // decimals, not a face match: two images with the same byte distribution give 10000 / 100
        // = 100.0.
        double similarity = Math.round(10000 * dot / Math.sqrt(na * nb)) / 100.0;
        Map<String, Object> res = m("FacePairResult", GSON.toJson(m("pair_verify_similarity", similarity)),
                "FacePairState", 0, "StartTime", Store.minute(Store.now()));
        System.out.println("[backend] face compare for " + bustype + ": similarity " + similarity);
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- pages and images

    static String goodsPage(String base, Store.Good g) {
        return base + "goods/" + g.id + ".html";
    }

    static String goodsImage(String base, Store.Good g) {
        return base + "img/" + g.id + ".png";
    }

    /** A product page (goods/{id}.html) or an about page (app/about/{name}.html). */
    private String page(String path, String base) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        StringBuilder body = new StringBuilder();
        String title;
        if (path.startsWith("goods/")) {
            Store.Good g = store.good(name);
            if (g == null) return null;
            title = g.name;
            body.append("<img src=\"").append(goodsImage(base, g)).append("\"><p>")
                    .append(store.provider(g.provider).name).append("</p><p>￥")
                    .append(Store.yuanText(Store.yuan(g.price))).append("</p><p>").append(g.introduce)
                    .append("</p><p>库存 ").append(g.stock).append("</p>");
        } else {
            Store.Page p = store.pages.get(name);
            if (p == null) return null;
            title = p.title;
            for (String t : p.text) body.append("<p>").append(t).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** img/{id}.png: a plain square whose colour follows the id. */
    private static byte[] productImage(String path) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
