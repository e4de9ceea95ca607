/*
 * Stand-in for the app's backend at Constant.URL, which can't be had here.
 * It answers the login path only, checking mobile and password against users.csv beside this file.
 * It speaks plain HTTP: start() hands the app's https requests to it at https.proxyHost=127.0.0.1, https.proxyPort=its port.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads users.csv once, when start() runs, so edits to the file take effect only on a new start.
 * Every login reply is an HTTP 200 JSON body whose status is SUCCESS or FAILED. On success, data
 * holds the matched row's columns except url, and url sits at the top level.
 */
public class BackendStub {
    /** Starts the stand-in on a free port of 127.0.0.1 */
    public static HttpServer start() throws IOException {
        List<String> users = Files.readAllLines(Paths.get("stubs/backend/users.csv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/public/index.php/api/user/login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] answer;
            try {
                answer = login(users, form).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getFile()).openConnection(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(System.getProperty("https.proxyHost"), Integer.getInteger("https.proxyPort"))));
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier start in this JVM; it reads the proxy settings on each request
        }
        return server;
    }

    private static JSONObject login(List<String> users, Map<String, String> form) throws JSONException {
        String[] columns = users.get(0).split(",");
        for (String line : users.subList(1, users.size())) {
            String[] values = line.split(",", -1);
            Map<String, String> user = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                user.put(columns[i], values[i]);
            }
            if (user.get("mobile").equals(form.get("mobile"))) {
                if (!user.get("password").equals(form.get("password"))) {
                    break;
                }
                JSONObject data = new JSONObject();
                for (String column : columns) {
                    if (!column.equals("url")) {
                        data.put(column, user.get(column));
                    }
                }
                return new JSONObject().put("status", "SUCCESS").put("data", data).put("url", user.get("url"));
            }
        }
        return new JSONObject().put("status", "FAILED").put("message", "Invalid mobile or password");
    }
}
