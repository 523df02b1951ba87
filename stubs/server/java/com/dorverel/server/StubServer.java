package com.dorverel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on loopback
 * answering {"code":..,"msg":..,"data":..[,"errCode":..]} for the endpoints the app calls. Its state
 * lives in memory, seeded from the JSON files in stubs/server/data. Each *Api class registers its
 * endpoints here. Run it in-process with {@link #start(int)}, or alone with main(port).
 */
public class StubServer {
    private static StubServer running;

    /** users by their no; each user is the JSON record from users.json plus what the APIs add */
    final Map<String, JsonObject> users = new HashMap<>();
    /** session id to user no */
    final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer server;

    public interface Api {
        JsonElement answer(Call call) throws ApiError;
    }

    /** A failure answer: code other than 200, the message and the error code the app shows or tests. */
    public static class ApiError extends Exception {
        final int code;
        final String errCode;

        public ApiError(int code, String msg, String errCode) {
            super(msg);
            this.code = code;
            this.errCode = errCode;
        }
    }

    /** One request: its parameters, its session's user, and headers to send back. */
    public class Call {
        final Map<String, String> params;
        final Map<String, String> headers = new HashMap<>();
        final String sid;
        final String remoteIp;
        /** the answer's msg on success */
        String msg = "success";

        Call(Map<String, String> params, String sid, String remoteIp) {
            this.params = params;
            this.sid = sid;
            this.remoteIp = remoteIp;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** the logged-in user, or 401 */
        public JsonObject user() throws ApiError {
            String no = sid == null ? null : sessions.get(sid);
            if (no == null) {
                throw new ApiError(401, "请先登录", "CR100401");
            }
            return users.get(no);
        }

        /** starts a session for the user; the answer carries its id in the sid header */
        public void login(JsonObject user) {
            String newSid = UUID.randomUUID().toString();
            sessions.put(newSid, user.get("no").getAsString());
            headers.put("sid", newSid);
        }
    }

    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            StubServer stubServer = new StubServer();
            stubServer.listen(port);
            running = stubServer;
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("后台替身已启动: http://127.0.0.1:" + args[0] + "/");
    }

    StubServer() {
        for (JsonElement user : readArray("users.json")) {
            users.put(user.getAsJsonObject().get("no").getAsString(), user.getAsJsonObject());
        }
        new LoginApi(this);
        new MainApi(this);
        new GoodsApi(this);
        new CityApi(this);
        new TemplateApi(this);
        new StoreApi(this);
        new AuthApi(this);
        new EquityApi(this);
        new FansApi(this);
        new BalanceApi(this);
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    static JsonElement read(String file) {
        InputStream in = StubServer.class.getResourceAsStream("/server/" + file);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    static JsonArray readArray(String file) {
        return read(file).getAsJsonArray();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        Call call = new Call(params, exchange.getRequestHeaders().getFirst("sid"),
                exchange.getRemoteAddress().getAddress().getHostAddress());
        JsonObject reply = new JsonObject();
        Api api = routes.get(exchange.getRequestURI().getPath().substring(1));
        try {
            if (api == null) {
                throw new ApiError(404, "接口不存在", "CR100404");
            }
            JsonElement data;
            synchronized (this) {
                data = api.answer(call);
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", call.msg);
            reply.add("data", data);
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.addProperty("errCode", e.errCode);
        }
        for (Map.Entry<String, String> header : call.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
