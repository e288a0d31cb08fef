// Stand-in for the app's backend server (the real server can't be had here): the user module's activity log and referral program.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_CONFLICT;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.okMessage;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Call;

/**
 * Part of module "user": userGetLog (the user's sign-ins, newest first: device, platform, user agent
 * and IP of the request, status 1/0, error text, time in seconds), userReferralSettings (the user's
 * referral key, who invited them, how many they invited), userSetReferral (code of the inviter,
 * once) and userGetReferrals (from, to as dd.MM.yyyy, none for the whole time: referrals joined in
 * the period, the change against the period before it, joins per day, accruals per currency and type). Returns null for an
 * operation it does not serve.
 */
public final class ProfileModule {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final String KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private static final class Accrual {
        final String currency;
        final String type;
        final BigDecimal value;
        final long at;

        Accrual(String currency, String type, BigDecimal value, long at) {
            this.currency = currency;
            this.type = type;
            this.value = value;
            this.at = at;
        }
    }

    private final BackendServer server;
    private final Map<Integer, List<Map<String, Object>>> logs = new HashMap<>();
    private final Map<Integer, String> keys = new HashMap<>();
    private final Map<String, Account> accountsByKey = new HashMap<>();
    private final Map<Integer, Account> inviters = new HashMap<>();
    private final Map<Integer, Long> joinedAt = new HashMap<>();
    private final Map<Integer, List<Accrual>> accruals = new HashMap<>();

    ProfileModule(BackendServer server) {
        this.server = server;
    }

