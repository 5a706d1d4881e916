// Stand-in for the recharge-portal API server, which can't be had here. It answers the calls the
// app makes (make recharge, PAN coupon purchase) on 127.0.0.1, computing each answer from the
// request and from a wallet balance and T-PIN that it is started with.
// Run: java stubs/RechargePortalStub.java [port=8085] [balance=1000] [tPin=1234]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RechargePortalStub {
    private static final Pattern FIELD = Pattern.compile(
            "\"((?:\\\\.|[^\"\\\\])*)\"\\s*:\\s*(?:\"((?:\\\\.|[^\"\\\\])*)\"|([-\\w.+]+))");
    private static BigDecimal balance;
    private static String tPin;
    private static int nextRechargeId = 1001;
    private static final List<String> bookings = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        balance = new BigDecimal(args.length > 1 ? args[1] : "1000");
        tPin = args.length > 2 ? args[2] : "1234";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/recharge/make-recharge", exchange -> reply(exchange, makeRecharge(read(exchange))));
        server.createContext("/api/pancard/purchase-coupon", exchange -> reply(exchange, purchaseCoupon(read(exchange))));
        server.start();
        System.out.println("Recharge-portal stand-in listening on http://127.0.0.1:" + port + "/ (balance " + balance + ")");
    }

    static synchronized Map<String, String> makeRecharge(Map<String, String> request) {
        String number = request.get("mobileNumberOrCustomerId");
        String operator = request.get("operatorIdOrCustomerId");
        String pin = request.get("tPin");
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.getOrDefault("amount", "").trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // A request without a T-PIN comes from a user who is not asked for one.
        if (pin != null && !pin.equals(tPin)) return failure("Invalid T-PIN");
        if (amount.signum() <= 0) return failure("Please enter a valid amount");
        if (blank(number) || blank(operator)) return failure("Customer number and operator are required");
        if (amount.compareTo(balance) > 0) {
            String order = operator + "|" + number + "|" + amount.toPlainString();
            return answer("PaymentGateway", "Balance ₹" + balance.toPlainString() + " is too low; pay online",
                    "amount", amount.toPlainString(),
                    "encData", Base64.getEncoder().encodeToString(order.getBytes(StandardCharsets.UTF_8)));
        }
        balance = balance.subtract(amount);
        return answer("Pending", "Recharge of ₹" + amount.toPlainString() + " for " + number + " is pending",
                "rechargeId", "RC" + nextRechargeId++);
    }

    static synchronized Map<String, String> purchaseCoupon(Map<String, String> request) {
        String firstName = request.get("fName");
        String lastName = request.get("lName");
        String mobile = request.get("mobile");
        int quantity;
        try {
            quantity = Integer.parseInt(request.getOrDefault("qty", "").trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (blank(firstName) || blank(lastName)) return failure("First and last name are required");
        if (quantity < 1) return failure("Quantity must be a whole number of at least 1");
        if (mobile == null || !mobile.matches("\\d{10}")) return failure("Mobile number must have 10 digits");
        bookings.add(firstName + " " + lastName + " x" + quantity);
        return answer("Success", "Booked " + quantity + " PAN coupon(s) for " + firstName + " " + lastName
                + " (booking " + bookings.size() + ")");
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static Map<String, String> failure(String message) {
        return answer("Failure", message);
    }

    private static Map<String, String> answer(String status, String message, String... more) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        for (int i = 0; i < more.length; i += 2) body.put(more[i], more[i + 1]);
        return body;
    }

    /** Reads a flat JSON object of strings, numbers and nulls; null fields are left out. */
    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(json);
        while (m.find()) {
            if (m.group(2) != null) fields.put(unescape(m.group(1)), unescape(m.group(2)));
            else if (!m.group(3).equals("null")) fields.put(unescape(m.group(1)), m.group(3));
        }
        return fields;
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = text.charAt(++i);
            switch (e) {
                case 'u': out.append((char) Integer.parseInt(text.substring(i + 1, i + 5), 16)); i += 4; break;
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    private static void reply(HttpExchange exchange, Map<String, String> body) throws IOException {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> field : body.entrySet()) {
            if (json.length() > 1) json.append(',');
            json.append('"').append(field.getKey()).append("\":\"");
            for (char c : field.getValue().toCharArray()) {
                if (c == '"' || c == '\\') json.append('\\').append(c);
                else if (c < 0x20) json.append(String.format("\\u%04x", (int) c));
                else json.append(c);
            }
            json.append('"');
        }
        byte[] bytes = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
