/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine with its
 * state in memory, seeded from the JSON files in stubs/server/data. Each API path answers
 * {"code", "msg", "data"}; /img/ paths answer a picture, every other path a plain H5 page titled
 * with its path.
 * Run alone: java stub.StubServer [port]  (default 8090).
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** One API path: takes the form parameters, returns the answer's data or throws Fail. */
    public interface Api {
        Object call(Map<String, String> p) throws Fail;
    }

    /** An answer with a code other than 0. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final int PAGE_SIZE = 10;
    private final Map<String, Api> routes = new HashMap<>();
    /** The server's whole state; reset() reloads the seed. */
    public JsonObject db;
    /** The SMS gateway stand-in: the last code sent to each mobile. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    public StubServer() {
        reset();
        AccountApi.register(this);
        SettingApi.register(this);
        GoodsApi.register(this);
        OrderApi.register(this);
        ProfitApi.register(this);
        FansApi.register(this);
        ShareApi.register(this);
        SearchApi.register(this);
    }

    public synchronized void reset() {
        db = new JsonObject();
        smsCodes.clear();
        File[] files = new File(System.getProperty("stub.data", "stubs/server/data")).listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    db.add(e.getKey(), e.getValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("bad seed " + file, e);
            }
        }
    }

    /** Answers path with api; gives back the one it replaces. */
    public Api route(String path, Api api) {
        return routes.put(path, api);
    }

    public StubServer start(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Sends an SMS code to mobile: the gateway stand-in prints it. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": " + code);
        return code;
    }

    /** Refuses a code that was not the last one sent to mobile; a code is good once. */
    public synchronized void checkSms(String mobile, String code) throws Fail {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(1, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Page p.get("page") (from 1) of list. */
    public static JsonArray page(JsonArray list, Map<String, String> p) {
        int page = Math.max(1, intParam(p, "page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    public static int intParam(Map<String, String> p, String name, int def) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(body);
            parseForm(body.toString("UTF-8"), p);
            Api api = routes.get(path);
            byte[] out;
            if (api == null && path.startsWith("/img/")) {
                // Goods and shop pictures: one solid colour a picture.
                BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
                g.fillRect(0, 0, 240, 240);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                ex.getResponseHeaders().set("Content-Type", "image/png");
                out = png.toByteArray();
            } else if (api == null) {
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                out = ("<html><head><title>" + path + "</title></head><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject answer = new JsonObject();
                synchronized (this) {
                    try {
                        answer.add("data", new Gson().toJsonTree(api.call(p)));
                        answer.addProperty("code", 0);
                        answer.addProperty("msg", "成功");
                    } catch (Fail f) {
                        answer.addProperty("code", f.code);
                        answer.addProperty("msg", f.getMessage());
                    }
                }
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server at " + server.url());
    }
}
