// Stand-in for the backend's "accounts" module operations on one account (detail, settings, withdrawal rules, top-up
// addresses and requisites, new accounts, statements, vouchers) and the user's saved requisites; part of the backend
// stand-in. It works on the wallet that HomeModule holds.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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

    /** The app's period bounds, and the history lines' dates. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy"), LINE_DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private final HomeModule home;
    /** Statement link → its text. */
    private final Map<String, String> statements = new LinkedHashMap<>();
    /** Voucher code → {currency, amount}; a code is redeemed once. */
    private final Map<String, String[]> vouchers = new HashMap<>();
    /** User e-mail → saved requisites of the withdrawal form, each {id, side, name, bank_account, details}. */
    private final Map<String, List<Map<String, Object>>> requisites = new HashMap<>();

    /** Currency → the KYC level its top-up needs (none: any level); a user below it is asked to verify. */
    private final Map<String, Integer> topUpLevels = new HashMap<>();

    /** The top-up of currency accounts asks for KYC level first: a user below it gets the verification answer. */
    public synchronized void requireKycForTopUp(String currency, int level) {
        topUpLevels.put(currency, level);
    }

    AccountModule(HomeModule home) {
        this.home = home;
    }

    /** Issues a voucher worth amount in currency; accountRedeemLandedor credits it to the redeeming user. */
    public synchronized String issueVoucher(String currency, String amount) {
        StringBuilder digits = new StringBuilder();
        while (digits.length() < 34) digits.append(BackendServer.sixDigits()); // the voucher form's mask: 34 digits
        String code = digits.substring(0, 34);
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
                    Integer level = topUpLevels.get(currency);
                    if (level != null && call.session.account.kycLevel < level) return BackendServer.needKyc(level, "Verify your identity to top up " + currency);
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
                case "accountCheckAddress": {
                    String address = call.get("address");
                    if (address == null || address.isEmpty()) return error(CODE_BAD_REQUEST, "Enter the address");
                    Map<String, Object> check = new LinkedHashMap<>();
                    check.put("offchain", home.holdsAddress(address) ? 1 : 0);
                    check.put("invalid", addressFits(call.get("blockchain"), address) ? 0 : 1);
                    return ok(check);
                }
                case "accountWithdraw": {
                    Map<String, Object> account = find(wallet, call.get("account"));
                    String way = call.get("way");
                    Map<String, Object> settings = waySettings(way);
                    JsonObject refused = refuseWithdraw(account, settings, call.get("sum"));
                    if (refused != null) return refused;
                    String currency = (String) account.get("currency");
                    BigDecimal sum = new BigDecimal(call.get("sum"));
                    BigDecimal fee = fee(settings, sum);
                    // "need" set: the receiver gets the whole sum and the fee comes on top.
                    BigDecimal debit = isSet(call.get("need")) ? sum.add(fee) : sum;
                    BigDecimal balance = new BigDecimal((String) account.get("balance"));
                    if (debit.compareTo(balance) > 0) return error(CODE_BAD_REQUEST, "Insufficient funds");
                    String receiver = call.get("receiver");
                    // A bank way's receiver is its form's IBAN (required_data).
                    if ("bank".equals(settings.get("type")) && call.get("required_data") != null) {
                        JsonElement iban = JsonParser.parseString(call.get("required_data")).getAsJsonObject().get("iban");
                        receiver = iban == null ? null : iban.getAsString().trim();
                    }
                    if ("landedor".equals(way)) {
                        receiver = issueVoucher(currency, (isSet(call.get("need")) ? sum : sum.subtract(fee)).toPlainString());
                    } else if ("crypto".equals(settings.get("type")) && !addressFits(currency, receiver)) {
                        return error(CODE_BAD_REQUEST, "The address is not valid");
                    } else if (receiver == null || receiver.isEmpty()) {
                        return error(CODE_BAD_REQUEST, "Enter the receiver");
                    }
                    wallet.setBalance(currency, balance.subtract(debit).toPlainString());
                    // An address that one of the bank's accounts holds gets what the receiver gets.
                    if ("crypto".equals(settings.get("type"))) {
                        home.credit(receiver, isSet(call.get("need")) ? sum : sum.subtract(fee));
                    }
                    Map<String, Object> done = new LinkedHashMap<>();
                    done.put("way", way);
                    done.put("receiver", receiver);
                    // A crypto withdrawal through the network gets its blockchain transaction hash (an off-chain one none); every withdrawal gets the bank's own id.
                    done.put("txid", "crypto".equals(settings.get("type")) && !isSet(call.get("offchain")) ? txHash() : null);
                    done.put("system_txid", "WD" + BackendServer.sixDigits() + BackendServer.sixDigits());
                    done.put("currency", currency);
                    done.put("amount", debit.doubleValue());
                    return ok(done);
                }
                case "accountCreate": {
                    String currency = call.get("currency") == null ? null : call.get("currency").toUpperCase();
                    if (!TITLES.containsKey(currency)) return error(CODE_BAD_REQUEST, "Unknown currency " + call.get("currency"));
                    if (find(wallet, currency) != null) return error(CODE_CONFLICT, "You already have a " + currency + " account");
                    wallet.setBalance(currency, "0");
                    return ok(find(wallet, currency));
                }
                case "accountGetStatement": {
                    Map<String, Object> account = find(wallet, call.get("account"));
                    if (account == null) return error(CODE_BAD_REQUEST, "No account " + call.get("account"));
                    String format = call.get("format");
                    if (!"pdf".equals(format) && !"csv".equals(format)) return error(CODE_BAD_REQUEST, "Format must be pdf or csv");
                    LocalDate from, to;
                    try {
                        from = LocalDate.parse(call.get("from"), DAY);
                        to = LocalDate.parse(call.get("to"), DAY);
                    } catch (RuntimeException e) {
                        return error(CODE_BAD_REQUEST, "Dates must be dd.MM.yyyy");
                    }
                    if (from.isAfter(to)) return error(CODE_BAD_REQUEST, "The period starts after it ends");
                    StringBuilder text = new StringBuilder("date;time;operation;amount;balance\n");
                    for (Map<String, Object> line : wallet.history) {
                        if (account.get("account").equals(line.get("account")) && matches(line, null, call.get("from"), call.get("to"))) {
                            text.append(line.get("date")).append(';').append(line.get("time")).append(';').append(line.get("operation"))
                                .append(';').append(line.get("diff")).append(';').append(line.get("b_after")).append('\n');
                        }
                    }
                    String link = "https://landedor.example/statements/" + account.get("account") + "-" + (statements.size() + 1) + "." + format;
                    statements.put(link, text.toString());
                    return okMessage(link);
                }
                case "accountRedeemLandedor": {
                    // The form sends the code as its mask shows it (digits in groups).
                    String code = call.get("landedor") == null ? "" : call.get("landedor").replaceAll("\\D", "");
                    String[] voucher = vouchers.remove(code);
                    if (voucher == null) return error(CODE_BAD_REQUEST, "This code is not valid or was already redeemed");
                    Map<String, Object> account = find(wallet, voucher[0]);
                    String before = account == null ? "0" : (String) account.get("balance");
                    wallet.setBalance(voucher[0], new BigDecimal(before).add(new BigDecimal(voucher[1])).toPlainString());
                    account = find(wallet, voucher[0]);
                    Map<String, Object> line = wallet.history.get(0);
                    line.put("operation", "Voucher redeemed");
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("account", account.get("account"));
                    reply.put("currency", voucher[0]);
                    reply.put("currency_color", line.get("currency_color"));
                    reply.put("name", line.get("name"));
                    reply.put("amount", Double.parseDouble(voucher[1]));
                    reply.put("balance", Double.parseDouble((String) account.get("balance")));
                    reply.put("date", line.get("date"));
                    reply.put("time", line.get("time"));
                    return ok(reply);
                }
                case "userGetSavedRequisites": {
                    List<Map<String, Object>> saved = requisites.getOrDefault(call.session.account.email.toLowerCase(), List.of());
                    if (call.get("id") != null) {
                        // One requisite's details, of the side the form asks for.
                        for (Map<String, Object> requisite : saved) {
                            if (String.valueOf(requisite.get("id")).equals(call.get("id")) && requisite.get("side").equals(call.get("side"))) {
                                return ok(requisite.get("details"));
                            }
                        }
                        return error(CODE_BAD_REQUEST, "No saved requisite " + call.get("id"));
                    }
                    Map<String, List<Map<String, Object>>> sides = new LinkedHashMap<>();
                    sides.put("entity", new ArrayList<>());
                    sides.put("individual", new ArrayList<>());
                    for (Map<String, Object> requisite : saved) {
                        sides.get((String) requisite.get("side")).add(Map.of("id", requisite.get("id"), "name", requisite.get("name"),
                            "bank_account", requisite.get("bank_account")));
                    }
                    return ok(sides);
                }
                default:
                    return null;
            }
        }
    }

    /** Every statement accountGetStatement gave, oldest first: its link → its text (one line per operation). */
    public synchronized Map<String, String> statements() {
        return new LinkedHashMap<>(statements);
    }

    /** Whether a history line is of the operation type (null or empty: any) and dated within from..to (dd.MM.yyyy, each optional). */
    static boolean matches(Map<String, Object> line, String filter, String from, String to) {
        if (filter != null && !filter.isEmpty() && !filter.equals(line.get("type"))) return false;
        LocalDate date = LocalDate.parse((String) line.get("date"), LINE_DAY);
        if (from != null && !from.isEmpty() && date.isBefore(LocalDate.parse(from, DAY))) return false;
        return to == null || to.isEmpty() || !date.isAfter(LocalDate.parse(to, DAY));
    }

    // ---------------------------------------------------------------- helpers

    // ---------------------------------------------------------------- withdrawal (accountWithdraw, accountCheckAddress; the
    // user path's quote and way settings are UserWithdrawModule's)

    /** Network fee of each crypto way, in its coin. */
    static final Map<String, String> NETWORK_FEES = Map.of("BTC", "0.0002", "ETH", "0.002", "USDT", "1");
    /** Address form of each coin's network, loose enough for the addresses accountReplenish makes. */
    private static final Map<String, String> ADDRESS_FORMS = Map.of("BTC", "(bc1|1|3)[0-9A-Za-z]{25,60}",
        "ETH", "0x[0-9A-Za-z]{30,40}", "USDT", "T[1-9A-HJ-NP-Za-km-z]{25,40}");

    static boolean addressFits(String coin, String address) {
        return coin != null && address != null && ADDRESS_FORMS.containsKey(coin) && address.matches(ADDRESS_FORMS.get(coin));
    }

    private static String txHash() {
        StringBuilder hash = new StringBuilder();
        while (hash.length() < 64) hash.append(Integer.toHexString(BackendServer.RANDOM.nextInt(16)));
        return hash.toString();
    }

    static boolean isSet(String flag) {
        return flag != null && !flag.isEmpty() && new BigDecimal(flag).signum() != 0;
    }

    /** A way of accountGetSettings' redeem lists by its name, with "type" its list (crypto, card, bank, other); null if none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> waySettings(String name) {
        for (Map.Entry<String, Object> group : ((Map<String, Object>) settings().get("redeem")).entrySet()) {
            for (Map<String, Object> way : (List<Map<String, Object>>) group.getValue()) {
                if (way.get("name").equals(name)) {
                    Map<String, Object> found = new LinkedHashMap<>(way);
                    found.put("type", group.getKey());
                    return found;
                }
            }
        }
        return null;
    }

    /** The fee of a withdrawal in the account's currency: the network fee (crypto), none (vouchers), else 1%, at least 1. */
    static BigDecimal fee(Map<String, Object> way, BigDecimal sum) {
        switch ((String) way.get("type")) {
            case "crypto": return new BigDecimal(NETWORK_FEES.get((String) way.get("name")));
            case "other": return BigDecimal.ZERO;
            default: return sum.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.UP).max(BigDecimal.ONE);
        }
    }

    /** Why the account can't send the sum by the way, null if it can. */
    static JsonObject refuseWithdraw(Map<String, Object> account, Map<String, Object> way, String sumText) {
        if (account == null) return error(CODE_BAD_REQUEST, "No such account");
        if (Integer.valueOf(1).equals(account.get("blocked"))) return error(CODE_BAD_REQUEST, "The account is blocked");
        if (way == null || !waysOf((String) account.get("currency")).contains((String) way.get("name"))) {
            return error(CODE_BAD_REQUEST, "This way is not open to the account");
        }
        BigDecimal sum;
        try {
            sum = new BigDecimal(sumText);
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Enter an amount");
        }
        BigDecimal min = new BigDecimal(way.get("min").toString()), max = new BigDecimal(way.get("max").toString());
        if (way.get("cur").equals(account.get("currency")) && (sum.compareTo(min) < 0 || sum.compareTo(max) > 0)) {
            return error(CODE_BAD_REQUEST, "The amount must be from " + min.stripTrailingZeros().toPlainString() + " to "
                + max.stripTrailingZeros().toPlainString() + " " + way.get("cur"));
        }
        if (sum.signum() <= 0) return error(CODE_BAD_REQUEST, "Enter an amount");
        return null;
    }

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
