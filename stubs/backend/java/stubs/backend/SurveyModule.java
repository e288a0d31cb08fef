// Stand-in for the app's backend server (the real server can't be had here): the survey (quiz) of the secondary API.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SurveyApi via ServicesApi: GET quiz/active (the first quiz the logged-in user has not answered, or
 * error 991 when none is left) and POST quiz/answer (JSON user_id = the chat user id that
 * intercom/user_id/{email} gives, quiz_id, variants_ids, text; refuses an unknown quiz or variant and
 * a second answer). Answers are kept in memory. Returns null for a path it does not serve.
 */
final class SurveyModule {

    static final int CODE_NO_ACTIVE_QUIZ = 991;

    private final List<Map<String, Object>> quizzes = new ArrayList<>();
    /** Chat user id → ids of the quizzes answered. */
    private final Map<String, Set<Integer>> answered = new HashMap<>();
    private final List<Map<String, Object>> answers = new ArrayList<>();

    SurveyModule() {
        addQuiz("How do you like the app?", "Pick what fits best",
            "Everything works", "Transfers are slow", "Something else");
    }

    synchronized int addQuiz(String name, String description, String... variants) {
        int id = quizzes.size() + 1;
        List<Map<String, Object>> items = new ArrayList<>();
        for (String text : variants) {
            Map<String, Object> variant = new LinkedHashMap<>();
            variant.put("id", id * 100 + items.size() + 1);
            variant.put("text", text);
            items.add(variant);
        }
        Map<String, Object> quiz = new LinkedHashMap<>();
        quiz.put("id", id);
        quiz.put("name", name);
        quiz.put("description", description);
        quiz.put("variants", items);
        quizzes.add(quiz);
        return id;
    }

    /** userId: the chat user id of the logged-in caller (null when not logged in). */
    synchronized JsonObject handle(String method, String path, String body, String userId) {
        if (path == null) return null;
        if (path.endsWith("/quiz/active") && "GET".equals(method)) {
            Set<Integer> done = answered.getOrDefault(userId, Set.of());
            for (Map<String, Object> quiz : quizzes) {
                if (!done.contains((Integer) quiz.get("id"))) return ok(quiz);
            }
            return error(CODE_NO_ACTIVE_QUIZ, "No active survey");
        }
        if (path.endsWith("/quiz/answer") && "POST".equals(method)) return answer(body);
        return null;
    }

    private JsonObject answer(String body) {
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Body is not JSON");
        }
        if (!json.has("user_id") || json.get("user_id").isJsonNull() || !json.has("quiz_id")) {
            return error(CODE_BAD_REQUEST, "user_id and quiz_id are required");
        }
        String userId = json.get("user_id").getAsString();
        int quizId = json.get("quiz_id").getAsInt();
        Map<String, Object> quiz = quizId >= 1 && quizId <= quizzes.size() ? quizzes.get(quizId - 1) : null;
        if (quiz == null) return error(CODE_BAD_REQUEST, "No quiz " + quizId);
        Set<Integer> known = new HashSet<>();
        for (Object variant : (List<?>) quiz.get("variants")) known.add((Integer) ((Map<?, ?>) variant).get("id"));
        List<Integer> chosen = new ArrayList<>();
        if (json.has("variants_ids") && json.get("variants_ids").isJsonArray()) {
            for (JsonElement id : json.getAsJsonArray("variants_ids")) chosen.add(id.getAsInt());
        }
        if (chosen.isEmpty()) return error(CODE_BAD_REQUEST, "Choose at least one answer");
        for (int id : chosen) {
            if (!known.contains(id)) return error(CODE_BAD_REQUEST, "No answer " + id + " in quiz " + quizId);
        }
        if (!answered.computeIfAbsent(userId, k -> new HashSet<>()).add(quizId)) {
            return error(CODE_BAD_REQUEST, "Quiz " + quizId + " is already answered");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user_id", userId);
        answer.put("quiz_id", quizId);
        answer.put("variants_ids", chosen);
        answer.put("text", json.has("text") && !json.get("text").isJsonNull() ? json.get("text").getAsString() : null);
        answers.add(answer);
        return ok(null);
    }
}
