// Stand-in for the backend's "deposit" module (the real server can't be had here); part of the backend stand-in.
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

/**
 * Deposits on the user's wallet (held by the home module, which also answers getListDeposites):
 * the offer (getDepositSettings), the interest of an amount over a term at the offer's rate
 * (depositCalculate), opening one from the account of its currency (createDeposit), its detail
 * (getDeposit) and closing it early back into the account (takePartOfDeposit).
 */
public final class DepositModule {

    /** Rates per year in percent, by term in months; fix pays more than flex. */
    static final Map<String, String> FIX = new LinkedHashMap<>();
    static final Map<String, String> FLEX = new LinkedHashMap<>();
    static {
        FIX.put("3", "5");
        FIX.put("6", "6");
        FIX.put("12", "7.5");
        FLEX.put("3", "3");
        FLEX.put("6", "4");
        FLEX.put("12", "5");
    }
    static final String[][] OFFER = {{"USD", "US dollar", "100", "100000"}, {"EUR", "Euro", "100", "100000"},
        {"USDT", "Tether", "100", "100000"}};

    private final HomeModule home;

    DepositModule(HomeModule home) {
        this.home = home;
    }

    JsonObject handle(BackendServer.Call call) {
        HomeModule.Wallet wallet = home.wallet(call.session.account);
        synchronized (wallet) {
            switch (call.operation) {
                case "getDepositSettings": return ok(settings());
                case "depositCalculate":
                case "createDeposit": {
                    String currency = call.get("currency");
                    String[] offer = offer(currency);
                    Map<String, String> rates = "fix".equals(call.get("type")) ? FIX : "flex".equals(call.get("type")) ? FLEX : null;
                    String rate = rates == null ? null : rates.get(call.get("period"));
                    BigDecimal amount;
                    try {
                        amount = new BigDecimal(call.get("amount"));
                    } catch (RuntimeException e) {
                        return error(CODE_BAD_REQUEST, "Not an amount");
                    }
                    if (offer == null || rate == null) return error(CODE_BAD_REQUEST, "No deposit in " + currency + " of that type and term");
                    if (amount.compareTo(new BigDecimal(offer[2])) < 0 || amount.compareTo(new BigDecimal(offer[3])) > 0) {
                        return error(CODE_BAD_REQUEST, "The amount must be from " + offer[2] + " to " + offer[3] + " " + currency);
                    }
                    int period = Integer.parseInt(call.get("period"));
                    BigDecimal interest = amount.multiply(new BigDecimal(rate)).multiply(BigDecimal.valueOf(period))
                        .divide(new BigDecimal("1200"), 2, RoundingMode.HALF_UP);
                    long now = System.currentTimeMillis() / 1000;
                    Map<String, Object> deposit = new LinkedHashMap<>();
                    deposit.put("amount", amount.toPlainString());
                    deposit.put("currency", currency);
                    deposit.put("name", offer[1]);
                    deposit.put("rate", rate);
                    deposit.put("interest", interest.toPlainString());
                    deposit.put("period", period);
                    deposit.put("result", amount.add(interest).toPlainString());
                    deposit.put("deadline", now + period * 30 * 86400L);
                    if (call.operation.equals("depositCalculate")) return ok(deposit);
                    String balance = wallet.balance(currency);
                    if (balance == null || new BigDecimal(balance).compareTo(amount) < 0) {
                        return error(CODE_BAD_REQUEST, "Insufficient funds: " + (balance == null ? "0" : balance) + " " + currency);
                    }
                    wallet.setBalance(currency, new BigDecimal(balance).subtract(amount).toPlainString());
                    deposit.put("id", wallet.deposits.size() + 1);
                    deposit.put("type", call.get("type"));
                    deposit.put("accrued", "0");
                    deposit.put("actual", amount.toPlainString());
                    deposit.put("next", now + 30 * 86400L);
                    deposit.put("status", "0");
                    deposit.put("created", now);
                    deposit.put("history", new ArrayList<>());
                    wallet.deposits.add(deposit);
                    return ok(deposit);
                }
                case "getDeposit":
                case "takePartOfDeposit": {
                    Map<String, Object> deposit = find(wallet, call.get("deposit"));
                    if (deposit == null) return error(CODE_BAD_REQUEST, "No deposit " + call.get("deposit"));
                    deposit.putIfAbsent("created", (Long) deposit.get("deadline") - (Integer) deposit.get("period") * 30 * 86400L);
                    deposit.putIfAbsent("history", new ArrayList<>());
                    if (call.operation.equals("getDeposit")) return ok(deposit);
                    if (!"0".equals(deposit.get("status"))) return error(CODE_BAD_REQUEST, "The deposit is closed");
                    // Closed before its term: the amount and the interest accrued so far go back to the account.
                    BigDecimal back = new BigDecimal((String) deposit.get("actual")).add(new BigDecimal((String) deposit.get("accrued")));
                    String currency = (String) deposit.get("currency");
                    String balance = wallet.balance(currency);
                    wallet.setBalance(currency, (balance == null ? back : new BigDecimal(balance).add(back)).toPlainString());
                    deposit.put("result", back.toPlainString());
                    deposit.put("status", "5");
                    return ok(deposit);
                }
                default:
                    return null;
            }
        }
    }

    private static Map<String, Object> settings() {
        List<Map<String, Object>> deposits = new ArrayList<>();
        List<Map<String, Object>> currencies = new ArrayList<>();
        for (String[] offer : OFFER) {
            Map<String, Object> currency = new LinkedHashMap<>();
            currency.put("currency", offer[0]);
            currency.put("name", offer[1]);
            currency.put("min", offer[2]);
            currency.put("max", offer[3]);
            currencies.add(currency);
            Map<String, Object> deposit = new LinkedHashMap<>(currency);
            deposit.put("flex", Map.of("period_rate", FLEX));
            deposit.put("fix", Map.of("period_rate", FIX));
            deposits.add(deposit);
        }
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("deposites", deposits);
        settings.put("currencies", currencies);
        settings.put("periods", List.of(3, 6, 12));
        return settings;
    }

    private static String[] offer(String currency) {
        for (String[] offer : OFFER) if (offer[0].equals(currency)) return offer;
        return null;
    }

    private static Map<String, Object> find(HomeModule.Wallet wallet, String id) {
        for (Map<String, Object> deposit : wallet.deposits) if (String.valueOf(deposit.get("id")).equals(id)) return deposit;
        return null;
    }
}
