/**
 * Stand-in for the game's servers (the *.example addresses in the code): one small HTTP server on the
 * JDK's com.sun.net.httpserver, reached as the JVM's HTTP proxy, so no address in the code changes.
 * It answers from what it is sent: checkuser.php takes a uid with the token the SDK made for it,
 * pay_hjdt.php keeps an order and gives its id, verify_pay.php confirms a kept order of the same
 * amount, login.php takes a login report with a uid, get_channel_iap_status.php a named channel.
 */
package com.EvmeNex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class GameServer {
    private final Map<String, String> orders = new ConcurrentHashMap<>();

    /** Starts a server on this machine and points the JVM's HTTP proxy at it. */
    public static void startAsProxy() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new GameServer()::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : (query + "&" + body).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                params.put(keyValue[0], URLDecoder.decode(keyValue[1], UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
        byte[] bytes = String.valueOf(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String script, Map<String, String> params) {
        String uid = params.getOrDefault("uid", "");
        String orderId = params.getOrDefault("cporderid", "");
        switch (script) {
            case "checkuser.php":
                boolean known = !uid.isEmpty() && Integer.toHexString(uid.hashCode()).equals(params.get("token"));
                return known ? "{\"ret\":1,\"game_uin\":\"" + uid + "\"}" : "{\"ret\":0}";
            case "pay_hjdt.php":
                orders.put(orderId, params.getOrDefault("amount", ""));
                return "P" + orderId.hashCode();
            case "verify_pay.php":
                return params.getOrDefault("amount", "-").equals(orders.get(orderId)) ? "1" : "0";
            case "login.php":
                return uid.isEmpty() ? "0" : "1";
            case "get_channel_iap_status.php":
                return params.getOrDefault("channel", "").isEmpty() ? "0" : "1";
            default:
                return null;
        }
    }
}
