// Stand-in for the app's servers: a loopback HTTP server, reached as the JVM's HTTP proxy, that answers the switch
// state and the remote-config values it is given and records every other request (answering 200).
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** IDataService.getSwitchState's path. */
    public static final String SWITCH_PATH = "/api/switch";
    /** Path of the remote-config stand-in's URL (http://remote-config.example/config). */
    public static final String CONFIG_PATH = "/config";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile Map<String, Integer> switchState;
    private volatile int switchStatus = 200;
    private volatile Map<String, Object> config;

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The switch-state answer: {"config":{"phoneAnswer":..,"phoneHang":..,"showTip":..}}. Unset: 404. */
    public void setSwitchState(int phoneAnswer, int phoneHang, int showTip) {
        Map<String, Integer> state = new LinkedHashMap<>();
        state.put("phoneAnswer", phoneAnswer);
        state.put("phoneHang", phoneHang);
        state.put("showTip", showTip);
        switchState = state;
    }

    /** Status of the switch-state answer; anything but 200 (e.g. 500) answers that status with no body. */
    public void setSwitchStatus(int status) {
        switchStatus = status;
    }

    /** The remote-config key/values, sent as a JSON object. Unset: 404 (the fetch fails). */
    public void setConfig(Map<String, ?> values) {
        config = values == null ? null : new LinkedHashMap<>(values);
    }

    /** Every other request so far, as "METHOD absolute-URL", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Points the JVM's HTTP proxy (which OkHttp's default ProxySelector reads) at a server on this port. */
    public static void setProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body = "";
        if (SWITCH_PATH.equals(path)) {
            Map<String, Integer> state = switchState;
            status = state == null ? 404 : switchStatus;
            if (status == 200) {
                body = gson.toJson(Collections.singletonMap("config", state));
            }
        } else if (CONFIG_PATH.equals(path)) {
            Map<String, Object> values = config;
            status = values == null ? 404 : 200;
            body = values == null ? "" : gson.toJson(values);
        } else {
            String uri = exchange.getRequestURI().toString();
            requests.add(exchange.getRequestMethod() + " "
                    + (uri.startsWith("http") ? uri : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
