// Stand-in for the app's backend server (the real server can't be had here).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-memory backend on 127.0.0.1. Every module is a POST path; the body's "operation" field
 * ("information" for the info module) picks the operation, and every reply is the BaseResponse
 * envelope {data, operation, status, message, mess, error{code, text}, is2faVerified,
 * needKYCLevel}. Errors are sent with HTTP 200 and status 0, as the app's ApiErrorInterceptor
 * reads the envelope, not the HTTP status. Any path prefix is accepted: the path is matched on
 * its ending module name, so "/api/v2/user", "/user" and "/x/y/user/" all reach the user module.
 */
public final class BackendServer {

    // Codes the app's ApiErrorInterceptor acts on.
    public static final int CODE_ACCOUNT_DELETED = 423;
    public static final int CODE_LOGOUT = 1000;
    public static final int CODE_MAIL_VERIFICATION = 1010;
    public static final int CODE_NEED_KYC = 765;
    public static final int CODE_NO_CARD = 721;
    public static final int CODE_VERIFICATION_NEEDED = 577;
    // Codes of this stand-in (the app shows their text through DefaultThrowable).
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_WRONG_CREDENTIALS = 401;
    public static final int CODE_WRONG_CODE = 403;
    public static final int CODE_UNKNOWN_OPERATION = 404;
    public static final int CODE_CONFLICT = 409;
    public static final int CODE_UNKNOWN_EMAIL = 410;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** Longest first, so "auth/newlogin" wins over a shorter name it ends with. */
    private static final String[] MODULES = {
        "auth/newlogin", "auth/reg", "reset/pass", "purchase", "accounts", "deposit",
        "logout", "info", "user", "loan", "card"
    };
    private static final Set<String> OPEN_MODULES = Set.of("auth/newlogin", "auth/reg", "reset/pass", "info");
    /** Operations a user whose e-mail is not yet verified may call. */
    private static final Set<String> ALLOWED_BEFORE_MAIL_CHECK = Set.of("logout", "userEmailVerifyCode",
        "userResendCode", "userSavePushToken", "userSetLang", "userDeleteAccount", "userGetServices", "user2faVerified");
    /** Operations a session waiting for its 2FA code may call. */
    private static final Set<String> ALLOWED_BEFORE_2FA = Set.of("logout", "user2faVerified");

    /** One registered user. */
    static final class Account {
        int id;
        String name;
        String email;
        String password;
        String lang = "en";
        int langVersion = 1;
        boolean mailVerified;
        boolean deleted;
        int kycLevel;
        String verificationCode;
        String totpSecret;        // set while 2FA is on
        String pendingTotpSecret; // handed out by userTurn2FA(on), waiting for userActivate2FA
        String pushToken;
        int resetRequests;
    }

    /** One access token. */
    static final class Session {
        final String token;
        final Account account;
        boolean twoFaPassed;

        Session(String token, Account account, boolean twoFaPassed) {
            this.token = token;
            this.account = account;
            this.twoFaPassed = twoFaPassed;
        }
    }

    /** One parsed request. session is null for the open modules or a missing/unknown token. */
    static final class Call {
        final String module;
        final String operation;
        final Map<String, String> body;
        final Session session;

        Call(String module, String operation, Map<String, String> body, Session session) {
            this.module = module;
            this.operation = operation;
            this.body = body;
            this.session = session;
        }

        String get(String field) {
            String value = body.get(field);
            return value == null ? null : value.trim();
        }
    }

