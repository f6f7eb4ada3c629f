// Stand-in for the app's wallpaper server (config, images, favourite statistic, ping, suggested
// apps, "more apps" page) and for the external push-registration host (reached through an HTTP
// proxy setting). JDK only; serves the images in <dataDir>/wallpapers and the apps in <dataDir>/apps.json.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class WallpaperServer {
    static final int MAIN = 8642, BACKUP = 8643;

    // Ad settings the config carries: settings, not data.
    static final Map<String, Object> AD_SETTINGS = new LinkedHashMap<>();
    static {
        AD_SETTINGS.put("reklama_full_opcja_przerwa_sekund", 60);
        AD_SETTINGS.put("reklama_full_opcja_pokaz", List.of(1, 0));
        AD_SETTINGS.put("reklama_share", "AFTER");
        AD_SETTINGS.put("reklama_download", "AFTER");
        AD_SETTINGS.put("reklama_set", "BOTH");
        AD_SETTINGS.put("reklama_co_ile", 5);
        AD_SETTINGS.put("reklama_czas_komunikatu", 2000);
    }

    private static final Pattern IMAGE = Pattern.compile("/s[12]/(max|download|set|share)/(\\d{1,9})\\.jpg");
    private static final Pattern PING = Pattern.compile("/s[12]/ping");
    private static final Pattern APP_ICON = Pattern.compile("/apps/(\\d{1,9})\\.jpg");
    private static final Pattern APP_PAGE = Pattern.compile("/app/(\\d{1,9})");
    private static final Pattern APP_ENTRY = Pattern.compile("\\{[^}]*}");

    private static final class Wallpaper {
        final int id, x, y;
        final byte[] bytes;
        int up, down; // guarded by the server

        Wallpaper(int id, int x, int y, byte[] bytes) {
            this.id = id;
            this.x = x;
            this.y = y;
            this.bytes = bytes;
        }
    }

    private final TreeMap<Integer, Wallpaper> wallpapers = new TreeMap<>();
    private final List<String[]> apps = new ArrayList<>(); // {name, link path}
    private final List<String> registrations = new ArrayList<>();
    private final Map<Integer, HttpServer> listeners = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "wallpaper-server");
        t.setDaemon(true);
        return t;
    });

    public WallpaperServer(Path dataDir) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir.resolve("wallpapers"), "*.jpg")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                if (!name.matches("\\d+\\.jpg")) continue;
                byte[] bytes = Files.readAllBytes(file);
                BufferedImage image = ImageIO.read(file.toFile());
                if (image == null) throw new IOException("not an image: " + file);
                int id = Integer.parseInt(name.substring(0, name.length() - 4));
                wallpapers.put(id, new Wallpaper(id, image.getWidth(), image.getHeight(), bytes));
            }
            Matcher m = APP_ENTRY.matcher(Files.readString(dataDir.resolve("apps.json")));
            while (m.find()) apps.add(new String[] {jsonString(m.group(), "name"), jsonString(m.group(), "link")});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String jsonString(String object, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(object);
        if (!m.find()) throw new IllegalArgumentException("apps.json: no " + key + " in " + object);
        return m.group(1).replaceAll("\\\\(.)", "$1");
    }

    public synchronized void listen(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
            listeners.put(port, server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void close(int port) {
        HttpServer server = listeners.remove(port);
        if (server != null) server.stop(0);
    }

    public synchronized void stop() {
        for (Integer port : new ArrayList<>(listeners.keySet())) close(port);
        executor.shutdownNow();
    }

    public synchronized List<String> registrations() {
        return new ArrayList<>(registrations);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI(); // proxy form carries a host: only path and query count
            String path = uri.getRawPath() == null ? "" : uri.getRawPath();
            Map<String, String> q = query(uri.getRawQuery());
            String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
            if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
                ex.sendResponseHeaders(405, -1); // GET, and HEAD for the downloader's length check
                return;
            }
            Matcher m;
            if (path.equals("/api/config")) {
                send(ex, 200, "application/json", json(config(base)));
            } else if ((m = IMAGE.matcher(path)).matches()) {
                Wallpaper w = image(Integer.parseInt(m.group(2)), m.group(1).equals("download") && ex.getRequestMethod().equals("GET"));
                if (w == null) send(ex, 404, "text/plain", "no such wallpaper");
                else send(ex, 200, "image/jpeg", w.bytes);
            } else if (PING.matcher(path).matches()) {
                send(ex, 200, "text/plain", "pong");
            } else if (path.equals("/api/favorite")) {
                favorite(ex, q.get("id"), q.get("add"));
            } else if (path.equals("/polecane")) {
                send(ex, 200, "application/json", json(suggested(base, q.get("licznik"))));
            } else if ((m = APP_ICON.matcher(path)).matches()) {
                send(ex, 200, "image/jpeg", appIcon(Integer.parseInt(m.group(1))));
            } else if ((m = APP_PAGE.matcher(path)).matches() && appAt(m.group(1)) != null) {
                send(ex, 200, "text/html", "<html><body><h1>" + html(appAt(m.group(1))[0]) + "</h1></body></html>");
            } else if (path.equals("/more")) {
                StringBuilder page = new StringBuilder("<html><body><h1>More apps</h1><ul>");
                for (int k = 1; k <= apps.size(); k++)
                    page.append("<li><a href=\"").append(base).append(html(apps.get(k - 1)[1])).append("\">")
                        .append(html(apps.get(k - 1)[0])).append("</a></li>");
                send(ex, 200, "text/html", page.append("</ul></body></html>").toString());
            } else if (path.equals("/andro/powiadomienia_push.php")) {
                String token = q.get("tokenFCM");
                if (token == null || token.isEmpty()) {
                    send(ex, 400, "text/plain", "tokenFCM missing");
                } else {
                    synchronized (this) { registrations.add(token); }
                    send(ex, 200, "text/plain", "OK");
                }
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        }
    }

    private synchronized Map<String, Object> config(String base) {
        List<Wallpaper> all = new ArrayList<>(wallpapers.descendingMap().values());
        Comparator<Wallpaper> byId = Comparator.comparingInt(w -> w.id);
        List<Wallpaper> top = new ArrayList<>(all);
        top.sort(Comparator.comparingInt((Wallpaper w) -> -w.up).thenComparing(byId));
        List<Wallpaper> like = new ArrayList<>(top);
        like.removeIf(w -> w.up == 0);
        List<Wallpaper> download = new ArrayList<>(all);
        download.sort(Comparator.comparingInt((Wallpaper w) -> -w.down).thenComparing(byId));

        Map<String, Object> c = new LinkedHashMap<>();
        c.put("new", list(all));
        c.put("top", list(top));
        c.put("like", list(like));
        c.put("download", list(download));
        c.put("defaultServer", Map.of("address", base + "/s1"));
        c.put("serverAddressList", List.of(
            Map.of("address", "http://127.0.0.1:" + MAIN + "/s1"),
            Map.of("address", "http://127.0.0.1:" + BACKUP + "/s2")));
        c.putAll(AD_SETTINGS);
        c.put("wiecej_aplikacji", base + "/more");
        return c;
    }

    private static List<Object> list(List<Wallpaper> ws) {
        List<Object> out = new ArrayList<>();
        for (Wallpaper w : ws) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", w.id);
            o.put("up", w.up);
            o.put("down", w.down);
            o.put("x", w.x);
            o.put("y", w.y);
            o.put("pos", out.size());
            out.add(o);
        }
        return out;
    }

    private synchronized Wallpaper image(int id, boolean download) {
        Wallpaper w = wallpapers.get(id);
        if (w != null && download) w.down++;
        return w;
    }

    private void favorite(HttpExchange ex, String id, String add) throws IOException {
        int wallpaperId;
        try {
            wallpaperId = Integer.parseInt(id == null ? "" : id);
        } catch (NumberFormatException e) {
            send(ex, 400, "text/plain", "bad id");
            return;
        }
        if (!"1".equals(add) && !"0".equals(add)) {
            send(ex, 400, "text/plain", "add must be 1 or 0");
            return;
        }
        int up;
        synchronized (this) {
            Wallpaper w = wallpapers.get(wallpaperId);
            if (w == null) {
                send(ex, 404, "text/plain", "no such wallpaper");
                return;
            }
            w.up = add.equals("1") ? w.up + 1 : Math.max(0, w.up - 1);
            up = w.up;
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", wallpaperId);
        o.put("up", up);
        send(ex, 200, "application/json", json(o));
    }

    private List<Object> suggested(String base, String licznik) {
        int n;
        try {
            n = Integer.parseInt(licznik == null ? "0" : licznik);
        } catch (NumberFormatException e) {
            n = 0;
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            int k = Math.floorMod(n + i, apps.size()) + 1;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("image", base + "/apps/" + k + ".jpg");
            o.put("link", base + apps.get(k - 1)[1]);
            o.put("name", apps.get(k - 1)[0]);
            out.add(o);
        }
        return out;
    }

    private String[] appAt(String k) {
        int i = Integer.parseInt(k);
        return i >= 1 && i <= apps.size() ? apps.get(i - 1) : null;
    }

    private synchronized byte[] appIcon(int k) {
        List<Wallpaper> all = new ArrayList<>(wallpapers.values());
        return all.get(Math.floorMod(k - 1, all.size())).bytes;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) { // the length a GET would send, and no body
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length); // sets Content-Length
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Small JSON writer: maps, lists, numbers, strings.
    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    private static void write(StringBuilder b, Object v) {
        if (v instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(sep);
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            String sep = "";
            for (Object o : (List<?>) v) {
                b.append(sep);
                write(b, o);
                sep = ",";
            }
            b.append(']');
        } else if (v instanceof Number) {
            b.append(v);
        } else {
            b.append('"');
            for (char c : String.valueOf(v).toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }

    public static void main(String[] args) {
        WallpaperServer server = new WallpaperServer(Path.of(args.length > 0 ? args[0] : "stubs"));
        server.listen(MAIN);
        server.listen(BACKUP);
        System.out.println("Wallpaper server: main http://127.0.0.1:" + MAIN
            + ", backup http://127.0.0.1:" + BACKUP + " (Ctrl-C stops it)");
    }
}
