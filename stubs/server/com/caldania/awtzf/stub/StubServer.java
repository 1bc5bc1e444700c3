/*
 * Stand-in for the game's servers, which can't be had here: the WX sign-in, order, billing and
 * data server, and the ZS server. Plain: users and orders are kept in memory, every request is
 * recorded, and the answers are JSON as the clients read them. Paths, as the assets point at them:
 *   /sdk/createChannelUser   makes or finds the user for a channel account
 *   /sdk/createorder         a new p8 order, unpaid
 *   /pay/sdk/checkorder      billing: unpaid, unless a test's own markPaid call marked the order
 *   /sdk/clientpaysuccess, /data/..., /zs/online, /zs/role   recorded, answered plainly
 *   /zs/login                the ZS login: the uid and session must be ones createChannelUser issued
 *   /zs/order                a new ZS order number
 * Run by itself: java stubs/server/com/caldania/awtzf/stub/StubServer.java PORT [--real-name]
 * With --real-name every user must pass the real-name check (a non-empty idcard).
 */
package com.caldania.awtzf.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    private final HttpServer server;
    private final boolean realName;
    /** "channel:uid" -> {officialId, name, session} */
    private final Map<String, String[]> users = new HashMap<>();
    /** p8 order id -> paid */
    private final Map<String, Boolean> orders = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private String lastOrder;
    private int nextId = 10001;

    public StubServer(int port, boolean realName) throws IOException {
        this.realName = realName;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new StubServer(port, Arrays.asList(args).contains("--real-name"));
        System.out.println("StubServer listening on 127.0.0.1:" + port);
    }

    public void stop() {
        server.stop(0);
    }

    /** For a test's own call only: marks an existing p8 order paid. */
    public synchronized boolean markPaid(String p8OrderId) {
        return orders.replace(p8OrderId, true) != null;
    }

    /** The newest p8 order id, or null. */
    public synchronized String lastOrder() {
        return lastOrder;
    }

    /** Each request so far as "path decoded-parameters". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String raw = query != null ? query : body;
        String answer;
        synchronized (this) {
            requests.add(path + " " + URLDecoder.decode(raw, StandardCharsets.UTF_8));
            answer = answer(path, parse(raw));
        }
        byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String path, Map<String, String> p) {
        switch (path) {
            case "/sdk/createChannelUser": {
                String channelId = p.get("channel_id");
                String[] user = users.computeIfAbsent(channelId + ":" + p.get("uid"), key -> new String[]{
                        String.valueOf(nextId++), p.get("user_name"), UUID.randomUUID().toString()});
                return ok("officialId", user[0], "name", user[1], "session", user[2], "channelId", channelId,
                        "channelName", "channel" + channelId, "idcard", realName ? "required" : "");
            }
            case "/sdk/createorder":
                lastOrder = "P8" + nextId++;
                orders.put(lastOrder, false);
                return ok("p8_order_id", lastOrder);
            case "/pay/sdk/checkorder": {
                Boolean paid = orders.get(p.get("p8_order_id"));
                return paid == null ? refuse("no such order") : ok("p8_order_id", p.get("p8_order_id"), "paid", paid ? "1" : "0");
            }
            case "/zs/login":
                for (String[] user : users.values()) {
                    if (user[0].equals(p.get("uid")) && user[2].equals(p.get("sid"))) {
                        return ok("uid", "zs" + user[0], "token", UUID.randomUUID().toString(), "account", p.get("account"));
                    }
                }
                return refuse("login check failed");
            case "/zs/order":
                return "{\"code\":0,\"order\":\"ZS" + nextId++ + "\"}";
            case "/sdk/clientpaysuccess":
            case "/zs/online":
            case "/zs/role":
                return ok();
            default:
                return path.startsWith("/data/") ? ok() : null;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String ok(String... keyValues) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"data\":{");
        for (int i = 0; i < keyValues.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(quote(keyValues[i])).append(':').append(quote(keyValues[i + 1]));
        }
        return sb.append("}}").toString();
    }

    private static String refuse(String msg) {
        return "{\"code\":1,\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }
}
