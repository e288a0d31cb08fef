// Stand-in for the backend's "user" module operations of the withdrawal form: the way's settings and fields, and the quote
// (fee and what the receiver gets) that accountWithdraw then charges; part of the backend stand-in.
package stubs.backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

/**
 * userWithdrawWaySettings (way, side): the way of accountGetSettings with its form fields (group "required_data"), fee
 * text and limits; accountWithdrawInfo (account, amount, way, need): the fee of AccountModule's rules and the result in
 * the way's currency at the rate table. Returns null for an operation it does not serve.
 */
final class UserWithdrawModule {

    private final HomeModule home;

    UserWithdrawModule(HomeModule home) {
        this.home = home;
    }

    JsonObject handle(BackendServer.Call call) {
        switch (call.operation) {
            case "userWithdrawWaySettings": {
                Map<String, Object> way = AccountModule.waySettings(call.get("way"));
                if (way == null) return error(CODE_BAD_REQUEST, "Unknown way " + call.get("way"));
                String type = (String) way.get("type");
                List<Map<String, Object>> fields = new ArrayList<>();
                if (type.equals("crypto")) fields.add(field("Address", "receiver", "Send only " + way.get("cur") + " to this address"));
                if (type.equals("card")) fields.add(field("Card number", "receiver", ""));
                // A bank way's IBAN has letters: it is not the "receiver" field, which the app takes in digits only.
                if (type.equals("bank")) fields.add(field("IBAN", "iban", "The receiver's account number in the IBAN form"));
                if (type.equals("card") || type.equals("bank")) fields.add(field("Receiver's name", "name", ""));
                // A bank way asks who pays the banks' charges (a choice, not required).
                if (type.equals("bank")) {
                    Map<String, Object> charges = field("Charges", "charges", "SHA: you pay your bank's fee, the receiver pays theirs");
                    charges.put("type", "select");
                    charges.put("required", 0);
                    charges.put("list", List.of(Map.of("code", "SHA", "name", "Shared"), Map.of("code", "OUR", "name", "All on me")));
                    fields.add(charges);
                }
                way.put("fields", fields);
                way.put("fee", Map.of("message", type.equals("crypto") ? "Network fee " + AccountModule.NETWORK_FEES.get((String) way.get("name")) + " " + way.get("cur")
                    : type.equals("other") ? "No fee" : "Fee 1%, at least 1"));
                double max = ((Number) way.get("max")).doubleValue();
                Map<String, Object> limits = new LinkedHashMap<>();
                limits.put("one", max);
                limits.put("day", max * 2);
                limits.put("month", max * 10);
                limits.put("message", List.of("Up to " + BigDecimal.valueOf(max).stripTrailingZeros().toPlainString() + " " + way.get("cur") + " at once"));
                way.put("limits", limits);
                return ok(way);
            }
            case "accountWithdrawInfo": {
                HomeModule.Wallet wallet = home.wallet(call.session.account);
                synchronized (wallet) {
                    Map<String, Object> account = AccountModule.find(wallet, call.get("account"));
                    Map<String, Object> way = AccountModule.waySettings(call.get("way"));
                    JsonObject refused = AccountModule.refuseWithdraw(account, way, call.get("amount"));
                    if (refused != null) return refused;
                    BigDecimal sum = new BigDecimal(call.get("amount"));
                    BigDecimal fee = AccountModule.fee(way, sum);
                    String currency = (String) account.get("currency");
                    String to = (String) way.get("cur");
                    // The way's currency where the rate table knows it, else the account's own.
                    BigDecimal rate = BigDecimal.ONE;
                    if (!to.equals(currency) && HomeModule.USD_VALUE.containsKey(to)) {
                        rate = HomeModule.USD_VALUE.get(currency).divide(HomeModule.USD_VALUE.get(to), 8, RoundingMode.HALF_UP);
                    } else {
                        to = currency;
                    }
                    BigDecimal sent = AccountModule.isSet(call.get("need")) ? sum : sum.subtract(fee).max(BigDecimal.ZERO);
                    // What is quoted in the way's currency has that currency's decimals.
                    int scale = HomeModule.decimals(to);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("amount", sum.toPlainString());
                    info.put("rate", rate.doubleValue());
                    info.put("fee", fee.doubleValue());
                    info.put("rate_fee", fee.multiply(rate).setScale(scale, RoundingMode.HALF_UP).doubleValue());
                    info.put("result", sent.multiply(rate).setScale(scale, RoundingMode.DOWN).doubleValue());
                    info.put("currency", to);
                    info.put("offchain", 0);
                    info.put("with_overdraft", 0);
                    return ok(info);
                }
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> field(String title, String name, String notice) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("title", title);
        field.put("name", name);
        field.put("type", "string");
        field.put("pattern", "");
        field.put("notice", notice);
        field.put("array", "required_data");
        field.put("countries", null);
        field.put("condition", null);
        field.put("required", 1);
        field.put("list", null);
        return field;
    }
}
