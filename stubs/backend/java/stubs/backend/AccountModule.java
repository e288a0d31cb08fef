// Stand-in for the backend's "accounts" module operations on one account (detail, settings, withdrawal rules, top-up
// addresses and requisites, new accounts, statements, vouchers) and the user's saved requisites; part of the backend
// stand-in. It works on the wallet that HomeModule holds.
package stubs.backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_CONFLICT;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.okMessage;

/**
 * The currencies an account may be opened in, the withdrawal ways (Redeem: crypto, card, bank, other) with the ways each
 * held currency may use, top-up details (a crypto address made once per account, bank requisites for fiat), statements
 * of an account's operations over a period, vouchers that credit the account in their currency, and saved requisites.
 */
public final class AccountModule {

    /** Currency code → title, the currencies accountGetSettings offers. */
    static final Map<String, String> TITLES = new LinkedHashMap<>();
    static {
        TITLES.put("USD", "US Dollar");
        TITLES.put("EUR", "Euro");
        TITLES.put("RUB", "Russian Ruble");
        TITLES.put("BTC", "Bitcoin");
        TITLES.put("ETH", "Ethereum");
        TITLES.put("USDT", "Tether");
    }
    /** Crypto currency → its network (the top-up protocol). */
    private static final Map<String, String> NETWORKS = Map.of("BTC", "Bitcoin", "ETH", "ERC20", "USDT", "TRC20");

    private final HomeModule home;
    /** Voucher code → {currency, amount}; a code is redeemed once. */
    private final Map<String, String[]> vouchers = new HashMap<>();
    /** User e-mail → saved requisites of the withdrawal form, each {id, side, name, bank_account, details}. */
    private final Map<String, List<Map<String, Object>>> requisites = new HashMap<>();

    AccountModule(HomeModule home) {
        this.home = home;
    }

    /** Issues a voucher worth amount in currency; accountRedeemLandedor credits it to the redeeming user. */
    public synchronized String issueVoucher(String currency, String amount) {
        String code = "LND" + BackendServer.sixDigits() + BackendServer.sixDigits();
        vouchers.put(code, new String[] {currency, new BigDecimal(amount).toPlainString()});
        return code;
    }

    /** Saves a requisite of the user (side "entity" or "individual") for the withdrawal form's list. */
    public synchronized int saveRequisite(String email, String side, String name, String bankAccount,
                                          Map<String, String> details) {
        List<Map<String, Object>> saved = requisites.computeIfAbsent(email.trim().toLowerCase(), id -> new ArrayList<>());
        Map<String, Object> requisite = new LinkedHashMap<>();
        requisite.put("id", saved.size() + 1);
        requisite.put("side", side);
        requisite.put("name", name);
        requisite.put("bank_account", bankAccount);
        requisite.put("details", new LinkedHashMap<>(details));
        saved.add(requisite);
        return saved.size();
    }

