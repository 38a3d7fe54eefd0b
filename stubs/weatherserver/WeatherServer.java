// Stand-in for the weather server: serves forecast files and a plain radar page per place from a folder.
package weatherserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Locale;

public class WeatherServer {
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = "&" + exchange.getRequestURI().getRawQuery(), path = exchange.getRequestURI().getPath();
            byte[] body = null;
            try {
                double lat = Double.parseDouble(query.replaceAll(".*&lat=([^&]*).*", "$1"));
                double lon = Double.parseDouble(query.replaceAll(".*&lon=([^&]*).*", "$1"));
                File file = new File(dir, String.format(Locale.US, "%.2f,%.2f.json", lat, lon));
                if (file.isFile() && path.equals("/forecast")) body = Files.readAllBytes(file.toPath());
                if (file.isFile() && path.equals("/radar"))
                    body = String.format(Locale.US, "<html><body>Radar %.2f, %.2f</body></html>", lat, lon).getBytes("UTF-8");
            } catch (NumberFormatException ignored) {
            }
            exchange.getResponseHeaders().set("Content-Type", path.equals("/radar") ? "text/html" : "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Weather server stand-in on http://127.0.0.1:" + args[0]);
    }
}
