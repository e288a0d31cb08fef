// Stand-in for the app's backend server (the real server can't be had here): the "purchase" module.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import stubs.backend.BackendServer.Call;

/**
 * Module "purchase" (buying crypto with a card), picked by the body field "operation":
 * getPurchaseInfo, getPreOrderInfo (from, to, amount), newPurchase (from, to, fiat, type),
 * createPayment (order, card, cardholder: the card "number:MM:YYYY:CVC" sealed with the app's AES-GCM key,
 * checked and the order marked paid; answers the card-payment page URL), and on the "accounts" path
 * accountGetPurchasesHistory (page of 20, newest first); paymentPage serves the page of that URL.
 * Prices are fiat per coin; the coin amount is fiat / price, rounded down to 8 places.
 * Orders are kept per user. Returns null for an operation it does not serve.
 */
final class PurchaseModule {

    static final double MIN = 10, MAX = 5000;
    /** Price of one coin in each fiat currency. */
    private final Map<String, Map<String, Double>> prices = new LinkedHashMap<>();
    final Map<Integer, List<Map<String, String>>> ordersByUser = new LinkedHashMap<>();

    static final int PAGE_SIZE = 20;
    /** The key the app seals card data with (its AesGcmEncryptor). */
    private static final byte[] CARD_KEY = "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8);
    private final BackendServer server;

    PurchaseModule(BackendServer server) {
        this.server = server;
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
                order.put("status", "new");
                order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                orders.add(order);
                return ok(Map.of("order", order));
            }
            case "createPayment": {
                Map<String, String> order = order(call);
                if (order == null) return error(CODE_BAD_REQUEST, "Unknown order");
                if (!"new".equals(order.get("status"))) return error(CODE_BAD_REQUEST, "The order is already paid");
                String[] card;
                try {
                    card = openCard(call.get("card")).split(":");
                } catch (GeneralSecurityException | RuntimeException e) {
                    return error(CODE_BAD_REQUEST, "Unreadable card data");
                }
                if (card.length != 4 || !luhn(card[0])) return error(CODE_BAD_REQUEST, "Wrong card number");
                YearMonth expiry;
                try {
                    int year = Integer.parseInt(card[2]);
                    // The card's two-digit year.
                    expiry = YearMonth.of(year < 100 ? 2000 + year : year, Integer.parseInt(card[1]));
                } catch (RuntimeException e) {
                    return error(CODE_BAD_REQUEST, "Wrong expiry date");
                }
                if (expiry.isBefore(YearMonth.now())) return error(CODE_BAD_REQUEST, "The card has expired");
                if (!card[3].matches("\\d{3,4}")) return error(CODE_BAD_REQUEST, "Wrong CVC");
                String holder = call.get("cardholder");
                if (holder == null || holder.isEmpty()) return error(CODE_BAD_REQUEST, "Enter the cardholder");
                order.put("status", "paid");
                order.put("card", "*" + card[0].substring(card[0].length() - 4));
                order.put("cardholder", holder);
                return ok(Map.of("url", server.url() + "pay/" + order.get("order")));
            }
            case "accountGetPurchasesHistory": {
                List<Map<String, String>> orders = new ArrayList<>(ordersByUser.getOrDefault(call.session.account.id, List.of()));
                Collections.reverse(orders);
                int page = call.get("page") == null ? 1 : Integer.parseInt(call.get("page"));
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Map<String, String> order : orders.subList(Math.min(orders.size(), (page - 1) * PAGE_SIZE),
                        Math.min(orders.size(), page * PAGE_SIZE))) {
                    long at = Long.parseLong(order.get("timestamp"));
                    LocalDateTime time = LocalDateTime.ofEpochSecond(at, 0, ZoneOffset.UTC);
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("amount", order.get("amount"));
                    line.put("amount_cur", order.get("from"));
                    line.put("result", order.get("new_amount"));
                    line.put("result_cur", order.get("to"));
                    line.put("currency_color", "#F7931A");
                    line.put("name", "Purchase of " + order.get("to"));
                    line.put("address", order.getOrDefault("card", ""));
                    line.put("txid", null);
                    line.put("landedor_id", order.get("order"));
                    line.put("status", order.get("status"));
                    line.put("date", time.toLocalDate().toString());
                    line.put("time", time.toLocalTime().toString());
                    line.put("timestamp", at);
                    lines.add(line);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", orders.size());
                data.put("page", page);
                data.put("pages", Math.max(1, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE));
                data.put("history", lines);
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** The card-payment page that createPayment's URL opens (GET .../pay/<order>): the order and its status; null if none. */
    String paymentPage(String path) {
        String id = path.substring(path.lastIndexOf("/pay/") + 5);
        for (List<Map<String, String>> orders : ordersByUser.values()) {
            for (Map<String, String> order : orders) {
                if (!order.get("order").equals(id)) continue;
                return "<!DOCTYPE html><html><body><h1>Order " + id + "</h1><p>" + order.get("amount") + " " + order.get("from")
                    + " for " + order.get("new_amount") + " " + order.get("to") + "</p><p>Status: " + order.get("status")
                    + "</p><script>window.androidKit && androidKit.postMessage('" + order.get("status") + "')</script></body></html>";
            }
        }
        return null;
    }

    private Map<String, String> order(Call call) {
        for (Map<String, String> order : ordersByUser.getOrDefault(call.session.account.id, List.of())) {
            if (order.get("order").equals(call.get("order"))) return order;
        }
        return null;
    }

    /** base64("data:iv:tag"), each part base64: opens what the app's AesGcmEncryptor sealed. */
    private static String openCard(String sealed) throws GeneralSecurityException {
        String[] parts = new String(Base64.getDecoder().decode(sealed), StandardCharsets.UTF_8).split(":");
        Base64.Decoder b64 = Base64.getDecoder();
        byte[] data = b64.decode(parts[0]), iv = b64.decode(parts[1]), tag = b64.decode(parts[2]);
        byte[] sealedBytes = new byte[data.length + tag.length];
        System.arraycopy(data, 0, sealedBytes, 0, data.length);
        System.arraycopy(tag, 0, sealedBytes, data.length, tag.length);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CARD_KEY, "AES"), new GCMParameterSpec(128, iv));
        return new String(cipher.doFinal(sealedBytes), StandardCharsets.UTF_8);
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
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
