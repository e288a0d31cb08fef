// Stand-in for the backend's wallet operations the home screen's blocks call (accounts, totals, rates, loans,
// deposits, history) and its exchange between two accounts; part of the backend stand-in.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

    /** The decimals of an amount in the currency: 8 for crypto, else 2. */
    static int decimals(String currency) {
        return CRYPTO.contains(currency) ? 8 : 2;
    }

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

        /** Dates every operation so far on the day: an older history before the operations that follow. */
        public synchronized void dateOperations(java.time.LocalDate day) {
            for (Map<String, Object> operation : history) operation.put("date", day.format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")));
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
            // the amount and its interest: 10% a year (the offer's rate at 50% LTV) over its 6 months
            loan.put("actual_repayment", new BigDecimal(amount).multiply(new BigDecimal("1.05")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            loan.put("amount", amount);
            loan.put("collateral", collateral);
            loan.put("period", 6);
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
            deposit.put("period", 1);
            deposit.put("result", new BigDecimal(amount).add(interest).toPlainString());
            deposit.put("deadline", now + 30 * 86400L);
            deposit.put("next", now + 86400L);
            deposit.put("status", "0");
            deposits.add(deposit);
        }

        /** The stories as the app would read them now (isLiked, viewedCount), one copy each. */
        public synchronized List<Map<String, Object>> stories() {
            List<Map<String, Object>> copy = new ArrayList<>();
            for (Map<String, Object> story : stories) copy.add(new LinkedHashMap<>(story));
            return copy;
        }

        public synchronized void addStory(String title) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", stories.size() * 10 + 1);
            item.put("type", "image");
            item.put("targetUrl", "https://landedor.example/stories/" + (stories.size() + 1) + "/1.png");
            item.put("time", 5);
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("id", stories.size() * 10 + 2);
            video.put("type", "video");
            video.put("targetUrl", "https://landedor.example/stories/" + (stories.size() + 1) + "/2.mp4");
            video.put("time", 5);
            Map<String, Object> story = new LinkedHashMap<>();
            story.put("id", stories.size() + 1);
            story.put("title", title);
            story.put("previewUrl", "https://landedor.example/stories/" + (stories.size() + 1) + ".png");
            story.put("items", List.of(item, video));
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
            return usd.divide(USD_VALUE.get(currency), decimals(currency), RoundingMode.HALF_UP);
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
            // "name" is the account's (the detail's "Account %s"), "operation" the words the app shows;
            // "type" is the stand-in's own: the operation type code the history filter sends.
            operation.put("name", account.get("name"));
            operation.put("operation", after.compareTo(before) > 0 ? "Top up" : "Withdrawal");
            operation.put("type", after.compareTo(before) > 0 ? "replenishment" : "withdraw");
            operation.put("date", now.toLocalDate().format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            operation.put("time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
            operation.put("status", 1);
            history.add(0, operation);
        }
    }

    private final Map<Integer, Wallet> wallets = new HashMap<>();
    private final CardModule cards;

    HomeModule(CardModule cards) {
        this.cards = cards;
        cards.home = this;
    }

    synchronized Wallet wallet(BackendServer.Account account) {
        return wallets.computeIfAbsent(account.id, id -> {
            Wallet wallet = new Wallet();
            wallet.setBalance("USD", "1250.50");
            wallet.setBalance("EUR", "300");
            wallet.setBalance("BTC", "0.025");
            wallet.setBalance("USDT", "0");
            if (!cards.hasCard(account.email)) cards.setCard(account.email, "4111 **** **** 1234", "EUR", 420.75, null);
            wallet.addLoan("500", "USDT", "BTC");
            wallet.addDeposit("1000", "USD", "6");
            return wallet;
        });
    }

    /** Whether an account of one of the wallets holds this top-up address: a transfer to it stays inside (off-chain). */
    synchronized boolean holdsAddress(String address) {
        for (Wallet wallet : wallets.values()) {
            for (Map<String, Object> account : wallet.accounts) if (address.equals(account.get("address"))) return true;
        }
        return false;
    }

    /** Credits the account that holds this top-up address with the sum, as an operation in its owner's history. */
    synchronized void credit(String address, BigDecimal sum) {
        for (Wallet wallet : wallets.values()) {
            for (Map<String, Object> account : wallet.accounts) {
                if (!address.equals(account.get("address"))) continue;
                String currency = (String) account.get("currency");
                wallet.setBalance(currency, new BigDecimal(wallet.balance(currency)).add(sum).toPlainString());
                return;
            }
        }
    }

    /** Null when the operation isn't one of this module's. */
    JsonObject handle(BackendServer.Call call) {
        Wallet wallet = wallet(call.session.account);
        synchronized (wallet) {
            switch (call.operation) {
                case "accountGetList":
                    return ok(Map.of("accounts", wallet.accounts));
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
                    BigDecimal result = amount.multiply(rate).setScale(decimals(to), RoundingMode.DOWN);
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
                    if (amount.signum() <= 0) return error(CODE_BAD_REQUEST, "Enter an amount above 0");
                    if (amount.compareTo(fromBalance) > 0) {
                        return error(CODE_BAD_REQUEST, "Insufficient funds: " + fromBalance.toPlainString() + " " + from);
                    }
                    int lines = wallet.history.size();
                    wallet.setBalance(from, fromBalance.subtract(amount).toPlainString());
                    wallet.setBalance(to, new BigDecimal((String) toAccount.get("balance")).add(result).toPlainString());
                    for (Map<String, Object> line : wallet.history.subList(0, wallet.history.size() - lines)) { line.put("type", "exchange"); line.put("operation", "Exchange"); }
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
                    int perPage = 25; // the app's page size (PagedListBuilder): a shorter page is the last
                    int page = call.get("page") == null ? 1 : Math.max(1, Integer.parseInt(call.get("page")));
                    List<Map<String, Object>> shown = new ArrayList<>();
                    for (Map<String, Object> operation : wallet.history) {
                        String account = call.get("account");
                        if ((account == null || account.isEmpty() || account.equals(operation.get("account")))
                            && AccountModule.matches(operation, call.get("filter"), call.get("from"), call.get("to"))) shown.add(operation);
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

    /**
     * The other story paths of the secondary API (header userId): GET stories/{id}, POST
     * stories/{id}/like (JSON is_like: true, false or null for no reaction) and POST
     * stories/items/{itemId}/view (the story's viewedCount grows to the item's place). Null for a
     * path it does not serve.
     */
    synchronized JsonObject story(String method, String path, String body, String userId, BackendServer server) {
        int at = path.indexOf("/stories/");
        if (at < 0) return null;
        String[] parts = path.substring(at + "/stories/".length()).split("/");
        Wallet wallet = null;
        for (BackendServer.Account account : server.accountsByEmail.values()) {
            if (String.valueOf(account.id).equals(userId)) wallet = wallet(account);
        }
        try {
            if (parts.length == 3 && parts[0].equals("items") && parts[2].equals("view") && "POST".equals(method)) {
                if (wallet == null) return error(BackendServer.CODE_LOGOUT, "Unknown user " + userId);
                int itemId = Integer.parseInt(parts[1]);
                for (Map<String, Object> story : wallet.stories) {
                    List<?> items = (List<?>) story.get("items");
                    for (int i = 0; i < items.size(); i++) {
                        if (!((Map<?, ?>) items.get(i)).get("id").equals(itemId)) continue;
                        story.put("viewedCount", Math.max((Integer) story.get("viewedCount"), i + 1));
                        return ok(null);
                    }
                }
                return error(BackendServer.CODE_UNKNOWN_OPERATION, "No story item " + itemId);
            }
            if (parts.length > 2 || parts.length == 2 && !(parts[1].equals("like") && "POST".equals(method))) return null;
            if (parts.length == 1 && !"GET".equals(method)) return null;
            int storyId = Integer.parseInt(parts[0]);
            List<Map<String, Object>> all = wallet != null ? wallet.stories : new ArrayList<>();
            if (wallet == null && parts.length == 1) {
                for (BackendServer.Account account : server.accountsByEmail.values()) all.addAll(wallet(account).stories);
            }
            for (Map<String, Object> story : all) {
                if (!story.get("id").equals(storyId)) continue;
                if (parts.length == 1) return ok(story);
                JsonElement liked = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().get("is_like");
                story.put("isLiked", liked == null || liked.isJsonNull() ? null : liked.getAsBoolean());
                return ok(null);
            }
            // A story asked for without a user (the app reads single stories so) that isn't there
            // answers as an unknown one; only a like needs the user.
            if (wallet == null && parts.length == 2) return error(BackendServer.CODE_LOGOUT, "Unknown user " + userId);
            return error(BackendServer.CODE_UNKNOWN_OPERATION, "No story " + storyId);
        } catch (RuntimeException e) {
            return error(BackendServer.CODE_BAD_REQUEST, "Bad story request: " + e.getMessage());
        }
    }
}