    JsonObject handle(Call call) {
        Account account = call.session.account;
        switch (call.operation) {
            case "userGetLog": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tz", call.get("tz") == null ? ZoneId.systemDefault().getId() : call.get("tz"));
                data.put("history", new ArrayList<>(logs.getOrDefault(account.id, List.of())));
                return ok(data);
            }
            case "userReferralSettings": {
                Map<String, Object> info = new LinkedHashMap<>();
                List<Account> invited = invited(account);
                info.put("invited", invited.size());
                info.put("users", invited.stream().filter(a -> a.mailVerified && !a.deleted).count());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("key", key(account));
                data.put("info", info);
                Account inviter = inviters.get(account.id);
                data.put("ref", inviter == null ? null : inviter.name);
                return ok(data);
            }
            case "userSetReferral": {
                String code = call.get("code");
                if (code == null || code.isEmpty()) return error(CODE_BAD_REQUEST, "Enter the inviter's code");
                server.accountsByEmail.values().forEach(this::key);
                Account inviter = accountsByKey.get(code.toUpperCase());
                if (inviter == null || inviter.deleted) return error(CODE_BAD_REQUEST, "No user has this referral code");
                if (inviter == account) return error(CODE_BAD_REQUEST, "This is your own referral code");
                if (inviters.containsKey(account.id)) return error(CODE_CONFLICT, "Your inviter is already set");
                if (inviters.get(inviter.id) == account) return error(CODE_CONFLICT, "This user was invited by you");
                inviters.put(account.id, inviter);
                joinedAt.put(account.id, System.currentTimeMillis());
                return okMessage("Inviter set: " + inviter.name);
            }
            case "userGetReferrals":
                return referrals(account, call.get("from"), call.get("to"));
            default:
                return null;
        }
    }

    private JsonObject referrals(Account account, String from, String to) {
        LocalDate first = LocalDate.now();
        LocalDate last = first;
        boolean wholeTime = from == null && to == null;
        try {
            if (wholeTime) {
                for (Account referral : invited(account)) first = min(first, dayOf(joinedAt.get(referral.id)));
                for (Accrual accrual : accruals.getOrDefault(account.id, List.of())) first = min(first, dayOf(accrual.at));
            } else {
                first = LocalDate.parse(from, DAY);
                last = LocalDate.parse(to, DAY);
            }
        } catch (DateTimeParseException | NullPointerException e) {
            return error(CODE_BAD_REQUEST, "from and to must be dates as dd.MM.yyyy");
        }
        if (last.isBefore(first)) return error(CODE_BAD_REQUEST, "The period ends before it starts");
        long days = ChronoUnit.DAYS.between(first, last) + 1;
        Map<LocalDate, Integer> perDay = new LinkedHashMap<>();
        for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) perDay.put(day, 0);
        int before = 0;
        for (Account referral : invited(account)) {
            LocalDate day = dayOf(joinedAt.get(referral.id));
            if (perDay.containsKey(day)) perDay.merge(day, 1, Integer::sum);
            else if (!day.isBefore(first.minusDays(days)) && day.isBefore(first)) before++;
        }
        int count = perDay.values().stream().mapToInt(Integer::intValue).sum();
        List<Map<String, Object>> points = new ArrayList<>();
        for (Map.Entry<LocalDate, Integer> day : perDay.entrySet()) {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("c", day.getValue());
            point.put("d", day.getKey().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            points.add(point);
        }
        Map<String, Map<String, BigDecimal>> sums = new LinkedHashMap<>();
        for (Accrual accrual : accruals.getOrDefault(account.id, List.of())) {
            if (!perDay.containsKey(dayOf(accrual.at))) continue;
            sums.computeIfAbsent(accrual.currency, c -> new LinkedHashMap<>()).merge(accrual.type, accrual.value, BigDecimal::add);
        }
        List<Map<String, Object>> total = new ArrayList<>();
        for (Map.Entry<String, Map<String, BigDecimal>> currency : sums.entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> type : currency.getValue().entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("o", type.getKey());
                item.put("v", type.getValue().toPlainString());
                list.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("currency", currency.getKey());
            item.put("name", currency.getKey());
            item.put("a", list);
            total.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(count));
        data.put("diff", String.valueOf(wholeTime ? 0 : count - before));
        data.put("accruals", Map.of("total", total));
        data.put("referrals", points);
        return ok(data);
    }

    /** The country of a client IP, as the server's geo lookup has it (tests fill it; an IP it doesn't know has none). */
    public final Map<String, String> countries = new LinkedHashMap<>();

    /** Adds a sign-in line to the user's activity log: the request's device, platform, agent and IP; status 1 without error. */
    void log(Account account, String operation, String errorText) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("operation", operation);
        line.put("device", server.clientHeaders == null ? null : server.clientHeaders.getFirst("X-Device-Model"));
        line.put("error", errorText == null ? "" : errorText);
        line.put("ua", server.clientHeaders == null ? "" : String.valueOf(server.clientHeaders.getFirst("User-Agent")));
        line.put("ip", server.clientIp == null ? "" : server.clientIp);
        line.put("platform", server.clientHeaders == null ? null : server.clientHeaders.getFirst("x-device-platform"));
        line.put("status", errorText == null ? "1" : "0");
        line.put("timestamp", System.currentTimeMillis() / 1000);
        line.put("country", countries.get(server.clientIp));
        logs.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, line);
    }

    /**
     * An accrual the referral program pays the user (type withdraw, purchase, exchange, card or
     * other), dated now; userGetReferrals sums them per currency and type within the period.
     */
    public void addAccrual(String email, String currency, String type, String value) {
        synchronized (server) {
            Account account = server.find(email);
            if (account == null) throw new IllegalArgumentException("No user " + email);
            accruals.computeIfAbsent(account.id, id -> new ArrayList<>())
                .add(new Accrual(currency, type, new BigDecimal(value), System.currentTimeMillis()));
        }
    }

    /** The user's referral key, as userReferralSettings gives it. */
    public String referralKey(String email) {
        synchronized (server) {
            return key(server.find(email));
        }
    }

    /** The user joins the inviter's referrals now, as userSetReferral with the inviter's key does. */
    public void setInviter(String email, String inviterEmail) {
        synchronized (server) {
            Account account = server.find(email);
            inviters.put(account.id, server.find(inviterEmail));
            joinedAt.put(account.id, System.currentTimeMillis());
        }
    }

    private String key(Account account) {
        return keys.computeIfAbsent(account.id, id -> {
            String key;
            do {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < 8; i++) text.append(KEY_CHARS.charAt(BackendServer.RANDOM.nextInt(KEY_CHARS.length())));
                key = text.toString();
            } while (accountsByKey.containsKey(key));
            accountsByKey.put(key, account);
            return key;
        });
    }

    private List<Account> invited(Account account) {
        List<Account> invited = new ArrayList<>();
        for (Map.Entry<Integer, Account> entry : inviters.entrySet()) {
            if (entry.getValue() != account) continue;
            for (Account other : server.accountsByEmail.values()) if (other.id == entry.getKey()) invited.add(other);
        }
        return invited;
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    private static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
