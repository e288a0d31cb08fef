// Stand-in for the app's backend server (the real server can't be had here): the "info" module.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Call;

/**
 * Module "info", picked by the body field "information": getTranslation, getListTerms, getText
 * (t = card | loan) and getInformation. Needs no token. Returns null for an operation it does not serve.
 */
final class InfoModule {

    private final Map<String, Map<String, String>> translations = new LinkedHashMap<>();
    private final List<Map<String, String>> messages = new ArrayList<>();

    InfoModule() {
        for (int months : new int[] {3, 6, 12}) {
            putTranslation("en", "fix_month_" + months, months + " months, fixed rate");
            putTranslation("en", "flex_month_" + months, months + " months, flexible");
            putTranslation("ru", "fix_month_" + months, months + " мес., фиксированная ставка");
            putTranslation("ru", "flex_month_" + months, months + " мес., гибкий");
        }
        addMessage("Scheduled maintenance", "Some services may be slow on Sunday from 02:00 to 03:00 UTC.");
    }

    void putTranslation(String lang, String key, String value) {
        translations.computeIfAbsent(lang, l -> new LinkedHashMap<>()).put(key, value);
    }

    void addMessage(String header, String text) {
        Map<String, String> message = new LinkedHashMap<>();
        message.put("header", header);
        message.put("text", text);
        messages.add(message);
    }

    void clearMessages() {
        messages.clear();
    }

    JsonObject handle(Call call) {
        if (call.operation == null) return error(CODE_BAD_REQUEST, "Missing field \"information\" for module info");
        switch (call.operation) {
            case "getTranslation": {
                // An unknown language falls back to English.
                Map<String, String> table = translations.getOrDefault(call.get("lang"), translations.get("en"));
                return ok(Map.of("deposits", table));
            }
            case "getListTerms":
                return ok(List.of(
                    term("Terms of use", "https://company.example/files/terms-of-use.pdf"),
                    term("Privacy policy", "https://company.example/files/privacy-policy.pdf")));
            case "getText":
                return text(call.get("t"));
            case "getInformation":
                return ok(Map.of("messages", messages));
            default:
                return null;
        }
    }

    private static Map<String, String> term(String title, String url) {
        Map<String, String> term = new LinkedHashMap<>();
        term.put("title", title);
        term.put("url", url);
        return term;
    }

    /** t = card: List of TextItem {title, data: [{k, v}]}; t = loan: LoanTextNetwork of six {text: [..]}. */
    private static JsonObject text(String type) {
        if ("card".equals(type)) {
            return ok(List.of(
                textItem("Limits", "Daily purchases", "5 000 USD", "Monthly ATM withdrawals", "10 000 USD"),
                textItem("Fees", "Card issue", "Free", "Top-up", "1%")));
        }
        if ("loan".equals(type)) {
            Map<String, Object> loan = new LinkedHashMap<>();
            loan.put("loan", lines("The sum you receive.", "It is paid to your account at once."));
            loan.put("collateral", lines("The crypto held while the loan is open."));
            loan.put("rate", lines("Yearly interest on the loan sum."));
            loan.put("time", lines("How long the loan runs."));
            loan.put("total", lines("The sum to pay back, interest included."));
            loan.put("ltv", lines("Loan to value: loan sum divided by collateral value."));
            return ok(loan);
        }
        return error(CODE_BAD_REQUEST, "Field \"t\" must be card or loan, got " + type);
    }

    private static Map<String, Object> textItem(String title, String... keyValues) {
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            data.add(Map.of("k", keyValues[i], "v", keyValues[i + 1]));
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("data", data);
        return item;
    }

    private static Map<String, Object> lines(String... text) {
        return Map.of("text", List.of(text));
    }
}
