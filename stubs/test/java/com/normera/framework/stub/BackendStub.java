package com.normera.framework.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's backend and mail service, for tests and the start command: a small
 * working HTTP server written from this app's callers (HttpPresenter's requests and
 * Network.api()'s login). It listens on a free loopback port and is reached as the JVM's HTTP
 * proxy (see startAndProxy), so the app keeps its own URLs and each request is picked by its path,
 * whatever the host. Lists come from backend/data.json on the class path. Accounts, e-mail codes
 * and feedback are kept in memory; a code that it "mails" is printed to System.out and kept in an
 * outbox, readable with outbox(email) and lastCode(email) or at /stub/outbox?email=... on any
 * host.
 */
public class BackendStub {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The request parameter that narrows a list of data.json, and how: "=" keeps the rows whose
     * field of the same name equals it, "~" the rows with a text field containing it, "1" answers
     * the first equal row alone. A missing or empty parameter keeps every row.
     */
    private static final Map<String, String[]> FILTERS = Map.of(
            "/advert/alert/getByType", new String[]{"type", "1"},
            "/comNews/subject/list", new String[]{"category", "="},
            "/comNews/institutions/listInstitutionsArticle", new String[]{"type", "="},
            "/comNews/institutions/listInstitutionsConcerned", new String[]{"search", "~"},
            "/comNews/institutions/listMoreRecommendInstitute", new String[]{"securities", "="},
            "/comNews/institutions/listReport", new String[]{"search", "~"});

    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    private final AtomicLong nextUid = new AtomicLong(1169787116771941000L);
    /** Accounts by e-mail address. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> registerCodes = new ConcurrentHashMap<>();
    private final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    private final Map<String, List<String>> outbox = new ConcurrentHashMap<>();
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    /** The parameters of the latest request, by path. */
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();

