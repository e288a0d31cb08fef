// Stand-in for the app's backend server (the real server can't be had here): auth, user and 2FA operations.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_ACCOUNT_DELETED;
import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_CONFLICT;
import static stubs.backend.BackendServer.CODE_UNKNOWN_EMAIL;
import static stubs.backend.BackendServer.CODE_WRONG_CODE;
import static stubs.backend.BackendServer.CODE_WRONG_CREDENTIALS;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.okMessage;

import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Session;

/**
 * Paths auth/reg, auth/newlogin, logout, reset/pass; module "user"; and the 2FA operations of
 * module "accounts" (userTurn2FA, userActivate2FA). Returns null for an operation it does not serve.
 */
final class UserModule {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private final BackendServer server;

    UserModule(BackendServer server) {
        this.server = server;
    }

    JsonObject handle(Call call) {
        switch (call.module) {
            case "auth/reg": return register(call);
            case "auth/newlogin": return login(call);
            case "logout": return logout(call);
            case "reset/pass": return resetPassword(call);
            case "accounts": return accounts(call);
            default: return user(call);
        }
    }

    // ---------------------------------------------------------------- auth

    private JsonObject register(Call call) {
        String name = call.get("name");
        String email = call.get("email");
        String password = call.body.get("password");
        if (name == null || name.isEmpty()) return error(CODE_BAD_REQUEST, "Enter your name");
        if (email == null || !EMAIL.matcher(email).matches()) return error(CODE_BAD_REQUEST, "Enter a valid e-mail");
        if (password == null || password.isBlank()) return error(CODE_BAD_REQUEST, "Enter a password");
        if (server.find(email) != null) return error(CODE_CONFLICT, "This e-mail is already registered");
        Account account = server.addAccount(name, email, password, call.get("lang"));
        Session session = server.openSession(account, true);
        return ok(Map.of("token", session.token));
    }

    private JsonObject login(Call call) {
        Account account = server.find(call.get("email"));
        String password = call.body.get("password");
        if (account == null || password == null || !account.password.equals(password)) {
            if (account != null) server.profile.log(account, "Login", "Wrong e-mail or password");
            return error(CODE_WRONG_CREDENTIALS, "Wrong e-mail or password");
        }
        if (account.deleted) return error(CODE_ACCOUNT_DELETED, "This account has been deleted");
        setLang(account, call.get("lang"));
        boolean twoFactor = account.totpSecret != null;
        Session session = server.openSession(account, !twoFactor);
        server.profile.log(account, "Login", null);
        Map<String, Object> authData = new LinkedHashMap<>();
        authData.put("access_token", session.token);
        authData.put("email", account.email);
        JsonObject reply = ok(authData);
        // AuthData still comes with it: the app keeps the token for the user2faVerified call.
        if (twoFactor) reply.addProperty("is2faVerified", false);
        return reply;
    }

    private JsonObject logout(Call call) {
        server.sessions.remove(call.session.token);
        return okMessage("Logged out");
    }

    private JsonObject resetPassword(Call call) {
        Account account = server.find(call.get("email"));
        if (account == null || account.deleted) return error(CODE_UNKNOWN_EMAIL, "No account with this e-mail");
        account.resetRequests++;
        return okMessage("Password reset instructions were sent to " + account.email);
    }

    // ---------------------------------------------------------------- module "user"

    private JsonObject user(Call call) {
        Account account = call.session.account;
        switch (call.operation) {
            case "userGetParams":
                return ok(userEntity(account));
            case "userEmailVerifyCode": {
                String code = call.get("code");
                if (code == null || code.isEmpty()) return error(CODE_BAD_REQUEST, "Enter the code");
                if (account.mailVerified) return okMessage("E-mail already confirmed");
                if (!code.equals(account.verificationCode)) return error(CODE_WRONG_CODE, "Wrong verification code");
                account.mailVerified = true;
                return okMessage("E-mail confirmed");
            }
            case "userResendCode":
                if (account.mailVerified) return error(CODE_CONFLICT, "E-mail already confirmed");
                account.verificationCode = BackendServer.sixDigits();
                return okMessage("A new code was sent to " + account.email);
            case "userSavePushToken": {
                String token = call.get("token");
                if (token == null || token.isEmpty()) return error(CODE_BAD_REQUEST, "Missing push token");
                account.pushToken = token;
                return okMessage("Push token saved");
            }
            case "userDeleteAccount":
                account.deleted = true;
                return okMessage("Account deleted");
            case "userSSToken": {
                // The identity-verification service's access token for the requested level.
                String level = call.get("level");
                if (level == null || !level.matches("\\d+")) return error(CODE_BAD_REQUEST, "Missing level");
                return ok(Map.of("token", server.sns.issue(account, Integer.parseInt(level))));
            }
            case "user2faVerified": {
                if (account.totpSecret == null) return error(CODE_CONFLICT, "2FA is not on for this account");
                if (!checkTotp(account.totpSecret, call.get("code"))) {
                    JsonObject reply = error(CODE_WRONG_CODE, "Wrong 2FA code");
                    reply.addProperty("is2faVerified", false);
                    return reply;
                }
                call.session.twoFaPassed = true;
                JsonObject reply = okMessage("2FA code accepted");
                reply.addProperty("is2faVerified", true);
                return reply;
            }
            case "userGetServices": {
                Map<String, Object> toggles = new LinkedHashMap<>();
                toggles.put("loan", server.loanEnabled);
                toggles.put("deposit", server.depositEnabled);
                toggles.put("purchase", server.purchaseEnabled);
                return ok(toggles);
            }
            case "userChangeName": {
                String name = call.get("name");
                if (name == null || name.isEmpty()) return error(CODE_BAD_REQUEST, "Enter your name");
                account.name = name;
                return okMessage("Name changed");
            }
            case "userChangePass": {
                String newPassword = call.body.get("new");
                if (!account.password.equals(call.body.get("old"))) {
                    return error(CODE_WRONG_CREDENTIALS, "Wrong current password");
                }
                if (newPassword == null || newPassword.isBlank()) return error(CODE_BAD_REQUEST, "Enter a new password");
                account.password = newPassword;
                return okMessage("Password changed");
            }
            case "userSetLang": {
                String language = call.get("language");
                if (language == null || language.isEmpty()) return error(CODE_BAD_REQUEST, "Missing language");
                setLang(account, language);
                return okMessage("Language set");
            }
            default:
                return server.profile.handle(call);
        }
    }

