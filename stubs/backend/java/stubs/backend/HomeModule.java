// Stand-in for the backend's wallet operations the home screen's blocks call (accounts, totals, rates, loans,
// deposits, history) and its exchange between two accounts; part of the backend stand-in.
package stubs.backend;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

/**
 * Each user's wallet, seeded on first use: accounts in USD, EUR, BTC and USDT, a card (held by the card module), an active loan, an active
 * deposit and one top-up operation per funded account. Totals and rates are computed from the balances and the
 * rate table (value of one unit in USD); tests change the state through {@link BackendServer#wallet(String)}.
 */
public final class HomeModule {

    static final Map<String, BigDecimal> USD_VALUE = new LinkedHashMap<>();
    static {
        USD_VALUE.put("USD", new BigDecimal("1"));
        USD_VALUE.put("USDT", new BigDecimal("1"));
        USD_VALUE.put("EUR", new BigDecimal("1.1"));
        USD_VALUE.put("RUB", new BigDecimal("0.011"));
        USD_VALUE.put("BTC", new BigDecimal("40000"));
        USD_VALUE.put("ETH", new BigDecimal("2000"));
    }
    private static final List<String> CRYPTO = List.of("BTC", "USDT", "ETH");

    /** One user's wallet. */
    public static final class Wallet {
        final List<Map<String, Object>> accounts = new ArrayList<>();
        final List<Map<String, Object>> loans = new ArrayList<>();
        final List<Map<String, Object>> deposits = new ArrayList<>();
        final List<Map<String, Object>> history = new ArrayList<>();
        final List<Map<String, Object>> stories = new ArrayList<>();
        private int nextNumber = 1;

        /** Opens an account in the currency (no-op if one exists) and sets its balance, adding a top-up operation. */
        public synchronized void setBalance(String currency, String balance) {
            Map<String, Object> account = account(currency);
            if (account == null) {
                account = new LinkedHashMap<>();
                account.put("account", String.format("%s%08d", currency, nextNumber++));
                account.put("name", currency + " account");
                account.put("currency", currency);
                account.put("crypto", CRYPTO.contains(currency) ? 1 : 0);
                account.put("address", null);
                account.put("balance", "0");
                account.put("blocked", 0);
                accounts.add(account);
            }
            BigDecimal before = new BigDecimal((String) account.get("balance"));
            BigDecimal after = new BigDecimal(balance);
            account.put("balance", after.toPlainString());
            account.put("available", after.toPlainString());
            if (after.compareTo(before) != 0) addOperation(account, before, after);
        }

        /** The balance of the account in the currency, null without one. */
        public synchronized String balance(String currency) {
            Map<String, Object> account = account(currency);
            return account == null ? null : (String) account.get("balance");
        }

        /** Removes every account, loan, deposit and operation. */
        public synchronized void clear() {
            accounts.clear();
            loans.clear();
            deposits.clear();
            history.clear();
        }

