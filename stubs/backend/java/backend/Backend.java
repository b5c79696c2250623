/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the JDK's own
 * HttpServer, written from what the app sends and reads. Its state is seeded from data.json beside
 * it; every answer is computed from that state, and the app's requests change it. It takes Volley's
 * form-encoded POSTs and serves GET /static/<file> from the static folder beside it.
 * Start it on its own with: mvn -q test-compile exec:java [-Dexec.args=PORT]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zaldevex.investa.AppServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

    private static final Path FOLDER = Path.of("stubs", "backend");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JSONObject state;

    private Backend(int port) throws IOException, JSONException {
        state = new JSONObject(Files.readString(FOLDER.resolve("data.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with the seeded state on the port that AppServer.Base names. */
    public static Backend start() throws IOException, JSONException {
        return new Backend(URI.create(AppServer.Base).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(AppServer.Base).getPort();
        new Backend(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/static/")) {
                Path file = FOLDER.resolve("static").resolve(Path.of(path.substring(8)).getFileName());
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject answer;
            synchronized (state) {
                switch (path) {
                    case "/UserDetails": answer = userDetails(params); break;
                    case "/OrderPrograme": answer = order(params); break;
                    case "/WidthrowRequst": answer = withdraw(params); break;
                    case "/DepositeRequest": answer = deposit(params); break;
                    default:
                        send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject userDetails(Map<String, String> params) throws JSONException {
        JSONObject user = user(params.get("uid"));
        if (user == null) {
            return failure("User not found");
        }
        String uid = user.getString("uid");
        return new JSONObject()
                .put("success", true)
                .put("user", user)
                .put("appsSetings", state.getJSONObject("appsSetings"))
                .put("paymentnumber", state.getJSONObject("paymentnumber"))
                .put("programs", state.getJSONArray("programs"))
                .put("incomehistory", where("incomehistory", "uid", uid))
                .put("purchasePrograme", where("purchasePrograme", "uid", uid))
                .put("referred_users", where("users", "MyUsedRefcode", user.getString("myRefcode")))
                .put("withdrawals", where("withdrawals", "uid", uid))
                .put("deposite", where("deposite", "uid", uid));
    }

    private JSONObject order(Map<String, String> params) throws JSONException {
        JSONObject user = user(params.get("uid"));
        JSONObject program = where("programs", "id", params.get("orderid")).optJSONObject(0);
        if (user == null || program == null) {
            return failure(user == null ? "User not found" : "Program not found");
        }
        int price = program.getInt("investPrize");
        double balance = user.getDouble("balance");
        if (price > balance) {
            return failure("Insufficient balance");
        }
        int totalInvest = user.getInt("totalinvest") + price;
        user.put("balance", balance - price);
        user.put("totalinvest", totalInvest);
        record("purchasePrograme", new JSONObject()
                .put("uid", user.get("uid"))
                .put("ProgrameId", program.get("id"))
                .put("programeName", program.getString("programeName"))
                .put("investPrize", price)
                .put("timeat", now()));
        return new JSONObject()
                .put("success", true)
                .put("message", "Investment successful")
                .put("new_balance", user.getDouble("balance"))
                .put("total_invest", totalInvest);
    }

    private JSONObject withdraw(Map<String, String> params) throws JSONException {
        JSONObject user = user(params.get("uid"));
        if (user == null) {
            return failure("User not found");
        }
        double amount;
        try {
            amount = Double.parseDouble(params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return failure("Invalid amount");
        }
        double balance = user.getDouble("balance");
        if (amount > balance) {
            return failure("Insufficient balance");
        }
        user.put("balance", balance - amount);
        record("withdrawals", new JSONObject()
                .put("uid", user.get("uid"))
                .put("method", params.get("method"))
                .put("number", params.get("number"))
                .put("amount", amount)
                .put("status", "pending")
                .put("requested_at", now()));
        return new JSONObject()
                .put("success", true)
                .put("message", "Withdrawal request received")
                .put("new_balance", user.getDouble("balance"));
    }

    /** The app sends the method name as "activity" and the last number as "payment_method". */
    private JSONObject deposit(Map<String, String> params) throws JSONException {
        JSONObject user = user(params.get("uid"));
        if (user == null) {
            return failure("User not found");
        }
        record("deposite", new JSONObject()
                .put("uid", user.get("uid"))
                .put("InvoiceID", params.get("InvoiceID"))
                .put("amount", params.get("amount"))
                .put("trnxid", params.get("trnxid"))
                .put("payment_method", params.get("activity"))
                .put("lastNumber", params.get("payment_method"))
                .put("status", "pending")
                .put("created_at", now()));
        return new JSONObject().put("success", true).put("message", "Deposit request received");
    }

    private JSONObject user(String uid) throws JSONException {
        return where("users", "uid", uid).optJSONObject(0);
    }

    /** The entries of that list whose key holds value. */
    private JSONArray where(String list, String key, String value) throws JSONException {
        JSONArray all = state.getJSONArray(list), matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(key).equals(value)) {
                matching.put(all.getJSONObject(i));
            }
        }
        return matching;
    }

    private void record(String list, JSONObject entry) throws JSONException {
        JSONArray all = state.getJSONArray(list);
        all.put(entry.put("id", all.length() + 1));
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