    /** The User entity: id, name, email, lang, lang_v, verified (KYC passed 0/1), phone, verified_level. */
    static Map<String, Object> userEntity(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("name", account.name);
        user.put("email", account.email);
        user.put("lang", account.lang);
        user.put("lang_v", account.langVersion);
        user.put("verified", account.kycLevel > 0 ? 1 : 0);
        user.put("phone", null);
        user.put("verified_level", account.kycLevel);
        return user;
    }

    /** A new language bumps lang_v, which tells the app to fetch translations again. */
    private static void setLang(Account account, String lang) {
        if (lang == null || lang.isEmpty() || lang.equals(account.lang)) return;
        account.lang = lang;
        account.langVersion++;
    }

    // ---------------------------------------------------------------- module "accounts" (2FA)

    /** userTurn2FA: on → a new pending key {"2fa_key"}, off → 2FA off. userActivate2FA: key + code switch it on (or off). */
    private JsonObject accounts(Call call) {
        Account account = call.session.account;
        boolean turn2fa = call.operation.equals("userTurn2FA");
        if (!turn2fa && !call.operation.equals("userActivate2FA")) return null;
        boolean on = "on".equals(call.get("turn"));
        if (!on && !"off".equals(call.get("turn"))) return error(CODE_BAD_REQUEST, "Field \"turn\" must be on or off");
        if (on && account.totpSecret != null) return error(CODE_CONFLICT, "2FA is already on");
        if (turn2fa) {
            account.pendingTotpSecret = on ? newTotpSecret() : null;
            if (!on) account.totpSecret = null;
            Map<String, Object> twoFa = new LinkedHashMap<>();
            twoFa.put("2fa_key", account.pendingTotpSecret);
            return ok(twoFa);
        }
        String secret = on ? account.pendingTotpSecret : account.totpSecret;
        if (secret == null) return error(CODE_CONFLICT, on ? "Ask for a key first (userTurn2FA on)" : "2FA is not on");
        if (on && !secret.equals(call.get("key"))) return error(CODE_BAD_REQUEST, "The key does not match");
        if (!checkTotp(secret, call.get("code"))) return error(CODE_WRONG_CODE, "Wrong 2FA code");
        account.totpSecret = on ? secret : null;
        account.pendingTotpSecret = null;
        call.session.twoFaPassed = true;
        return okMessage(on ? "2FA is on" : "2FA is off");
    }

    // ---------------------------------------------------------------- TOTP (RFC 6238) and Base32

    static String newTotpSecret() {
        byte[] bytes = new byte[20];
        BackendServer.RANDOM.nextBytes(bytes);
        return base32(bytes);
    }

    /** Accepts the code of the current 30 s step and of one step either side (clock drift). */
    static boolean checkTotp(String secret, String code) {
        if (code == null || !code.matches("\\d{6}")) return false;
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (totp(secret, now + step * 30_000L).equals(code)) return true;
        }
        return false;
    }

    static String totp(String base32Secret, long epochMillis) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(base32Secret), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(epochMillis / 1000 / 30).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%06d", binary % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String base32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : bytes) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) out.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return out.toString();
    }

    static byte[] unbase32(String text) {
        String clean = text.replace("=", "").replace(" ", "").toUpperCase();
        ByteBuffer out = ByteBuffer.allocate(clean.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : clean.toCharArray()) {
            int value = BASE32.indexOf(c);
            if (value < 0) throw new IllegalArgumentException("Not Base32: " + c);
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                out.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        return out.array();
    }
}
