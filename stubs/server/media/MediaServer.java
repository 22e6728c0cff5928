package media;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's media server, for the tests and the start harness: HTTPS on 127.0.0.1:443
 * with the self-signed key for media-server.example that the build makes (target/media.p12). It
 * answers each app of a plain catalogue file (see stubs/catalogue.txt) on /pintak/PATH?tadondo=APP
 * with that app's home response, an app not in the catalogue with an empty body, and
 * /img/RRGGBB.png with a solid PNG of that colour; anything else gets 404.
 */
public class MediaServer {

    private static final String[] ROWS = {"kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan"};
    /**
     * Each record of the catalogue that adds an item to a list: its name, the list's key, then the
     * keys of the item's fields.
     */
    private static final String[][] RECORDS = {{"cat", "cate", "cid", "category_name"}, {"title", "TXTUP", "nama_text"},
            {"slide", "SLIDEME", "home_title", "home_banner", "home_url"}, {"msg", "msgs_home", "msg", "url"}};
    private static HttpsServer server;
    private static Map<String, String> paths = new HashMap<>();
    private static Map<String, JSONObject> homes = new HashMap<>();

    /**
     * Serves the catalogue from now on; the server is started on the first call.
     */
    public static synchronized void start(String catalogue) throws Exception {
        Map<String, String> newPaths = new HashMap<>();
        Map<String, JSONObject> newHomes = new HashMap<>();
        JSONObject home = null;
        for (String line : Files.readAllLines(Paths.get(catalogue))) {
            String[] f = line.split("\\|");
            if (f[0].equals("app")) {
                home = new JSONObject();
                for (String key : ROWS) {
                    home.put(key, new JSONArray());
                }
                for (String[] record : RECORDS) {
                    home.put(record[1], new JSONArray());
                }
                newPaths.put(f[1], "/pintak/" + f[2]);
                newHomes.put(f[1], new JSONObject().put("STREAME", home));
            } else if (f[0].equals("chan")) {
                home.getJSONArray(ROWS[Integer.parseInt(f[1]) - 1]).put(new JSONObject().put("id", Integer.parseInt(f[2]))
                        .put("channel_title", f[3]).put("channel_rating", f[4]).put("Counter", f[5]).put("channel_thumbnail", f[6]));
            }
            for (String[] record : RECORDS) {
                if (f[0].equals(record[0])) {
                    JSONObject item = new JSONObject();
                    for (int i = 2; i < record.length; i++) {
                        item.put(record[i], f[i - 1]);
                    }
                    home.getJSONArray(record[1]).put(item);
                }
            }
        }
        paths = newPaths;
        homes = newHomes;
        if (server == null) {
            char[] pass = "changeit".toCharArray();
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
            keys.init(KeyStore.getInstance(new File("target/media.p12"), pass), pass);
            // The first provider's TLS: under Robolectric, Conscrypt's (SunJSSE fails there on its EC parameters).
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String app = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("tadondo=")) {
                app = pair.substring(8);
            }
        }
        byte[] body = null;
        if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
            BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(Integer.parseInt(path.substring(5, 11), 16)));
            graphics.fillRect(0, 0, 64, 36);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            body = png.toByteArray();
        } else if (path.startsWith("/pintak/") && !paths.containsKey(app)) {
            body = new byte[0];
        } else if (path.equals(paths.get(app))) {
            body = homes.get(app).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
