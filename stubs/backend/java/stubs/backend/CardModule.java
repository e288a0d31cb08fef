// Stand-in for the app's backend server (the real server can't be had here): the "card" module.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_CONFLICT;
import static stubs.backend.BackendServer.CODE_NO_CARD;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.RANDOM;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Call;

/**
 * Module "card": the card, its statement, limits, PIN, SMS alerts, block/unblock, top-up from an
 * account and the card order, from an in-memory card per user (by e-mail); the home module seeds
 * each new wallet's card here and lends its accounts to top-ups and order payments.
 * Returns null for an operation it does not serve.
 */
public final class CardModule {

    /** One issued card. The balance moves with every statement line added. */
    static final class Card {
        String mask;
        String currency;
        double balance;
        int status = 5;            // 5 active, 3 blocked by the user, 9 by the bank, 4 blocked
        String orderStatus = "WORKS";
        long updatedAt;            // seconds
        String number;             // the full number when known (activation checks its last six)
        String pin = "0000";
        String smsPhone;
        String declineReason;      // the bank's reason for a DECLINE order status
        final List<Map<String, Object>> statement = new ArrayList<>();
        final List<Map<String, Object>> limits = new ArrayList<>();

        Card() {
            addLimit("day", "Purchases per day", 1000, 5000, true);
            addLimit("month", "Purchases per month", 5000, 20000, true);
            addLimit("atm", "Cash withdrawals per day", 300, 1000, true);
            addLimit("count", "Operations per day", 20, 50, false);
        }

        private void addLimit(String key, String title, double value, double max, boolean edit) {
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("key", key);
            limit.put("title", title);
            limit.put("value", value);
            limit.put("max", max);
            limit.put("min", 0.0);
            limit.put("edit", edit);
            limits.add(limit);
        }
    }

    /** A card order: the holder form as sent. */
    static final class Order {
        String firstname;
        String lastname;
        String country;
        String phone;
        String address;
        String secret;
    }

    /** Card price by the paying account's currency. */
    static final Map<String, String> PRICES = new LinkedHashMap<>();
    static {
        PRICES.put("EUR", "10");
        PRICES.put("USD", "12");
    }
    static final Map<String, String> COUNTRIES = new LinkedHashMap<>();
    static {
        COUNTRIES.put("EE", "Estonia");
        COUNTRIES.put("LV", "Latvia");
        COUNTRIES.put("DE", "Germany");
    }

    private final Map<String, Card> cardsByEmail = new LinkedHashMap<>();
    private final Map<String, Order> ordersByEmail = new LinkedHashMap<>();
    /** Set by the home module: the wallets whose accounts pay for top-ups and orders. */
    HomeModule home;

    /** Gives the user a working card with the given number and balance. */
    public synchronized void issueCard(String email, String number, String currency, double balance) {
        setCard(email, number.substring(0, 6) + "******" + number.substring(number.length() - 4), currency, balance, null);
        cardsByEmail.get(email).number = number;
    }

    /**
     * The user's one card (the home block and the card screens read it): a null mask removes it;
     * orderStatus is a CardOrderStatus name, null for a card in use (WORKS).
     */
    public synchronized void setCard(String email, String mask, String currency, double balance, String orderStatus) {
        if (mask == null) {
            cardsByEmail.remove(email);
            return;
        }
        Card card = new Card();
        card.mask = mask;
        card.currency = currency;
        card.balance = balance;
        card.updatedAt = System.currentTimeMillis() / 1000;
        if (orderStatus != null) {
            card.orderStatus = orderStatus;
            card.status = 0;
        }
        cardsByEmail.put(email, card);
    }

    /**
     * Books a card payment ("debit") or top-up ("credit") now: it joins the statement and moves the
     * balance. A debit larger than the balance is refused.
     */
    public synchronized void addTransaction(String email, String type, double amount, String merchant) {
        addTransaction(email, type, amount, merchant, 0);
    }

    /** The same, booked the given number of days ago. */
    public synchronized void addTransaction(String email, String type, double amount, String merchant, int daysAgo) {
        Card card = cardsByEmail.get(email);
        boolean debit = type.equals("debit");
        if (debit && amount > card.balance) throw new IllegalStateException("Insufficient funds on the card");
        card.balance = Math.round((card.balance + (debit ? -amount : amount)) * 100) / 100.0;
        card.updatedAt = System.currentTimeMillis() / 1000;
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("type", debit ? "DEBIT" : "CREDIT");
        line.put("amount", amount);
        line.put("currency", card.currency);
        line.put("mcc", "5411");
        line.put("merchant", Map.of("name", merchant, "city", "Tallinn", "country", "EE"));
        line.put("timestamp", card.updatedAt - daysAgo * 86400L);
        line.put("date", "");
        line.put("transaction", "T" + (card.statement.size() + 1));
        card.statement.add(line);
    }

