package com.mj.acrostic.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the poem back end, which can't be had here. It composes the poem from the request:
 * one line a hidden character, placed at the head, middle or end, the other places drawn from a
 * small pool seeded by the input, the line ends rhyming as yayun asks; lines joined by br tags.
 * Run it alone with {@code main(port)}; tests call {@link #start(int)} with port 0.
 */
public final class PoemBackendStub {

    private static final String POOL = "春风花月山水云天江雨松竹草木鸟鸣清溪秋露夜星心梦归来千万里";
    private static final String[] RHYMES = {"光香长阳乡方", "山天年间边眠", "中风红东空同", "时诗知迟思枝"};

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Starts the back end on localhost at /acrostic; port 0 picks a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/acrostic", PoemBackendStub::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int status = 200;
        String body;
        try {
            body = compose(query.get("words"), Integer.parseInt(query.get("num")), query.get("type"), query.get("yayun"));
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "bad request";
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String compose(String words, int num, String type, String yayun) {
        if (words == null || words.isEmpty() || num < 1) {
            throw new IllegalArgumentException();
        }
        Random random = new Random((words + num + type + yayun).hashCode());
        String rhyme = RHYMES[random.nextInt(RHYMES.length)];
        int at = "藏尾".equals(type) ? num - 1 : "藏中".equals(type) ? num / 2 : 0;
        StringBuilder poem = new StringBuilder();
        for (int line = 0; line < words.length(); line++) {
            boolean rhymes = "句句押韵".equals(yayun) || ("双句押韵".equals(yayun) && line % 2 == 1);
            poem.append(line > 0 ? "<br/>" : "");
            for (int place = 0; place < num; place++) {
                String from = rhymes && place == num - 1 ? rhyme : POOL;
                poem.append(place == at ? words.charAt(line) : from.charAt(random.nextInt(from.length())));
            }
        }
        return poem.toString();
    }
}
