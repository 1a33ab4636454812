/*
 * Stand-in for the app's API server, which lies outside this project. It answers the app's calls
 * from its own data: sign-in checks stubs/users.txt, and blood requests are kept in memory. Run
 * it from the project root as
 *   java stubs/ApiServer.java PORT
 * It listens on 127.0.0.1 only.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** Each stored blood request as a JSON object; the server handles one exchange at a time. */
    static final List<String> bloodRequests = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/login", exchange -> reply(exchange, login(form(exchange))));
        server.createContext("/blood_request", exchange -> reply(exchange, submitBloodRequest(form(exchange))));
        server.createContext("/blood_request_list", exchange -> reply(exchange, bloodRequestList()));
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + args[0] + "/");
    }

    static String login(Map<String, String> form) throws IOException {
        List<String> lines = Files.readAllLines(Path.of("stubs", "users.txt"));
        for (String line : lines.subList(1, lines.size())) {
            String[] user = line.split(",");
            if (user[1].equals(form.get("UserName")) && user[2].equals(form.get("password"))) {
                return "{\"error\":0,\"userid\":" + quote(user[0]) + ",\"UserName\":" + quote(user[1])
                        + ",\"UserCategory\":" + quote(user[3]) + "}";
            }
        }
        return error("Wrong user name or password.");
    }

    static String submitBloodRequest(Map<String, String> form) {
        String userName = form.getOrDefault("UserName", "");
        String bloodGroup = form.getOrDefault("BloodGroup", "");
        if (userName.isEmpty() || bloodGroup.isEmpty()) {
            return error((userName.isEmpty() ? "User name" : "Blood group") + " is missing.");
        }
        bloodRequests.add("{\"UserName\":" + quote(userName) + ",\"UserCategory\":"
                + quote(form.getOrDefault("UserCategory", "")) + ",\"BloodGroup\":" + quote(bloodGroup) + "}");
        return "{\"error\":0,\"error_report\":" + quote("Blood request for " + bloodGroup + " accepted.") + "}";
    }

    static String bloodRequestList() {
        return "{\"error\":0,\"error_report\":\"\",\"blood_list\":[" + String.join(",", bloodRequests) + "]}";
    }

    static String error(String report) {
        return "{\"error\":1,\"error_report\":" + quote(report) + "}";
    }

    static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The posted form fields, decoded. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