    /** Sets the card's status code (5 active, 3 blocked by the user, 9 by the bank, 4 blocked). */
    public synchronized void setStatus(String email, int status) {
        cardsByEmail.get(email).status = status;
    }

    /** The bank's decision on the user's order: a CardOrderStatus name and, for DECLINE, the reason. */
    public synchronized void setOrderStatus(String email, String orderStatus, String message) {
        cardsByEmail.get(email).orderStatus = orderStatus;
        cardsByEmail.get(email).declineReason = message;
    }

    /** The card's PIN (for the tests' checks of changePin). */
    public synchronized String pin(String email) {
        return cardsByEmail.get(email).pin;
    }

    synchronized boolean hasCard(String email) {
        return cardsByEmail.containsKey(email);
    }

    synchronized JsonObject handle(Call call) {
        switch (call.operation) {
            case "getCard": return getCard(call);
            case "getCardStatement": return getCardStatement(call);
            case "getCardLimits": return getCardLimits(call);
            case "setCardLimit": return setCardLimit(call);
            case "changePin": return changePin(call);
            case "cardActivation": return cardActivation(call);
            case "cardGetSmsNumber": return cardGetSmsNumber(call);
            case "cardSms": return cardSms(call);
            case "cardBlock": return cardBlock(call);
            case "cardDepositInfo":
            case "cardDeposit": return cardDeposit(call);
            case "getOrderCardInfo": return getOrderCardInfo(call);
            case "createOrderCard": return createOrderCard(call);
            default: return null;
        }
    }

    private Card cardOf(Call call) {
        return cardsByEmail.get(call.session.account.email);
    }

    private JsonObject getCard(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("amount", card.balance);
        balance.put("currency", card.currency);
        balance.put("timestamp", card.updatedAt);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("balance", balance);
        data.put("name", call.session.account.name);
        data.put("mask", card.mask);
        data.put("expire", "12/29");
        data.put("status", card.status);
        data.put("order_status", card.orderStatus);
        return ok(data);
    }

