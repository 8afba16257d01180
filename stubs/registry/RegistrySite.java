// Stand-in for the vehicle registry's public lookup site (http://app.vr.org.vn/ptpublic/), which can't be
// reached here. It serves what LoadHtmlUtils reads: GET /ptpublic/ answers the lookup form with a fresh
// session cookie, fresh hidden form-state values and an img#captchaImage whose src (relative to
// /ptpublic/) is a PNG captcha drawn for that visit. The app's URLs stay: point the JVM's http.proxyHost
// and http.proxyPort at this server on 127.0.0.1.
// Standalone: java -cp target/classes registry.RegistrySite [port]
package registry;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class RegistrySite {
    /** Segments a..g of each digit 0-9, bit 0 = a (top), clockwise, bit 6 = g (middle). */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Captcha text by the id in its image URL; the image request carries no cookie. */
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private int visits;

    public RegistrySite(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ptpublic/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Form pages served so far. */
    public synchronized int getVisits() {
        return visits;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String code = query == null ? null : captchas.get(query.replace("id=", ""));
        if (path.equals("/ptpublic/")) {
            send(exchange, "text/html; charset=utf-8", formPage(exchange).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ptpublic/Captcha.ashx") && code != null) {
            send(exchange, "image/png", captcha(code));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private String formPage(HttpExchange exchange) {
        synchronized (this) {
            visits++;
        }
        String id = token(12);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            code.append(random.nextInt(10));
        }
        captchas.put(id, code.toString());
        exchange.getResponseHeaders().add("Set-Cookie", "ASP.NET_SessionId=" + token(18) + "; path=/; HttpOnly");
        return "<!DOCTYPE html><html><head><title>Tra cứu phương tiện</title></head><body>"
                + "<form method=\"post\" action=\"ThongtinptPublic.aspx\">"
                + hidden("__VIEWSTATE", token(96)) + hidden("__VIEWSTATEGENERATOR", token(6))
                + hidden("__EVENTVALIDATION", token(48))
                + "<input name=\"txtBienDK\" type=\"text\"><input name=\"TxtSoTem\" type=\"text\">"
                + "<img id=\"captchaImage\" src=\"Captcha.ashx?id=" + id + "\" alt=\"captcha\">"
                + "<input name=\"txtCaptcha\" type=\"text\"><input type=\"submit\" name=\"CmdTraCuu\" value=\"Tra cứu\">"
                + "</form></body></html>";
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" id=\"" + name + "\" value=\"" + value + "\">";
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** Draws the digits as seven-segment shapes over a few noise lines; needs no font. */
    private byte[] captcha(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F2E6));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x9FA8DA));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < code.length(); i++) {
            int s = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + i * 22, y = 6 + random.nextInt(4);
            if ((s & 1) != 0) g.fillRect(x, y, 14, 3);
            if ((s & 2) != 0) g.fillRect(x + 12, y, 3, 14);
            if ((s & 4) != 0) g.fillRect(x + 12, y + 13, 3, 14);
            if ((s & 8) != 0) g.fillRect(x, y + 25, 14, 3);
            if ((s & 16) != 0) g.fillRect(x, y + 13, 3, 14);
            if ((s & 32) != 0) g.fillRect(x, y, 3, 14);
            if ((s & 64) != 0) g.fillRect(x, y + 12, 14, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        RegistrySite site = new RegistrySite(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("registry stand-in on 127.0.0.1:" + site.getPort());
    }
}
