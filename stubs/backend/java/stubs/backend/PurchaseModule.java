// Stand-in for the app's backend server (the real server can't be had here): the "purchase" module.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Call;

/**
 * Module "purchase" (buying crypto with a card), picked by the body field "operation":
 * getPurchaseInfo, getPreOrderInfo (from, to, amount), newPurchase (from, to, fiat, type).
 * Prices are fiat per coin; the coin amount is fiat / price, rounded down to 8 places.
 * Orders are kept per user. Returns null for an operation it does not serve.
 */
final class PurchaseModule {

    static final double MIN = 10, MAX = 5000;
    /** Price of one coin in each fiat currency. */
    private final Map<String, Map<String, Double>> prices = new LinkedHashMap<>();
    final Map<Integer, List<Map<String, String>>> ordersByUser = new LinkedHashMap<>();

    PurchaseModule() {
        prices.put("EUR", new LinkedHashMap<>(Map.of("BTC", 40000.0, "USDT", 0.9)));
        prices.put("USD", new LinkedHashMap<>(Map.of("BTC", 44000.0, "USDT", 1.0)));
    }

    JsonObject handle(Call call) {
        switch (call.operation) {
            case "getPurchaseInfo": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("from", new ArrayList<>(prices.keySet()));
                info.put("to", List.of("BTC", "USDT"));
                info.put("default", quote("EUR", "BTC", 100));
                info.put("min", plain(MIN));
                info.put("max", plain(MAX));
                return ok(info);
            }
            case "getPreOrderInfo": {
                JsonObject refused = check(call.get("from"), call.get("to"), call.get("amount"));
                if (refused != null) return refused;
                Map<String, String> quote = quote(call.get("from"), call.get("to"), Double.parseDouble(call.get("amount")));
                return ok(Map.of("result", quote.get("result"), "rate", quote.get("rate")));
            }
            case "newPurchase": {
                JsonObject refused = check(call.get("from"), call.get("to"), call.get("fiat"));
                if (refused != null) return refused;
                if (!"visamc".equals(call.get("type")) && !"unionpay".equals(call.get("type"))) {
                    return error(CODE_BAD_REQUEST, "Unknown card type");
                }
                List<Map<String, String>> orders = ordersByUser.computeIfAbsent(call.session.account.id, id -> new ArrayList<>());
                Map<String, String> quote = quote(call.get("from"), call.get("to"), Double.parseDouble(call.get("fiat")));
                Map<String, String> order = new LinkedHashMap<>();
                order.put("from", call.get("from"));
                order.put("to", call.get("to"));
                order.put("amount", quote.get("amount"));
                order.put("new_amount", quote.get("result"));
                order.put("rate", quote.get("rate"));
                order.put("order", "PO-" + call.session.account.id + "-" + (orders.size() + 1));
                orders.add(order);
                return ok(Map.of("order", order));
            }
            default:
                return null;
        }
    }

    private JsonObject check(String from, String to, String amount) {
        if (from == null || !prices.containsKey(from)) return error(CODE_BAD_REQUEST, "Unknown currency " + from);
        if (to == null || !prices.get(from).containsKey(to)) return error(CODE_BAD_REQUEST, "Unknown coin " + to);
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Enter an amount");
        }
        if (value < MIN || value > MAX) {
            return error(CODE_BAD_REQUEST, "The amount must be from " + plain(MIN) + " to " + plain(MAX) + " " + from);
        }
        return null;
    }

    private Map<String, String> quote(String from, String to, double amount) {
        double price = prices.get(from).get(to);
        BigDecimal result = BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(price), 8, RoundingMode.DOWN);
        Map<String, String> quote = new LinkedHashMap<>();
        quote.put("from", from);
        quote.put("to", to);
        quote.put("amount", plain(amount));
        quote.put("rate", plain(price));
        quote.put("result", result.stripTrailingZeros().toPlainString());
        return quote;
    }

    private static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