    /**
     * Lines of the given type ("debit" / "credit", none = all) booked from "from" to "to" (days
     * dd.MM.yyyy in the zone "tz", both included; none = no bound), newest first, page from 0.
     */
    private JsonObject getCardStatement(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        int count;
        int page;
        try {
            count = Integer.parseInt(call.get("count"));
            page = Integer.parseInt(call.get("page"));
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "count and page must be numbers");
        }
        if (count <= 0 || page < 0) return error(CODE_BAD_REQUEST, "count must be positive, page not negative");
        String type = call.get("type");
        LocalDate since;
        LocalDate until;
        ZoneId zone;
        try {
            DateTimeFormatter format = DateTimeFormatter.ofPattern("dd.MM.yyyy");
            since = call.get("from") == null ? LocalDate.MIN : LocalDate.parse(call.get("from"), format);
            until = call.get("to") == null ? LocalDate.MAX : LocalDate.parse(call.get("to"), format);
            zone = call.get("tz") == null ? ZoneId.systemDefault() : ZoneId.of(call.get("tz"));
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "from and to must be dd.MM.yyyy, tz a time zone");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = card.statement.size() - 1; i >= 0; i--) {
            Map<String, Object> line = card.statement.get(i);
            LocalDate day = Instant.ofEpochSecond((long) line.get("timestamp")).atZone(zone).toLocalDate();
            if ((type == null || type.isEmpty() || type.equalsIgnoreCase((String) line.get("type")))
                && !day.isBefore(since) && !day.isAfter(until)) lines.add(line);
        }
        int from = Math.min(page * count, lines.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("statement", lines.subList(from, Math.min(from + count, lines.size())));
        data.put("page", page);
        data.put("count", count);
        data.put("pages", (lines.size() + count - 1) / count);
        return ok(data);
    }

    private JsonObject getCardLimits(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        return ok(limitsOf(card));
    }

    private static List<Map<String, Object>> limitsOf(Card card) {
        List<Map<String, Object>> limits = new ArrayList<>();
        for (Map<String, Object> limit : card.limits) {
            Map<String, Object> shown = new LinkedHashMap<>(limit);
            shown.put("unit", Boolean.TRUE.equals(limit.get("edit")) ? card.currency : "");
            limits.add(shown);
        }
        return limits;
    }

    /** Sets an editable limit to a value between its min and max; answers the new list. */
    private JsonObject setCardLimit(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        Map<String, Object> limit = null;
        for (Map<String, Object> each : card.limits) if (each.get("key").equals(call.get("limit"))) limit = each;
        if (limit == null) return error(CODE_BAD_REQUEST, "Unknown limit " + call.get("limit"));
        if (!Boolean.TRUE.equals(limit.get("edit"))) return error(CODE_BAD_REQUEST, "This limit can't be changed");
        double value;
        try {
            value = Double.parseDouble(call.get("value"));
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Not a number: " + call.get("value"));
        }
        if (value < (double) limit.get("min") || value > (double) limit.get("max")) {
            return error(CODE_BAD_REQUEST, "The limit must be between " + limit.get("min") + " and " + limit.get("max"));
        }
        limit.put("value", value);
        return ok(limitsOf(card));
    }

    private static boolean isPin(String pin) {
        return pin != null && pin.matches("\\d{4}");
    }

    /** A new PIN of four digits (pin) in place of the current one (old_pin). */
    private JsonObject changePin(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        if (card.status != 5) return error(CODE_BAD_REQUEST, "The card is not active");
        String pin = call.get("pin");
        if (!isPin(pin)) return error(CODE_BAD_REQUEST, "The PIN must be 4 digits");
        if (!card.pin.equals(call.get("old_pin"))) return error(CODE_BAD_REQUEST, "Wrong current PIN");
        card.pin = pin;
        return ok(null);
    }

    /** Activates a delivered card: the last six digits of its number and a new PIN. */
    private JsonObject cardActivation(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        if (!"ACTIVATION".equals(card.orderStatus)) return error(CODE_BAD_REQUEST, "The card is not waiting for activation");
        String digits = call.get("card");
        String known = card.number != null ? card.number : card.mask;
        if (digits == null || digits.length() < 4 || !known.endsWith(digits.substring(digits.length() - Math.min(digits.length(), card.number != null ? 6 : 4)))) {
            return error(CODE_BAD_REQUEST, "These are not the last digits of your card");
        }
        if (!isPin(call.get("pin"))) return error(CODE_BAD_REQUEST, "The PIN must be 4 digits");
        card.pin = call.get("pin");
        card.orderStatus = "WORKS";
        card.status = 5;
        return ok(null);
    }

    private JsonObject cardGetSmsNumber(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", card.smsPhone);
        return ok(data);
    }

    /** ACTIVATE (no number yet) or UPDATE (one set) stores the phone; DEACTIVATE removes it. */
    private JsonObject cardSms(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        String action = String.valueOf(call.get("action"));
        if (action.equals("DEACTIVATE")) {
            card.smsPhone = null;
            return ok(null);
        }
        if (!action.equals("ACTIVATE") && !action.equals("UPDATE")) return error(CODE_BAD_REQUEST, "Unknown action " + action);
        if (action.equals("UPDATE") != (card.smsPhone != null)) {
            return error(CODE_CONFLICT, action.equals("UPDATE") ? "SMS alerts are off" : "SMS alerts are already on");
        }
        String phone = call.get("phone") == null ? "" : call.get("phone").replaceAll("[\\s()-]", "");
        if (!phone.matches("\\+?\\d{7,15}")) return error(CODE_BAD_REQUEST, "Enter a phone number");
        card.smsPhone = phone;
        return ok(null);
    }

    /** block: an active card becomes blocked by its owner; unblock: only a card the owner blocked. */
    private JsonObject cardBlock(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        String action = String.valueOf(call.get("action"));
        if (action.equals("block")) {
            if (card.status != 5) return error(CODE_CONFLICT, "The card is not active");
            card.status = 3;
        } else if (action.equals("unblock")) {
            if (card.status != 3) return error(CODE_CONFLICT, "Only a card you blocked can be unblocked");
            card.status = 5;
        } else {
            return error(CODE_BAD_REQUEST, "Unknown action " + action);
        }
        return ok(null);
    }

    /** The user's account with this number, null without one. */
    private Map<String, Object> accountOf(Call call, String number) {
        for (Map<String, Object> account : home.wallet(call.session.account).accounts) {
            if (account.get("account").equals(number)) return account;
        }
        return null;
    }

    /**
     * cardDepositInfo: what the amount from the account gives on the card at the rate table's
     * value; cardDeposit also moves it (the account's balance and history, the card's statement).
     */
    private JsonObject cardDeposit(Call call) {
        Card card = cardOf(call);
        if (card == null) return error(CODE_NO_CARD, "You have no card yet");
        Map<String, Object> account = accountOf(call, call.get("account"));
        if (account == null) return error(CODE_BAD_REQUEST, "Unknown account " + call.get("account"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.get("amount"));
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Not an amount");
        }
        String currency = (String) account.get("currency");
        BigDecimal balance = new BigDecimal((String) account.get("balance"));
        if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
            return error(CODE_BAD_REQUEST, "Insufficient funds: " + balance.toPlainString() + " " + currency);
        }
        BigDecimal rate = HomeModule.USD_VALUE.get(currency).divide(HomeModule.USD_VALUE.get(card.currency), 8, RoundingMode.HALF_UP);
        BigDecimal result = amount.multiply(rate).setScale(2, RoundingMode.DOWN);
        if (call.operation.equals("cardDeposit")) {
            home.wallet(call.session.account).setBalance(currency, balance.subtract(amount).toPlainString());
            addTransaction(call.session.account.email, "credit", result.doubleValue(), "Top up from " + account.get("account"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result.toPlainString());
        data.put("rate", rate.setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        return ok(data);
    }

    private static List<Map<String, Object>> nameValues(Map<String, String> values) {
        List<Map<String, Object>> list = new ArrayList<>();
        values.forEach((name, value) -> list.add(Map.of("name", name, "value", value)));
        return list;
    }

    /** The offer (limits, prices, countries), the holder as known and the status of the user's order. */
    private JsonObject getOrderCardInfo(Call call) {
        BackendServer.Account user = call.session.account;
        Card card = cardOf(call);
        Order order = ordersByEmail.get(user.email);
        String[] names = user.name.split(" ", 2);
        Map<String, Object> holder = new LinkedHashMap<>();
        holder.put("firstname", order != null ? order.firstname : names[0]);
        holder.put("lastname", order != null ? order.lastname : names.length > 1 ? names[1] : "");
        holder.put("country", order != null ? order.country : "");
        holder.put("phone", order != null ? order.phone : "");
        holder.put("address", order != null ? order.address : "");
        holder.put("kyc", user.kycLevel > 0 ? 1 : 0);
        holder.put("level", user.kycLevel);
        Map<String, String> limits = new LinkedHashMap<>();
        limits.put("Purchases per day", "1000 EUR");
        limits.put("Cash withdrawals per day", "300 EUR");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("limits", nameValues(limits));
        data.put("countries", nameValues(COUNTRIES));
        data.put("holder", holder);
        data.put("price", nameValues(PRICES));
        data.put("card_status", card == null ? null : card.orderStatus);
        data.put("message", card != null ? card.declineReason : null);
        data.put("conditions_url", "https://cardterms.example/terms.pdf");
        data.put("preparation_time", "10 days");
        return ok(data);
    }

    /**
     * Orders a card (or sends a declined order again): checks the holder form, takes the price from
     * the paying account and leaves the order WAITING.
     */
    private JsonObject createOrderCard(Call call) {
        BackendServer.Account user = call.session.account;
        Card card = cardOf(call);
        if (card != null && !"DECLINE".equals(card.orderStatus)) return error(CODE_CONFLICT, "You already have a card");
        if (user.kycLevel < 3) return error(CODE_BAD_REQUEST, "Verify your identity first");
        for (String field : new String[] {"firstname", "lastname", "country", "address"}) {
            if (call.get(field) == null || call.get(field).isEmpty()) return error(CODE_BAD_REQUEST, "Fill in " + field);
        }
        if (!COUNTRIES.containsValue(call.get("country")) && !COUNTRIES.containsKey(call.get("country"))) {
            return error(CODE_BAD_REQUEST, "We don't deliver to " + call.get("country"));
        }
        Order order = ordersByEmail.computeIfAbsent(user.email, email -> new Order());
        if (card == null) {
            Map<String, Object> account = accountOf(call, call.get("account"));
            if (account == null) return error(CODE_BAD_REQUEST, "Unknown account " + call.get("account"));
            String currency = (String) account.get("currency");
            if (!PRICES.containsKey(currency)) return error(CODE_BAD_REQUEST, "The card can't be paid in " + currency);
            BigDecimal price = new BigDecimal(PRICES.get(currency));
            BigDecimal balance = new BigDecimal((String) account.get("balance"));
            if (price.compareTo(balance) > 0) return error(CODE_BAD_REQUEST, "Insufficient funds: " + balance.toPlainString() + " " + currency);
            home.wallet(user).setBalance(currency, balance.subtract(price).toPlainString());
            setCard(user.email, "400000******" + String.format("%04d", RANDOM.nextInt(10000)), "EUR", 0, "WAITING");
        } else {
            card.orderStatus = "WAITING";
            card.declineReason = null;
        }
        order.firstname = call.get("firstname");
        order.lastname = call.get("lastname");
        order.country = call.get("country");
        order.phone = call.get("phone") == null ? "" : call.get("phone");
        order.address = call.get("address");
        order.secret = call.get("secret");
        return ok(null);
    }
}
