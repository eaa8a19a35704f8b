/*
 * Stand-in for the maker's ad-service and backend servers (not the real ones): one HTTPS server on
 * 127.0.0.1:443, where stubs/hosts points adservice.example and backend.example. It answers
 * adserviceapi.php and getallads.php from stubs/backend/data.json, counts downloadcount.php posts
 * per package and serves the apps' icons from stubs/backend.
 */
package appmanage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    private static final Path DIR = Paths.get("stubs", "backend");
    private static final String BASE = "https://backend.example/appmanage/";
    private static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private static HttpsServer server;
    /** What the servers answer from, read from data.json at each start. */
    public static JSONObject data;

    /** Starts the server once for this JVM. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        char[] password = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File("target/stub.jks"), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/appmanage/adserviceapi.php", exchange -> {
            JSONArray answer = new JSONArray();
            JSONObject entry = data.optJSONObject(packageName(exchange));
            if (entry != null) {
                answer.put(entry.optJSONObject("config"));
            }
            send(exchange, 200, json(answer));
        });
        server.createContext("/appmanage/getallads.php", exchange -> {
            JSONArray answer = new JSONArray();
            JSONObject entry = data.optJSONObject(packageName(exchange));
            JSONArray apps = entry == null ? new JSONArray() : entry.optJSONArray("apps");
            try {
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
                    app.put("app_icon", BASE + "icons/" + app.getString("app_icon"));
                    answer.put(app);
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
            send(exchange, 200, json(answer));
        });
        server.createContext("/appmanage/downloadcount.php", exchange ->
                send(exchange, 200, String.valueOf(downloads.merge(packageName(exchange), 1, Integer::sum)).getBytes()));
        server.createContext("/appmanage/icons/", exchange -> {
            Path icon = DIR.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                send(exchange, 200, Files.readAllBytes(icon));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    /** Stops the server, as when the maker's server is down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** How many times downloadcount.php was posted for this package. */
    public static int downloadCount(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    private static String packageName(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("packagename")) {
                return URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        return "";
    }

    private static byte[] json(JSONArray answer) throws IOException {
        try {
            return new JSONObject().put("data", answer).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
