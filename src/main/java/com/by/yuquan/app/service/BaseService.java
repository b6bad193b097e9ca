/*
 * Sends form-encoded POST requests on a shared pool of four threads and turns each JSON answer
 * into HashMap, ArrayList, String, Boolean and LazilyParsedNumber values. post packs name/value
 * pairs into an ordered form. request writes that form and reads the body as UTF-8, and toJava
 * converts the parsed tree. The listener gets success when code reads as 0 and fail otherwise.
 * Every exception along the way becomes a built answer with code -1, so callers see one failure
 * shape, and both callbacks run on the pool thread.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.LazilyParsedNumber;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Request plumbing of the services: a form POST off the main thread, the answer {"code", "msg",
 * "data"} read into HashMap / ArrayList (numbers keep their written form), success for code 0,
 * fail otherwise, with code -1 when the server can't be reached.
 */
public class BaseService {
    /**
     * Shared by every service. At most four requests run together, and the unbounded queue holds
     * any more, so a burst of calls waits instead of being rejected.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Holds the application context, so a service singleton first created from an activity does
     * not keep that activity.
     */
    protected final Context context;

    protected BaseService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Params are given as name, value, name, value, ... */
    protected void post(final String url, final OnLoadListener<HashMap> listener, final Object... params) {
        // LinkedHashMap keeps the pairs in order in the body. A repeated name keeps its first
        // position with the last value, and the i + 1 bound drops an unpaired trailing element.
        // Values pass through String.valueOf, so ("page", 2) becomes page=2 and a null becomes the
        // text null.
        final Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HashMap result;
                // The catch turns each of these into code -1 with a fixed message: a network
                // error, a body that is not JSON, or a top-level answer that is not an object (the
                // HashMap cast fails).
                try {
                    result = (HashMap) toJava(JsonParser.parseString(request(url, form)));
                } catch (Exception e) {
                    result = new HashMap();
                    result.put("code", -1);
                    result.put("msg", "网络异常，请稍后重试");
                }
                // A null listener, as getSmsCode passes, means the request is still made but its
                // answer is dropped.
                if (listener == null) {
                    return;
                }
                // code is compared by its text. A LazilyParsedNumber written as 0, or the string
                // "0", gives success. -1, a missing code (text "null") or 0 written as 0.0 all
                // give fail.
                if ("0".equals(String.valueOf(result.get("code")))) {
                    listener.success(result);
                } else {
                    listener.fail(result);
                }
            }
        });
    }

    /**
     * Synchronous: it blocks the pool thread for up to ten seconds to connect and up to ten more
     * on each read.
     */
    private static String request(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // URLEncoder uses form encoding, so a space becomes + and any & or = inside a value is
            // escaped; for example, nickname "a b" goes out as nickname=a+b.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getInputStream throws for HTTP error statuses such as 404 or 500, and post turns that
        // into the code -1 answer without reading the error body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read blocks until at least one byte arrives and returns -1 at the end, so the loop
            // stops only at end of stream.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Walks the tree recursively. JSON null becomes a null map value. Booleans become Boolean, so
     * String.valueOf yields true or false. Numbers become LazilyParsedNumber over their written
     * text, so a price written 12.50 prints as 12.50, not 12.5.
     */
    static Object toJava(JsonElement element) {
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            return new LazilyParsedNumber(element.getAsString());
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        return element.getAsString();
    }
}