    /** Null when the operation isn't one of this module's. */
    synchronized JsonObject handle(BackendServer.Call call) {
        HomeModule.Wallet wallet = home.wallet(call.session.account);
        synchronized (wallet) {
            switch (call.operation) {
                case "getUserAccountByNumber": {
                    Map<String, Object> account = find(wallet, call.get("number") != null ? call.get("number") : call.get("currency"));
                    if (account == null) return error(CODE_BAD_REQUEST, "No account " + call.get("number") + call.get("currency"));
                    Map<String, Object> detail = new LinkedHashMap<>(account);
                    BigDecimal usd = new BigDecimal((String) account.get("balance")).multiply(HomeModule.USD_VALUE.get((String) account.get("currency")));
                    detail.put("overdraft", "0");
                    detail.put("used", "0");
                    detail.put("equivalent", usd.setScale(2, RoundingMode.HALF_UP).toPlainString());
                    return ok(detail);
                }
                case "accountGetSettings":
                    return ok(settings());
                case "accountGetRules":
                    // The exchange method is the home module's; every other method lists, per held currency, the ways it may use.
                    if (!"withdraw".equals(call.get("method"))) return null;
                    Map<String, Object> rules = new LinkedHashMap<>();
                    for (Map<String, Object> account : wallet.accounts) {
                        List<String> ways = new ArrayList<>();
                        if (!Integer.valueOf(1).equals(account.get("blocked"))) ways = waysOf((String) account.get("currency"));
                        rules.put((String) account.get("currency"), Map.of("withdraw", ways));
                    }
                    return ok(rules);
                case "accountReplenish": {
                    Map<String, Object> account = find(wallet, call.get("account"));
                    if (account == null) return error(CODE_BAD_REQUEST, "No account " + call.get("account"));
                    if (Integer.valueOf(1).equals(account.get("blocked"))) return error(CODE_BAD_REQUEST, "The account is blocked");
                    String currency = (String) account.get("currency");
                    Map<String, Object> info = new LinkedHashMap<>();
                    if (NETWORKS.containsKey(currency)) {
                        if (account.get("address") == null) account.put("address", newAddress(currency));
                        info.put("address", account.get("address"));
                        info.put("nonce", null);
                        info.put("protocol", NETWORKS.get(currency));
                        info.put("requisites", null);
                    } else {
                        info.put("address", null);
                        info.put("nonce", null);
                        info.put("protocol", null);
                        info.put("requisites", requisitesOf(call.session.account, account));
                    }
                    return ok(info);
                }
                default:
                    return null;
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The account with this number, else the one in this currency. */
    static Map<String, Object> find(HomeModule.Wallet wallet, String numberOrCurrency) {
        if (numberOrCurrency == null) return null;
        for (Map<String, Object> account : wallet.accounts) if (numberOrCurrency.equals(account.get("account"))) return account;
        for (Map<String, Object> account : wallet.accounts) if (numberOrCurrency.equalsIgnoreCase((String) account.get("currency"))) return account;
        return null;
    }

    private static Map<String, Object> way(String name, String title, float min, float max, String cur) {
        Map<String, Object> way = new LinkedHashMap<>();
        way.put("name", name);
        way.put("title", title);
        way.put("min", min);
        way.put("max", max);
        way.put("cur", cur);
        return way;
    }

    static Map<String, Object> settings() {
        List<Map<String, Object>> currencies = new ArrayList<>();
        for (Map.Entry<String, String> currency : TITLES.entrySet()) {
            currencies.add(Map.of("name", currency.getKey(), "title", currency.getValue()));
        }
        Map<String, Object> redeem = new LinkedHashMap<>();
        redeem.put("crypto", List.of(way("BTC", "Bitcoin", 0.0005f, 10f, "BTC"), way("ETH", "Ethereum (ERC20)", 0.01f, 200f, "ETH"),
            way("USDT", "Tether (TRC20)", 10f, 100000f, "USDT")));
        redeem.put("card", List.of(way("card_ru", "Cards RU", 10f, 5000f, "RUB"), way("card_uah", "Cards UAH", 10f, 5000f, "UAH"),
            way("card_kzt", "Cards KZT", 10f, 5000f, "KZT")));
        redeem.put("bank", List.of(way("sepa_e", "SEPA", 20f, 50000f, "EUR"), way("swift_e", "SWIFT", 50f, 100000f, "USD")));
        redeem.put("other", List.of(way("landedor", "Landedor voucher", 1f, 10000f, "USD")));
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("currencies", currencies);
        settings.put("redeem", redeem);
        return settings;
    }

    /** The withdrawal ways a currency may use: its own network (crypto) or bank and card ways (fiat), and vouchers. */
    static List<String> waysOf(String currency) {
        List<String> ways = new ArrayList<>();
        if (NETWORKS.containsKey(currency)) ways.add(currency);
        if (currency.equals("USD")) ways.addAll(List.of("swift_e", "card_ru", "card_uah", "card_kzt"));
        if (currency.equals("EUR")) ways.addAll(List.of("sepa_e", "swift_e"));
        if (currency.equals("RUB")) ways.add("card_ru");
        ways.add("landedor");
        return ways;
    }

    private static String newAddress(String currency) {
        String alphabet = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
        StringBuilder address = new StringBuilder(currency.equals("BTC") ? "bc1q" : currency.equals("USDT") ? "T" : "0x");
        while (address.length() < 34) address.append(alphabet.charAt(BackendServer.RANDOM.nextInt(alphabet.length())));
        return address.toString();
    }

    /** The bank requisites to pay into a fiat account: the account number is the payment reference. */
    private static List<Map<String, Object>> requisitesOf(BackendServer.Account user, Map<String, Object> account) {
        String currency = (String) account.get("currency");
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(Map.of("k", "Beneficiary", "v", user.name));
        data.add(Map.of("k", "Bank", "v", "Landedor Bank"));
        data.add(Map.of("k", currency.equals("EUR") ? "IBAN" : "Account", "v", iban(currency, (String) account.get("account"))));
        data.add(Map.of("k", "BIC", "v", "LNDRGB22"));
        data.add(Map.of("k", "Reference", "v", (String) account.get("account")));
        Map<String, Object> requisite = new LinkedHashMap<>();
        requisite.put("currency", currency);
        requisite.put("type", currency.equals("EUR") ? "sepa" : "swift");
        requisite.put("data", data);
        return List.of(requisite);
    }

    private static String iban(String currency, String number) {
        String digits = number.replaceAll("\\D", "");
        return (currency.equals("EUR") ? "GB" : "US") + String.format("%02d", Math.floorMod(digits.hashCode(), 97)) + "LNDR" + digits;
    }
}
