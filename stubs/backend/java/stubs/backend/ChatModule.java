// Stand-in for the app's backend server (the real server can't be had here): the secondary API's chat paths.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_LOGOUT;
import static stubs.backend.BackendServer.CODE_WRONG_CREDENTIALS;
import static stubs.backend.BackendServer.CODE_UNKNOWN_EMAIL;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.okMessage;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Session;

/**
 * The secondary API's chat paths (ServicesApi), for a logged-in user: GET intercom/user_id/{email}
 * gives the user's own chat user id (made on first request, the same afterwards) and POST
 * intercom/send-to-offers {text, user_id} stores an improvement suggestion of the user with that chat id. Returns null for a
 * path it does not serve.
 */
public final class ChatModule {

    private final BackendServer server;
    private final Map<Integer, String> chatIds = new HashMap<>();
    private final Map<String, Account> accountsByChatId = new HashMap<>();
    private final Map<Integer, List<String>> offers = new HashMap<>();

    ChatModule(BackendServer server) {
        this.server = server;
    }

    JsonObject handle(String method, String path, String contentType, String raw, Session session) {
        if (path == null || !path.contains("intercom/")) return null;
        if (session == null) return error(CODE_LOGOUT, "Not logged in: missing or unknown token");
        String rest = path.substring(path.indexOf("intercom/") + "intercom/".length());
        if ("GET".equals(method) && rest.startsWith("user_id/")) {
            Account account = server.find(URLDecoder.decode(rest.substring("user_id/".length()), StandardCharsets.UTF_8));
            if (account == null) return error(CODE_UNKNOWN_EMAIL, "No account with this e-mail");
            if (account != session.account) return error(CODE_WRONG_CREDENTIALS, "Not your e-mail");
            return ok(chatId(account));
        }
        if ("POST".equals(method) && rest.equals("send-to-offers")) {
            Map<String, String> body;
            try {
                body = BackendServer.parseBody(contentType, raw);
            } catch (RuntimeException e) {
                return error(CODE_BAD_REQUEST, "Body is neither JSON nor form-encoded");
            }
            String text = body.get("text");
            Account account = accountsByChatId.get(body.get("user_id"));
            if (account != session.account) return error(CODE_BAD_REQUEST, "Unknown chat user id");
            if (text == null || text.isBlank()) return error(CODE_BAD_REQUEST, "Enter your suggestion");
            offers.computeIfAbsent(account.id, id -> new ArrayList<>()).add(text.trim());
            return okMessage("Thank you! Your suggestion was sent");
        }
        return null;
    }

    String chatId(Account account) {
        return chatIds.computeIfAbsent(account.id, id -> {
            byte[] bytes = new byte[12];
            BackendServer.RANDOM.nextBytes(bytes);
            StringBuilder chatId = new StringBuilder();
            for (byte b : bytes) chatId.append(String.format("%02x", b));
            accountsByChatId.put(chatId.toString(), account);
            return chatId.toString();
        });
    }

    /** The account that has this chat user id, or null. */
    Account account(String chatId) {
        return accountsByChatId.get(chatId);
    }

    /** The improvement suggestions the user has sent, oldest first. */
    public List<String> offers(String email) {
        synchronized (server) {
            Account account = server.find(email);
            return account == null ? List.of() : new ArrayList<>(offers.getOrDefault(account.id, List.of()));
        }
    }
}
