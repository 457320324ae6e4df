package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Header;

/**
 * Stand-in for the app's content server (its catalogue API at api.example and its file server at
 * cdn.example), which can't be had. It runs on this machine over HTTP and serves a folder laid out
 * by host name: a request for "/cdn.example/assets/photo/nature/1.jpg" is the file of that path
 * under the folder. The file server's sections (assets, media, templates, music) share one tree: a
 * file missing from its own section is looked for under assets. The catalogues are built from what
 * the folder holds:
 * <ul>
 * <li>getdata?action=vizik-getdata-visualizer | -particle | -transition: the effect files under
 * assets/visualizer, particle and transition (their JSON gives id and style; a file under a
 * "premium" subfolder is premium; a PNG of the same name is its picture);</li>
 * <li>-thumb-image: the pictures under assets/thumb;</li>
 * <li>-photo and -sticker: the packs (subfolders) under assets/photo and assets/sticker, with
 * their picture counts;</li>
 * <li>music: the songs under music/&lt;type&gt;/, a PNG beside each type folder as its picture.</li>
 * </ul>
 * The app is pointed at it by the "content.server" setting (see ServerUrls).
 */
public class ContentServer {
    private final File root;
    private final HttpServer server;
    private final Gson gson = new Gson();

    private ContentServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ContentServer start(File root) throws IOException {
        return new ContentServer(root);
    }

