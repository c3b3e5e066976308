package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the profile lookup servers that the plug-in asks over HTTPS (not reachable here).
 * It serves on this machine a list of records given as a JSON array of objects: a request answers
 * with the record one of whose values ends the request's path (the longest such value), or 404.
 * Usage: LookupServer PORT RECORDS.json KEYSTORE.p12 PASSWORD (the key the server presents).
 */
public final class LookupServer {
    private final HttpsServer server;
    private final JsonArray records;

    public LookupServer(int port, JsonArray records, InputStream keyStore, char[] password) throws Exception {
        this.records = records;
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(keyStore, password);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            JsonObject found = find(exchange.getRequestURI().getPath());
            byte[] body = found == null ? new byte[0] : found.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found == null ? 404 : 200, found == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private JsonObject find(String path) {
        JsonObject best = null;
        int length = 0;
        for (JsonElement element : records) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                if (value.length() > length && path.toLowerCase().endsWith(value.toLowerCase())) {
                    best = element.getAsJsonObject();
                    length = value.length();
                }
            }
        }
        return best;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        try (FileReader data = new FileReader(args[1]); InputStream key = new FileInputStream(args[2])) {
            LookupServer server = new LookupServer(Integer.parseInt(args[0]), JsonParser.parseReader(data).getAsJsonArray(), key, args[3].toCharArray());
            System.out.println("lookup server on https://localhost:" + server.getPort() + "/");
        }
    }
}
