/*
 * Stand-in for the weather server the theme asks (the real one can't be had here): a small HTTP
 * server on loopback that answers from cities.txt beside it. Start it with
 *     java stubs/weather-server/WeatherServer.java PORT
 * (from the project's folder; a second argument names another data file)
 * and point the app at http://127.0.0.1:PORT (the weather_server string, or the "server"
 * preference of WeatherPrefs). Answers, all JSON:
 *   /search?q=NAME&page=P   cities whose name starts with NAME, 5 a page, and whether more follow
 *   /nearest?lat=..&lon=..  the city nearest that point
 *   /weather?id=ID          the city's current weather and its next days (dates from today)
 * An unknown city gives 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherServer {

    static final int PAGE = 5;

    /** One line of cities.txt: id, name, state, country, zone, lat, lon, temp, code, high, low, pop, days. */
    record City(String[] f) {
        String id() { return f[0]; }
        String name() { return f[1]; }
        double lat() { return Double.parseDouble(f[5]); }
        double lon() { return Double.parseDouble(f[6]); }

        String json() {
            return "{\"id\":\"" + f[0] + "\",\"name\":\"" + f[1] + "\",\"state\":\"" + f[2]
                    + "\",\"country\":\"" + f[3] + "\",\"zone\":\"" + f[4] + "\"}";
        }
    }

    static List<City> cities = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/weather-server/cities.txt");
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                cities.add(new City(line.split("\t")));
            }
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", WeatherServer::answer);
        server.start();
        System.out.println("weather stand-in on port " + server.getAddress().getPort());
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        String body = null;
        try {
            switch (exchange.getRequestURI().getPath()) {
            case "/search" -> body = search(q.getOrDefault("q", ""), Integer.parseInt(q.getOrDefault("page", "1")));
            case "/nearest" -> body = nearest(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon")));
            case "/weather" -> body = weather(q.get("id"));
            default -> { }
            }
        } catch (RuntimeException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String search(String name, int page) {
        List<City> found = new ArrayList<>();
        for (City c : cities) {
            if (!name.isEmpty() && c.name().toLowerCase().startsWith(name.toLowerCase())) {
                found.add(c);
            }
        }
        StringBuilder sb = new StringBuilder("{\"more\":" + (found.size() > page * PAGE) + ",\"cities\":[");
        for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++) {
            sb.append(i > (page - 1) * PAGE ? "," : "").append(found.get(i).json());
        }
        return sb.append("]}").toString();
    }

    static String nearest(double lat, double lon) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : cities) {
            double dLat = c.lat() - lat;
            double dLon = (c.lon() - lon) * Math.cos(Math.toRadians(lat));
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best == null ? null : "{\"cities\":[" + best.json() + "]}";
    }

    static String weather(String id) {
        for (City c : cities) {
            if (c.id().equals(id)) {
                String[] f = c.f();
                StringBuilder sb = new StringBuilder("{\"id\":\"" + f[0] + "\",\"name\":\"" + f[1]
                        + "\",\"temp\":" + f[7] + ",\"code\":" + f[8] + ",\"high\":" + f[9]
                        + ",\"low\":" + f[10] + ",\"pop\":" + f[11] + ",\"days\":[");
                String[] days = f.length > 12 ? f[12].split(";") : new String[0];
                for (int i = 0; i < days.length; i++) {
                    String[] d = days[i].split("/");
                    sb.append(i > 0 ? "," : "").append("{\"date\":\"").append(LocalDate.now().plusDays(i + 1))
                            .append("\",\"code\":").append(d[0]).append(",\"high\":").append(d[1])
                            .append(",\"low\":").append(d[2]).append(",\"pop\":").append(d[3]).append('}');
                }
                return sb.append("]}").toString();
            }
        }
        return null;
    }
}
