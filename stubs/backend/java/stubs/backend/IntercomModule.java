// Stand-in for the app's backend server (the real server can't be had here): the support chat's user lookup of the secondary API.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_UNKNOWN_EMAIL;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * GET intercom/user_id/{email}: the chat user id of a registered user (the survey's answers carry
 * it); an unknown e-mail is refused. Returns null for a path it does not serve.
 */
final class IntercomModule {

    static String chatUserId(BackendServer.Account account) {
        return "chat-" + account.id;
    }

    JsonObject handle(String method, String path, BackendServer server) {
        int at = path == null ? -1 : path.indexOf("/intercom/user_id/");
        if (at < 0 || !"GET".equals(method)) return null;
        String email = URLDecoder.decode(path.substring(at + "/intercom/user_id/".length()), StandardCharsets.UTF_8);
        BackendServer.Account account = server.find(email);
        return account == null ? error(CODE_UNKNOWN_EMAIL, "Unknown e-mail " + email) : ok(chatUserId(account));
    }
}
