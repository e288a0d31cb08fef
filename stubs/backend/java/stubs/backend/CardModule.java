// Stand-in for the app's backend server (the real server can't be had here): the "card" module.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_NO_CARD;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Call;

/**
 * Module "card": getCard and getCardStatement, from an in-memory card per user (by e-mail); the home
 * module seeds each new wallet's card here.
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
        final List<Map<String, Object>> statement = new ArrayList<>();
    }

    private final Map<String, Card> cardsByEmail = new LinkedHashMap<>();

    /** Gives the user a working card with the given number and balance. */
    public synchronized void issueCard(String email, String number, String currency, double balance) {
        setCard(email, number.substring(0, 6) + "******" + number.substring(number.length() - 4), currency, balance, null);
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
        Card card = cardsByEmail.get(email);
        boolean debit = type.equals("debit");
        if (debit && amount > card.balance) throw new IllegalStateException("Insufficient funds on the card");
        card.balance += debit ? -amount : amount;
        card.updatedAt = System.currentTimeMillis() / 1000;
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("type", debit ? "DEBIT" : "CREDIT");
        line.put("amount", amount);
        line.put("currency", card.currency);
        line.put("mcc", "5411");
        line.put("merchant", Map.of("name", merchant, "city", "Tallinn", "country", "EE"));
        line.put("timestamp", card.updatedAt);
        line.put("date", "");
        line.put("transaction", "T" + (card.statement.size() + 1));
        card.statement.add(line);
    }

    /** Sets the card's status code (5 active, 3 blocked by the user, 9 by the bank, 4 blocked). */
    public synchronized void setStatus(String email, int status) {
        cardsByEmail.get(email).status = status;
    }

    synchronized boolean hasCard(String email) {
        return cardsByEmail.containsKey(email);
    }

    synchronized JsonObject handle(Call call) {
        switch (call.operation) {
            case "getCard": return getCard(call);
            case "getCardStatement": return getCardStatement(call);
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

    /** Lines of the given type ("debit" / "credit", none = all), newest first, page from 0. */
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
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = card.statement.size() - 1; i >= 0; i--) {
            Map<String, Object> line = card.statement.get(i);
            if (type == null || type.isEmpty() || type.equalsIgnoreCase((String) line.get("type"))) lines.add(line);
        }
        int from = Math.min(page * count, lines.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("statement", lines.subList(from, Math.min(from + count, lines.size())));
        data.put("page", page);
        data.put("count", count);
        data.put("pages", (lines.size() + count - 1) / count);
        return ok(data);
    }
}