    private static class Account {
        final String uid;
        final String email;
        volatile String password;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private BackendStub() throws IOException {
        try (Reader in = new InputStreamReader(BackendStub.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        // The subject list sends each row's recommendations as a JSON string inside a JSON string,
        // which the app unwraps by dropping the outer quotes and every backslash.
        for (JsonElement row : data.getAsJsonArray("/comNews/subject/list")) {
            JsonObject subject = row.getAsJsonObject();
            subject.addProperty("recommendCodes", GSON.toJson(GSON.toJson(subject.get("recommendCodes"))));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendStub start() throws IOException {
        return new BackendStub();
    }

    /**
     * Starts a server and makes it the JVM's HTTP proxy (http.proxyHost and http.proxyPort), which
     * OkHttp and HttpURLConnection honour, so every plain-http request of the app arrives here.
     */
    public static BackendStub startAndProxy() throws IOException {
        BackendStub stub = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.port()));
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every code mailed to this address, oldest first. */
    public List<String> outbox(String email) {
        return new ArrayList<>(outbox.getOrDefault(email, List.of()));
    }

    /** The latest code mailed to this address, or null. */
    public String lastCode(String email) {
        List<String> codes = outbox(email);
        return codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** The lists and objects that it serves, by path; a test that changes one puts it back. */
    public JsonObject data() {
        return data;
    }

    /** The query and form parameters that the latest request to this path carried, or null. */
    public Map<String, String> lastParams(String path) {
        return lastParams.get(path);
    }

    /** Stored feedback, oldest first: uid, email and content of each. */
    public List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            System.out.println("[backend] " + exchange.getRequestMethod() + " " + uri);
            if (contentType != null && contentType.startsWith("application/json") && path.equals("/userCommon/login")) {
                apiLogin(exchange, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                return;
            }
            Map<String, String> p = params(uri.getRawQuery());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params(new String(body, StandardCharsets.UTF_8)).forEach(p::putIfAbsent);
            }
            lastParams.put(path, p);
            if (path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
            } else if (path.endsWith(".pdf")) {
                send(exchange, 200, "application/pdf", pdf(path.substring(path.lastIndexOf('/') + 1)));
            } else if (data.has(path)) {
                sendJson(exchange, ok(list(path, p)));
            } else {
                sendJson(exchange, account(path, p));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The list of data.json under this path, narrowed as FILTERS says. */
    private JsonElement list(String path, Map<String, String> p) {
        JsonElement all = data.get(path);
        String[] filter = FILTERS.get(path);
        String value = filter == null ? null : p.get(filter[0]);
        if (value == null || value.isEmpty()) {
            return all;
        }
        JsonArray rows = new JsonArray();
        for (JsonElement row : all.getAsJsonArray()) {
            JsonObject fields = row.getAsJsonObject();
            boolean keep = false;
            if (filter[1].equals("~")) {
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    JsonElement v = field.getValue();
                    keep |= v.isJsonPrimitive() && v.getAsString().contains(value);
                }
            } else {
                keep = fields.has(filter[0]) && fields.get(filter[0]).getAsString().equals(value);
            }
            if (keep) {
                rows.add(row);
            }
        }
        if (filter[1].equals("1")) {
            return rows.isEmpty() ? JsonNull.INSTANCE : rows.get(0);
        }
        return rows;
    }

    /** Accounts, codes, feedback and the outbox. */
    private JsonObject account(String path, Map<String, String> p) {
        switch (path) {
            case "/userCommon/send/email": {
                String email = p.get("email");
                if (accounts.containsKey(email)) {
                    return refuse(409, "该邮箱已注册");
                }
                registerCodes.put(email, mail(email));
                return ok(null);
            }
            case "/userCommon/register": {
                String email = p.get("username");
                if (accounts.containsKey(email)) {
                    return refuse(409, "该邮箱已注册");
                }
                if (!String.valueOf(p.get("code")).equals(registerCodes.get(email))) {
                    return refuse(400, "验证码错误");
                }
                registerCodes.remove(email);
                Account account = new Account(String.valueOf(nextUid.incrementAndGet()), email, p.get("password"));
                accounts.put(email, account);
                return ok(user(account));
            }
            case "/userCommon/login": {
                Account account = accounts.get(p.get("username"));
                if (account == null) {
                    return refuse(404, "该邮箱未注册");
                }
                if (!account.password.equals(p.get("password"))) {
                    return refuse(401, "密码错误");
                }
                return ok(user(account));
            }
            case "/userCommon/forget/code": {
                String email = p.get("email");
                if (!accounts.containsKey(email)) {
                    return refuse(404, "该邮箱未注册");
                }
                resetCodes.put(email, mail(email));
                return ok(null);
            }
            case "/userCommon/forget/check": {
                if (!String.valueOf(p.get("code")).equals(resetCodes.get(p.get("email")))) {
                    return refuse(400, "验证码错误");
                }
                return ok(null);
            }
            case "/userCommon/forget/reset": {
                Account account = accounts.get(p.get("username"));
                if (account == null) {
                    return refuse(404, "该邮箱未注册");
                }
                if (!String.valueOf(p.get("code")).equals(resetCodes.get(account.email))) {
                    return refuse(400, "验证码错误");
                }
                resetCodes.remove(account.email);
                account.password = p.get("password");
                return ok(null);
            }
            case "/feedback": {
                for (Account account : accounts.values()) {
                    if (account.uid.equals(p.get("uid"))) {
                        Map<String, String> entry = new LinkedHashMap<>();
                        entry.put("uid", account.uid);
                        entry.put("email", account.email);
                        entry.put("content", p.get("content"));
                        feedback.add(entry);
                        return ok(null);
                    }
                }
                return refuse(404, "用户不存在");
            }
            case "/stub/outbox": {
                String code = lastCode(p.get("email"));
                if (code == null) {
                    return refuse(404, "没有发往该邮箱的验证码");
                }
                JsonObject mail = new JsonObject();
                mail.addProperty("email", p.get("email"));
                mail.addProperty("code", code);
                return ok(mail);
            }
            default:
                return refuse(404, "接口不存在");
        }
    }

    /** Network.api()'s login: a JSON body in, the responseCode/model envelope out, signed with shths. */
    private void apiLogin(HttpExchange exchange, JsonObject req) throws IOException {
        JsonObject reply = new JsonObject();
        Account account = accounts.get(req.get("username").getAsString());
        if (account == null || !account.password.equals(req.get("password").getAsString())) {
            reply.addProperty("responseCode", "800101");
            reply.addProperty("responseMsg", account == null ? "该邮箱未注册" : "密码错误");
        } else {
            JsonObject model = new JsonObject();
            model.addProperty("userName", account.email);
            model.addProperty("email", account.email);
            model.addProperty("role", "user");
            model.addProperty("userType", "1");
            reply.addProperty("responseCode", "000000");
            reply.addProperty("responseMsg", "登录成功");
            reply.add("model", model);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        try {
            exchange.getResponseHeaders().set("shths", HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(exchange, 200, "application/json; charset=UTF-8", bytes);
    }

    /** Makes a 6-digit code, "mails" it to the log and keeps it in the outbox. */
    private String mail(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        outbox.computeIfAbsent(email, k -> new CopyOnWriteArrayList<>()).add(code);
        System.out.println("[backend] mail to " + email + ": 您的验证码是 " + code);
        return code;
    }

    private static JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.uid);
        user.addProperty("username", account.email);
        return user;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject refuse(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    /** Query or form parameters; the first of repeated names wins. */
    private static Map<String, String> params(String encoded) {
        Map<String, String> p = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                p.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** A 640x240 PNG in one colour, picked by the path. */
    private static byte[] png(String path) throws IOException {
        int[] colours = {0x518BEE, 0xF5A623, 0xE2503C, 0x3CB371};
        int rgb = colours[Math.floorMod(path.hashCode(), colours.length)];
        int width = 640;
        int height = 240;
        int stride = 1 + width * 3;
        byte[] raw = new byte[height * stride];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * stride + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // 8 bits per channel, colour type 2 (RGB), default compression, filter and no interlace.
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] bytes) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(bytes);
        out.writeBytes(ByteBuffer.allocate(4).putInt(bytes.length).array());
        out.writeBytes(name);
        out.writeBytes(bytes);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF that shows the file name. */
    private static byte[] pdf(String name) {
        String text = "BT /F1 24 Tf 72 720 Td (Research report " + name + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