        public synchronized void addLoan(String amount, String currency, String collateral) {
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> loan = new LinkedHashMap<>();
            loan.put("id", loans.size() + 1);
            loan.put("loan", currency);
            loan.put("actual_repayment", new BigDecimal(amount).multiply(new BigDecimal("1.05")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            loan.put("amount", amount);
            loan.put("collateral", collateral);
            loan.put("period", 30);
            loan.put("actual_ltv", 50f);
            loan.put("margin", 70f);
            loan.put("liquidation", 85f);
            loan.put("next_date", now + 30 * 86400L);
            loan.put("date", now);
            loan.put("status", "0");
            loans.add(loan);
        }

        public synchronized void addDeposit(String amount, String currency, String rate) {
            long now = System.currentTimeMillis() / 1000;
            BigDecimal interest = new BigDecimal(amount).multiply(new BigDecimal(rate)).divide(new BigDecimal("1200"), 2, RoundingMode.HALF_UP);
            Map<String, Object> deposit = new LinkedHashMap<>();
            deposit.put("id", deposits.size() + 1);
            deposit.put("amount", amount);
            deposit.put("currency", currency);
            deposit.put("name", "Savings " + currency);
            deposit.put("rate", rate);
            deposit.put("type", "flex");
            deposit.put("interest", interest.toPlainString());
            deposit.put("accrued", "0");
            deposit.put("actual", amount);
            deposit.put("period", 30);
            deposit.put("result", new BigDecimal(amount).add(interest).toPlainString());
            deposit.put("deadline", now + 30 * 86400L);
            deposit.put("next", now + 86400L);
            deposit.put("status", "0");
            deposits.add(deposit);
        }

        public synchronized void addStory(String title) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", stories.size() * 10 + 1);
            item.put("type", null);
            item.put("targetUrl", "https://landedor.example/stories/" + (stories.size() + 1));
            item.put("time", 5);
            Map<String, Object> story = new LinkedHashMap<>();
            story.put("id", stories.size() + 1);
            story.put("title", title);
            story.put("previewUrl", "https://landedor.example/stories/" + (stories.size() + 1) + ".png");
            story.put("items", List.of(item));
            story.put("viewedCount", 0);
            story.put("shareLink", "https://landedor.example/s/" + (stories.size() + 1));
            story.put("isLiked", null);
            stories.add(story);
        }

        public synchronized void clearLoans() {
            loans.clear();
        }

        public synchronized void clearDeposits() {
            deposits.clear();
        }

        /** Sum of every balance in the currency, at the rate table's values; 8 decimals for crypto, else 2. */
        synchronized BigDecimal total(String currency) {
            BigDecimal usd = BigDecimal.ZERO;
            for (Map<String, Object> account : accounts) {
                usd = usd.add(new BigDecimal((String) account.get("balance")).multiply(USD_VALUE.get((String) account.get("currency"))));
            }
            return usd.divide(USD_VALUE.get(currency), CRYPTO.contains(currency) ? 8 : 2, RoundingMode.HALF_UP);
        }

        private Map<String, Object> account(String currency) {
            for (Map<String, Object> account : accounts) if (currency.equals(account.get("currency"))) return account;
            return null;
        }

        private void addOperation(Map<String, Object> account, BigDecimal before, BigDecimal after) {
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            Map<String, Object> operation = new LinkedHashMap<>();
            operation.put("account", account.get("account"));
            operation.put("account_pt", account.get("name"));
            operation.put("b_before", before.doubleValue());
            operation.put("b_after", after.doubleValue());
            operation.put("diff", after.subtract(before).doubleValue());
            operation.put("currency", account.get("currency"));
            operation.put("currency_color", "#2E7D32");
            operation.put("name", after.compareTo(before) > 0 ? "Top up" : "Withdrawal");
            operation.put("operation", after.compareTo(before) > 0 ? "replenishment" : "withdrawal");
            operation.put("date", now.toLocalDate().toString());
            operation.put("time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
            operation.put("status", 1);
            history.add(0, operation);
        }
    }

    private final Map<Integer, Wallet> wallets = new HashMap<>();
    private final CardModule cards;

    HomeModule(CardModule cards) {
        this.cards = cards;
    }

    synchronized Wallet wallet(BackendServer.Account account) {
        return wallets.computeIfAbsent(account.id, id -> {
            Wallet wallet = new Wallet();
            wallet.setBalance("USD", "1250.50");
            wallet.setBalance("EUR", "300");
            wallet.setBalance("BTC", "0.025");
            wallet.setBalance("USDT", "0");
            if (!cards.hasCard(account.email)) cards.setCard(account.email, "4111 **** **** 1234", "USD", 420.75, null);
            wallet.addLoan("500", "USDT", "BTC");
            wallet.addDeposit("1000", "USD", "6");
            return wallet;
        });
    }

    /** Null when the operation isn't one of this module's. */
    JsonObject handle(BackendServer.Call call) {
        Wallet wallet = wallet(call.session.account);
        synchronized (wallet) {
            switch (call.operation) {
                case "accountGetList":
                    return ok(Map.of("accounts", wallet.accounts));
                case "getUserAccountByNumber": {
                    // One account, by its number or by its currency (the app sends either as "number" or "currency").
                    String key = call.get("number") != null ? call.get("number") : call.get("currency");
                    for (Map<String, Object> account : wallet.accounts) {
                        if (account.get("account").equals(key) || account.get("currency").equals(key)) return ok(account);
                    }
                    return error(CODE_BAD_REQUEST, "No account " + key);
                }
                case "getUserTotal":
                case "userGetRates": {
                    String currency = call.get("cur") == null ? null : call.get("cur").toUpperCase();
                    if (!USD_VALUE.containsKey(currency)) return error(CODE_BAD_REQUEST, "Unknown currency " + call.get("cur"));
                    if (call.operation.equals("getUserTotal")) {
                        Map<String, Object> total = new LinkedHashMap<>();
                        total.put("amount", wallet.total(currency).doubleValue());
                        total.put("currency", currency);
                        return ok(total);
                    }
                    List<Map<String, Object>> rates = new ArrayList<>();
                    for (Map.Entry<String, BigDecimal> from : USD_VALUE.entrySet()) {
                        Map<String, Object> rate = new LinkedHashMap<>();
                        rate.put("from", from.getKey());
                        rate.put("to", currency);
                        rate.put("rate", from.getValue().divide(USD_VALUE.get(currency), 6, RoundingMode.HALF_UP).doubleValue());
                        rate.put("name", from.getKey() + "/" + currency);
                        rates.add(rate);
                    }
                    return ok(rates);
                }
                case "accountGetRules": {
                    // The exchange rules of one currency: every other currency of the wallet it may be exchanged into.
                    String from = call.get("currency");
                    if (from == null || !"exchange".equals(call.get("method"))) return null;
                    List<String> into = new ArrayList<>();
                    for (Map<String, Object> account : wallet.accounts) {
                        if (!from.equals(account.get("currency"))) into.add((String) account.get("currency"));
                    }
                    return ok(into);
                }
                case "accountGetExchnageRate":
                case "accountCurrencyExchange": {
                    String from = call.get("currency_from"), to = call.get("currency_to");
                    Map<String, Object> fromAccount = from == null ? null : wallet.account(from);
                    Map<String, Object> toAccount = to == null ? null : wallet.account(to);
                    if (fromAccount == null || toAccount == null || from.equals(to)) {
                        return error(CODE_BAD_REQUEST, "No accounts to exchange " + from + " into " + to);
                    }
                    boolean exchange = call.operation.equals("accountCurrencyExchange");
                    BigDecimal amount;
                    try {
                        amount = new BigDecimal(call.get(exchange ? "sum" : "exchange_amount"));
                    } catch (RuntimeException e) {
                        return error(CODE_BAD_REQUEST, "Not an amount");
                    }
                    BigDecimal rate = USD_VALUE.get(from).divide(USD_VALUE.get(to), 8, RoundingMode.HALF_UP);
                    BigDecimal result = amount.multiply(rate).setScale(CRYPTO.contains(to) ? 8 : 2, RoundingMode.DOWN);
                    if (!exchange) {
                        Map<String, Object> reply = new LinkedHashMap<>();
                        reply.put("old_amount", amount.toPlainString());
                        reply.put("new_amount", result.toPlainString());
                        reply.put("rate", rate.stripTrailingZeros().toPlainString());
                        reply.put("currency_to", to);
                        reply.put("with_overdraft", 0);
                        return ok(reply);
                    }
                    BigDecimal fromBalance = new BigDecimal((String) fromAccount.get("balance"));
                    if (amount.signum() <= 0 || amount.compareTo(fromBalance) > 0) {
                        return error(CODE_BAD_REQUEST, "Insufficient funds: " + fromBalance.toPlainString() + " " + from);
                    }
                    wallet.setBalance(from, fromBalance.subtract(amount).toPlainString());
                    wallet.setBalance(to, new BigDecimal((String) toAccount.get("balance")).add(result).toPlainString());
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("amount", amount.toPlainString());
                    reply.put("result", result.toPlainString());
                    reply.put("currency_from", from);
                    reply.put("currency_to", to);
                    reply.put("from_balance", fromAccount.get("balance"));
                    reply.put("to_balance", toAccount.get("balance"));
                    return ok(reply);
                }
                case "getListLoans":
                    return ok(wallet.loans);
                case "getListDeposites":
                    return ok(wallet.deposits);
                case "accountGetHistory": {
                    int perPage = 20;
                    int page = call.get("page") == null ? 1 : Math.max(1, Integer.parseInt(call.get("page")));
                    List<Map<String, Object>> shown = new ArrayList<>();
                    for (Map<String, Object> operation : wallet.history) {
                        String account = call.get("account");
                        if (account == null || account.isEmpty() || account.equals(operation.get("account"))) shown.add(operation);
                    }
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("count", shown.size());
                    result.put("page", page);
                    result.put("pages", Math.max(1, (shown.size() + perPage - 1) / perPage));
                    result.put("from", call.get("from"));
                    result.put("to", call.get("to"));
                    result.put("tz", call.get("tz"));
                    result.put("history", shown.subList(Math.min(shown.size(), (page - 1) * perPage), Math.min(shown.size(), page * perPage)));
                    return ok(result);
                }
                default:
                    return null;
            }
        }
    }

    /** GET stories of the secondary API: the user (header userId) gets their wallet's stories. */
    synchronized JsonObject stories(String userId, BackendServer server) {
        for (BackendServer.Account account : server.accountsByEmail.values()) {
            if (String.valueOf(account.id).equals(userId)) return ok(wallet(account).stories);
        }
        return error(BackendServer.CODE_LOGOUT, "Unknown user " + userId);
    }
}
