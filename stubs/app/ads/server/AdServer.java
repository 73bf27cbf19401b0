// Stand-in for the ad network's server (not to be had here): a small HTTP server on this machine
// that answers the splash fetch with one ad, serves its placeholder image and landing page, and
// takes the tracking calls. The app finds it through the "ad.server" system property (ad.core.AdConfig).
package app.ads.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class AdServer {
    public final HttpServer server;
    public final String url;
    /** The tracking calls taken, as their query strings, e.g. "event=show&ts=1700000000000". */
    public final List<String> tracked = new CopyOnWriteArrayList<>();
    /** Whether there is an ad to give; without one a fetch is answered with a no-fill code. */
    public volatile boolean fill = true;
    /** The slot ids of the fetches taken. */
    public final List<String> fetched = new CopyOnWriteArrayList<>();

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api/v1/advert/fetch", this::fetch);
        server.createContext("/ad/image.png", exchange -> send(exchange, "image/png", png(320, 480, 0xFF6A1B9A)));
        server.createContext("/ad/landing.html", exchange -> send(exchange, "text/html",
                "<html><body><h1>Rewind</h1><p>Play your voice backwards.</p></body></html>".getBytes(StandardCharsets.UTF_8)));
        server.createContext("/ad/track", exchange -> {
            tracked.add(exchange.getRequestURI().getQuery());
            send(exchange, "text/plain", new byte[0]);
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void fetch(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String slotId = request.getAsJsonObject("slot").get("slotId").getAsString();
        fetched.add(slotId);
        if (!fill) {
            send(exchange, "application/json", "{\"code\":1006,\"msg\":\"no fill\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String reqId = query.replaceAll(".*reqId=([^&]*).*", "$1");
        String ad = "{\"adId\":\"" + slotId + "-1\",\"title\":\"Rewind\",\"desc\":\"Play your voice backwards\","
                + "\"interactionType\":2,\"creativeType\":2,\"source\":\"mobius\","
                + "\"images\":[\"" + url + "/ad/image.png\"],\"clickAdUrl\":\"" + url + "/ad/landing.html\","
                + "\"isReportCoordinatesInterger\":true,\"trackUrls\":["
                + "{\"trackType\":1,\"method\":\"GET\",\"urls\":[\"" + url + "/ad/track?event=show&ts=__TS__\"]},"
                + "{\"trackType\":2,\"method\":\"GET\",\"urls\":[\"" + url + "/ad/track?event=click&x=__DOWN_X__\"]}]}";
        send(exchange, "application/json", ("{\"code\":0,\"data\":{\"reqId\":\"" + reqId
                + "\",\"provider\":\"mobius\",\"ads\":[" + ad + "]}}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of one colour. */
    private static byte[] png(int width, int height, int argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (argb >> 16);
                row[2 + x * 3] = (byte) (argb >> 8);
                row[3 + x * 3] = (byte) argb;
            }
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