    /** The address to give the "content.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/api.example/getdata")) {
                sendJson(exchange, catalogue(query.getOrDefault("action", "")));
            } else if (path.equals("/api.example/music")) {
                sendJson(exchange, wrap("list_type", music()));
            } else {
                sendFile(exchange, fileFor(path));
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private File fileFor(String path) throws IOException {
        File file = new File(root, path);
        String[] parts = path.split("/", 4);
        if (!file.isFile() && parts.length == 4 && parts[1].equals("cdn.example")) {
            file = new File(root, "cdn.example/assets/" + parts[3]);
        }
        return file.getCanonicalFile().toPath().startsWith(root.getCanonicalFile().toPath()) ? file : new File("");
    }

    private Object catalogue(String action) {
        switch (action) {
            case "vizik-getdata-visualizer":
                return wrap("list_style", styles("visualizer", "list_visualizer"));
            case "vizik-getdata-particle":
                return wrap("list_style", styles("particle", "list_particle"));
            case "vizik-getdata-transition":
                return wrap("list_transition", effects("transition"));
            case "vizik-getdata-thumb-image":
                return wrap("list_thumb_image", thumbs());
            case "vizik-getdata-photo":
                return wrap("list_store_image", packs("photo"));
            case "vizik-getdata-sticker":
                return wrap("sticker_packs", packs("sticker"));
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }

    private Map<String, Object> wrap(String key, Object list) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, list);
        Map<String, Object> meta = new HashMap<>();
        meta.put("success", 1);
        Map<String, Object> answer = new HashMap<>();
        answer.put("data", data);
        answer.put("meta", meta);
        return answer;
    }

    private File assets(String kind) {
        return new File(root, "cdn.example/assets/" + kind);
    }

    /** The effect files of a kind, the free ones first; a premium file lives in "premium/". */
    private List<Map<String, Object>> effects(String kind) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (String folder : new String[]{"", "premium/"}) {
            for (File file : sorted(new File(assets(kind), folder), ".png", false)) {
                JsonObject content = gson.fromJson(read(file), JsonObject.class);
                String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
                String picture = kind + "/" + folder + name + ".png";
                Map<String, Object> item = new HashMap<>();
                item.put("id", content.get("id").getAsInt());
                item.put("name", name);
                item.put("style", content.has("style") ? content.get("style").getAsString() : "");
                item.put("file_name", file.getName());
                item.put("file_url", kind + "/" + folder + file.getName());
                item.put("gif_preview", picture);
                item.put("thumb_url", url() + "/cdn.example/assets/" + picture);
                item.put("is_premium", String.valueOf(!folder.isEmpty()));
                item.put("is_high_performance", "false");
                items.add(item);
            }
        }
        return items;
    }

    /** The effects grouped by style, in the order the styles first appear. */
    private List<Map<String, Object>> styles(String kind, String listKey) {
        Map<String, List<Map<String, Object>>> byStyle = new java.util.LinkedHashMap<>();
        for (Map<String, Object> item : effects(kind)) {
            byStyle.computeIfAbsent((String) item.get("style"), style -> new ArrayList<>()).add(item);
        }
        List<Map<String, Object>> styles = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byStyle.entrySet()) {
            Map<String, Object> style = new HashMap<>();
            style.put("style", entry.getKey());
            style.put(listKey, entry.getValue());
            styles.add(style);
        }
        return styles;
    }

    private List<Map<String, Object>> thumbs() {
        List<Map<String, Object>> thumbs = new ArrayList<>();
        for (File file : sorted(assets("thumb"), ".png", true)) {
            Map<String, Object> thumb = new HashMap<>();
            thumb.put("file_name", file.getName());
            thumb.put("file_url", "thumb/" + file.getName());
            thumb.put("gif_preview", "thumb/" + file.getName());
            thumb.put("preview_url", "thumb/" + file.getName());
            thumb.put("name", file.getName().substring(0, file.getName().lastIndexOf('.')));
            thumb.put("is_premium", "false");
            thumbs.add(thumb);
        }
        return thumbs;
    }

    /** Photo and sticker packs: a subfolder each, its pictures numbered from 1. */
    private List<Map<String, Object>> packs(String kind) {
        List<Map<String, Object>> packs = new ArrayList<>();
        for (File folder : sortedFolders(assets(kind))) {
            int total = folder.listFiles(File::isFile).length;
            Map<String, Object> pack = new HashMap<>();
            pack.put("folder", folder.getName());
            pack.put("folder_name", folder.getName());
            pack.put("name", folder.getName());
            pack.put("name_en", folder.getName());
            pack.put("name_vi", folder.getName());
            pack.put("is_premium", "false");
            pack.put("total", total);
            pack.put("total_image", String.valueOf(total));
            packs.add(pack);
        }
        return packs;
    }

    private List<Map<String, Object>> music() {
        List<Map<String, Object>> types = new ArrayList<>();
        File musicRoot = new File(root, "cdn.example/music");
        for (File folder : sortedFolders(musicRoot)) {
            List<Map<String, Object>> songs = new ArrayList<>();
            for (File file : sorted(folder, ".mp3", true)) {
                Map<String, Object> song = new HashMap<>();
                song.put("duration", durationSeconds(file));
                song.put("file_name", file.getName());
                song.put("name", file.getName().substring(0, file.getName().lastIndexOf('.')));
                song.put("premium", "false");
                song.put("url", url() + "/cdn.example/music/" + folder.getName() + "/" + file.getName());
                songs.add(song);
            }
            Map<String, Object> type = new HashMap<>();
            type.put("name", folder.getName());
            type.put("thumb_url", url() + "/cdn.example/music/" + folder.getName() + ".png");
            type.put("audio_list", songs);
            types.add(type);
        }
        return types;
    }

    /** An MP3's length: the sum of its frames' lengths. */
    private int durationSeconds(File mp3) {
        try (InputStream in = new FileInputStream(mp3)) {
            Bitstream frames = new Bitstream(in);
            float ms = 0;
            for (Header header; (header = frames.readFrame()) != null; frames.closeFrame()) {
                ms += header.ms_per_frame();
            }
            return Math.round(ms / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Files of a folder, sorted; with keep true those ending in the suffix, else all others. */
    private static List<File> sorted(File folder, String suffix, boolean keep) {
        File[] files = folder.listFiles(file -> file.isFile() && file.getName().endsWith(suffix) == keep);
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private static List<File> sortedFolders(File folder) {
        File[] folders = folder.listFiles(File::isDirectory);
        List<File> list = new ArrayList<>(Arrays.asList(folders == null ? new File[0] : folders));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }
}
