package frameserver;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the frame server that CollageFramesActivity downloads collage frames from: a local
 * HTTP server on this machine that answers the frame URLs' paths ("/1frame/5.png" ..
 * "/5frames/20.png") with a placeholder PNG made as the built-in frame placeholders are: a solid
 * border in one colour per frame around a transparent window for the photos. A run points the app's
 * "frame_server" setting at {@link #getUrl()}.
 */
public class FrameServer {
    private static final Pattern FRAME_PATH = Pattern.compile("/([1-5])frames?/([0-9]+)\\.png");

    private final HttpServer server;

    private FrameServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of the loopback address. */
    public static FrameServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Matcher m = FRAME_PATH.matcher(exchange.getRequestURI().getPath());
            int n = m.matches() ? Integer.parseInt(m.group(2)) : 0;
            if (n < 5 || n > 20) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            int colour = Color.HSBtoRGB(Integer.parseInt(m.group(1)) / 5f + n / 100f, 0.6f, 0.9f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, x < 4 || y < 4 || x >= 60 || y >= 60 ? colour : 0);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        return new FrameServer(server);
    }

    /** The server's base URL, e.g. "http://127.0.0.1:40123", for the "frame_server" setting. */
    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