    final Map<String, Account> accountsByEmail = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final UserModule userModule = new UserModule(this);
    private final InfoModule infoModule = new InfoModule();
    private final HelpModule helpModule = new HelpModule();
    private final SurveyModule surveyModule = new SurveyModule();
    final PurchaseModule purchaseModule = new PurchaseModule(this);
    public final CardModule cards = new CardModule();
    private final HomeModule homeModule = new HomeModule(cards);
    public final AccountModule accountModule = new AccountModule(homeModule);
    private final UserWithdrawModule userWithdrawModule = new UserWithdrawModule(homeModule);
    public final ProfileModule profile = new ProfileModule(this);
    public final ChatModule chat = new ChatModule(this);
    public final SnsModule sns = new SnsModule(this);
    public final JetModule jets = new JetModule(chat);
    com.sun.net.httpserver.Headers clientHeaders;
    String clientIp;
    private final DepositModule depositModule = new DepositModule(homeModule);
    private final LoanModule loanModule = new LoanModule(homeModule);
    private final List<String> received = new ArrayList<>();
    private final Map<String, JsonObject> forcedFailures = new HashMap<>();
    boolean loanEnabled = true;
    boolean depositEnabled = true;
    boolean purchaseEnabled = true;
    private int nextUserId = 1;
    private volatile boolean reachable = true;
    private int throttleSeconds = -1;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendServer start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    /** Runs the stand-in alone: optional args port, then name email password of a verified user. */
    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length >= 4) backend.createUser(args[1], args[2], args[3], true);
        System.out.println("Backend stand-in listening at " + backend.url());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Root URL; the app's primary base URL (pref "network_url") may be this or any path below it. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** false: every request has its connection closed with no reply, so the client gets an IOException. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    public synchronized void createUser(String name, String email, String password, boolean mailVerified) {
        Account account = addAccount(name, email, password, "en");
        account.mailVerified = mailVerified;
    }

    /** The 6-digit e-mail code generated at registration or by userResendCode; null for an unknown e-mail. */
    public synchronized String lastVerificationCode(String email) {
        Account account = find(email);
        return account == null ? null : account.verificationCode;
    }

    /** Turns 2FA on for the user and returns the Base32 TOTP secret. */
    public synchronized String enableTwoFactor(String email) {
        Account account = require(email);
        account.totpSecret = UserModule.newTotpSecret();
        account.pendingTotpSecret = null;
        return account.totpSecret;
    }

    /** The user's live sessions must pass the 2FA code again, as when the server lets a 2FA check expire. */
    public synchronized void requireTwoFactorAgain(String email) {
        Account account = require(email);
        sessions.values().stream().filter(s -> s.account == account).forEach(s -> s.twoFaPassed = false);
    }

    /** The active TOTP secret, else the one waiting for userActivate2FA, else null. */
    public synchronized String totpSecret(String email) {
        Account account = require(email);
        return account.totpSecret != null ? account.totpSecret : account.pendingTotpSecret;
    }

    /** RFC 6238 code (HmacSHA1, 30 s, 6 digits) of a Base32 secret at the given time. */
    public static String totp(String base32Secret, long epochMillis) {
        return UserModule.totp(base32Secret, epochMillis);
    }

    /** KYC level; the User entity gets verified_level = level and verified = level > 0 ? 1 : 0. */
    public synchronized void setKycLevel(String email, int level) {
        require(email).kycLevel = level;
    }

    /**
     * What the server holds on a user: id, name, email, password, lang, lang_v, mailVerified,
     * deleted, kycLevel, twoFactor, pushToken, resetRequests, sessions (live tokens). Null if unknown.
     */
    public synchronized Map<String, Object> userState(String email) {
        Account account = find(email);
        if (account == null) return null;
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("id", account.id);
        state.put("name", account.name);
        state.put("email", account.email);
        state.put("password", account.password);
        state.put("lang", account.lang);
        state.put("lang_v", account.langVersion);
        state.put("mailVerified", account.mailVerified);
        state.put("deleted", account.deleted);
        state.put("kycLevel", account.kycLevel);
        state.put("twoFactor", account.totpSecret != null);
        state.put("pushToken", account.pushToken);
        state.put("resetRequests", account.resetRequests);
        state.put("sessions", sessions.values().stream().filter(s -> s.account == account).count());
        return state;
    }

    /** The user's wallet (accounts, card, loans, deposits, operations), seeded on first use. */
    public synchronized HomeModule.Wallet wallet(String email) {
        return homeModule.wallet(require(email));
    }

    /** Feature toggles returned by userGetServices. */
    public synchronized void setFeatureToggles(boolean loan, boolean deposit, boolean purchase) {
        loanEnabled = loan;
        depositEnabled = deposit;
        purchaseEnabled = purchase;
    }

    /** Adds or replaces a translation returned by getTranslation (theme "deposits"). */
    public synchronized void putTranslation(String lang, String key, String value) {
        infoModule.putTranslation(lang, key, value);
    }

    /** Adds a message returned by getInformation. */
    public synchronized void addInfoMessage(String header, String text) {
        infoModule.addMessage(header, text);
    }

    public synchronized void clearInfoMessages() {
        infoModule.clearMessages();
    }

    /** The next request for this operation (or module path, e.g. "auth/newlogin") fails with this code. */
    public synchronized void failNext(String operation, int code, String text) {
        forcedFailures.put(operation, error(code, text));
    }

    /** The next request gets HTTP 429 with "Retry-After: seconds". */
    public synchronized void throttleNext(int retryAfterSeconds) {
        throttleSeconds = retryAfterSeconds;
    }

    /** "module:operation" of every request received so far, oldest first. */
    public synchronized List<String> receivedOperations() {
        return new ArrayList<>(received);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!reachable) return; // closing without headers drops the connection
            String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String module = moduleOf(exchange.getRequestURI().getPath());
            int httpStatus = 200;
            JsonObject reply;
            String page;
            synchronized (this) {
                page = exchange.getRequestURI().getPath().contains("/pay/") ? purchaseModule.paymentPage(exchange.getRequestURI().getPath()) : null;
            }
            if (page != null) {
                byte[] html = page.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, html.length);
                exchange.getResponseBody().write(html);
                return;
            }
            synchronized (this) {
                clientHeaders = exchange.getRequestHeaders();
                clientIp = exchange.getRemoteAddress().getAddress().getHostAddress();
                if (throttleSeconds >= 0) {
                    exchange.getResponseHeaders().add("Retry-After", String.valueOf(throttleSeconds));
                    throttleSeconds = -1;
                    // A rate limiter answers before the API: plain text, no envelope.
                    httpStatus = 429;
                    reply = null;
                } else if (module == null && (reply = helpModule.handle(exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery())) != null) {
                    received.add("library:" + exchange.getRequestURI().getPath());
                } else if (module == null && (reply = chat.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), raw,
                        sessionOf(exchange.getRequestHeaders().getFirst("Authorization")))) != null) {
                    received.add("chat:" + exchange.getRequestURI().getPath());
                } else if (module == null && (reply = jets.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), raw)) != null) {
                    received.add("jets:" + exchange.getRequestURI().getPath());
                } else if (exchange.getRequestURI().getPath().endsWith("/stories") && "GET".equals(exchange.getRequestMethod())) {
                    reply = homeModule.stories(exchange.getRequestHeaders().getFirst("userId"), this);
                } else if (module == null && ((reply = homeModule.story(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), raw,
                        exchange.getRequestHeaders().getFirst("userId"), this)) != null
                        || (reply = surveyModule.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), raw,
                            chatUserOf(exchange.getRequestHeaders().getFirst("Authorization")))) != null)) {
                    received.add("secondary:" + exchange.getRequestURI().getPath());
                } else if (module == null && (reply = sns.handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), raw, exchange.getRequestHeaders().getFirst("X-Access-Token"))) != null) {
                    httpStatus = SnsModule.status(reply);
                    received.add("sns:" + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
                } else if (module == null) {
                    httpStatus = 404;
                    reply = error(CODE_UNKNOWN_OPERATION, "Unknown path " + exchange.getRequestURI().getPath()
                        + "; modules: " + String.join(", ", MODULES));
                } else if (!"POST".equals(exchange.getRequestMethod())) {
                    httpStatus = 405;
                    reply = error(CODE_BAD_REQUEST, "Only POST is served, got " + exchange.getRequestMethod());
                } else {
                    reply = dispatch(module, exchange.getRequestHeaders().getFirst("Content-Type"),
                        raw, exchange.getRequestHeaders().getFirst("Authorization"));
                }
            }
            byte[] bytes = (reply == null ? "Too many requests" : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    static String moduleOf(String path) {
        String trimmed = path == null ? "" : path;
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        for (String module : MODULES) {
            if (trimmed.equals("/" + module) || trimmed.endsWith("/" + module)) return module;
        }
        return null;
    }

    private JsonObject dispatch(String module, String contentType, String raw, String authorization) {
        Map<String, String> body;
        try {
            body = parseBody(contentType, raw);
        } catch (RuntimeException e) {
            received.add(module + ":?");
            return error(CODE_BAD_REQUEST, "Body is neither JSON nor form-encoded: " + e.getMessage());
        }
        String operation = operationOf(module, body);
        received.add(module + ":" + operation);
        Session session = sessionOf(authorization);
        JsonObject reply = gateAndRoute(new Call(module, operation, body, session));
        reply.addProperty("operation", operation);
        // A user with 2FA on gets the session's 2FA state on every reply; others get null.
        Session now = session == null ? null : sessions.get(session.token);
        if (now != null && now.account.totpSecret != null
            && (!reply.has("is2faVerified") || reply.get("is2faVerified").isJsonNull())) {
            reply.addProperty("is2faVerified", now.twoFaPassed);
        }
        return reply;
    }

    private static String operationOf(String module, Map<String, String> body) {
        switch (module) {
            case "auth/newlogin": case "auth/reg": case "reset/pass": case "logout":
                return module;
            case "info":
                return body.get("information");
            default:
                return body.get("operation");
        }
    }

    private String chatUserOf(String authorization) {
        Session session = sessionOf(authorization);
        return session == null ? null : chat.chatId(session.account);
    }

    private Session sessionOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return sessions.get(authorization.substring("Bearer ".length()).trim());
    }

    private JsonObject gateAndRoute(Call call) {
        JsonObject forced = forcedFailures.remove(call.operation);
        if (forced != null) return forced;
        if (!OPEN_MODULES.contains(call.module)) {
            if (call.session == null) return error(CODE_LOGOUT, "Not logged in: missing or unknown token");
            Account account = call.session.account;
            if (account.deleted) return error(CODE_ACCOUNT_DELETED, "This account has been deleted");
            if (account.totpSecret != null && !call.session.twoFaPassed
                && !ALLOWED_BEFORE_2FA.contains(call.operation)) {
                JsonObject reply = error(CODE_WRONG_CODE, "Enter the 2FA code first");
                reply.addProperty("is2faVerified", false);
                return reply;
            }
            if (!account.mailVerified && !ALLOWED_BEFORE_MAIL_CHECK.contains(call.operation)) {
                return error(CODE_MAIL_VERIFICATION, "Confirm your e-mail first");
            }
        }
        if (call.operation == null && !call.module.equals("info")) {
            return error(CODE_BAD_REQUEST, "Missing field \"operation\" for module " + call.module);
        }
        JsonObject reply;
        switch (call.module) {
            case "info":
                reply = infoModule.handle(call);
                break;
            case "auth/newlogin": case "auth/reg": case "reset/pass": case "logout": case "user": case "accounts":
                reply = userModule.handle(call);
                break;
            case "purchase":
                reply = purchaseModule.handle(call);
                break;
            case "card": reply = cards.handle(call); break;
            case "deposit": reply = call.session == null ? null : depositModule.handle(call); break;
            case "loan": reply = call.session == null ? null : loanModule.handle(call); break;
            default:
                reply = null;
        }
        if (reply == null && call.session != null) reply = homeModule.handle(call);
        if (reply == null && call.session != null) reply = accountModule.handle(call);
        if (reply == null && call.session != null && call.module.equals("accounts")) reply = purchaseModule.handle(call);
        if (reply == null && call.session != null && call.module.equals("user")) reply = userWithdrawModule.handle(call);
        // The loan repayment goes to "accounts".
        if (reply == null && call.session != null && call.module.equals("accounts")) reply = loanModule.handle(call);
        return reply != null ? reply : unknownOperation(call);
    }

    static JsonObject unknownOperation(Call call) {
        String field = call.module.equals("info") ? "information" : "operation";
        return error(CODE_UNKNOWN_OPERATION, "Unknown " + field + " \"" + call.operation + "\" for module "
            + call.module + " (not served by the backend stand-in)");
    }

    static Map<String, String> parseBody(String contentType, String raw) {
        Map<String, String> body = new LinkedHashMap<>();
        String text = raw == null ? "" : raw.trim();
        if (text.isEmpty()) return body;
        boolean json = (contentType != null && contentType.contains("json")) || text.startsWith("{");
        if (json) {
            JsonObject object = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement value = entry.getValue();
                body.put(entry.getKey(), value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                body.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return body;
    }

    // ---------------------------------------------------------------- envelope and store

    static JsonObject ok(Object data) {
        JsonObject reply = envelope(1);
        reply.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return reply;
    }

    /** A success that asks for verification first: status 1 with needKYCLevel and error 577 (the app's VerificationThrowable). */
    static JsonObject needKyc(int level, String text) {
        JsonObject reply = envelope(1);
        reply.addProperty("needKYCLevel", level);
        JsonObject error = new JsonObject();
        error.addProperty("code", CODE_VERIFICATION_NEEDED);
        error.addProperty("text", text);
        reply.add("error", error);
        return reply;
    }

    static JsonObject okMessage(String message) {
        JsonObject reply = ok(null);
        reply.addProperty("message", message);
        return reply;
    }

    static JsonObject error(int code, String text) {
        JsonObject reply = envelope(0);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("text", text);
        reply.add("error", error);
        return reply;
    }

    private static JsonObject envelope(int status) {
        JsonObject reply = new JsonObject();
        reply.add("data", JsonNull.INSTANCE);
        reply.add("operation", JsonNull.INSTANCE);
        reply.addProperty("status", status);
        reply.add("message", JsonNull.INSTANCE);
        reply.add("mess", JsonNull.INSTANCE);
        reply.add("error", JsonNull.INSTANCE);
        reply.add("is2faVerified", JsonNull.INSTANCE);
        reply.add("needKYCLevel", JsonNull.INSTANCE);
        return reply;
    }

    Account find(String email) {
        return email == null ? null : accountsByEmail.get(email.trim().toLowerCase());
    }

    private Account require(String email) {
        Account account = find(email);
        if (account == null) throw new IllegalArgumentException("No user " + email);
        return account;
    }

    Account addAccount(String name, String email, String password, String lang) {
        String key = email.trim().toLowerCase();
        if (accountsByEmail.containsKey(key)) throw new IllegalArgumentException("E-mail taken: " + email);
        Account account = new Account();
        account.id = nextUserId++;
        account.name = name;
        account.email = email.trim();
        account.password = password;
        if (lang != null && !lang.isBlank()) account.lang = lang;
        account.verificationCode = sixDigits();
        accountsByEmail.put(key, account);
        return account;
    }

    Session openSession(Account account, boolean twoFaPassed) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        Session session = new Session(token.toString(), account, twoFaPassed);
        sessions.put(session.token, session);
        return session;
    }

    static String sixDigits() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}
