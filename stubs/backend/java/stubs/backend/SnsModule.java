// Stand-in for the identity-verification service (a third-party service that can't be had here):
// the REST paths the verification SDK calls under resources/ (SnsApi, ServiceLoggerApi).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.backend.BackendServer.Account;

/**
 * The verification service. userSSToken issues an access token for a user and a level; every
 * request carries it in X-Access-Token, and an unknown token is refused with 401. msdkInit makes
 * the token's user an applicant (one per user) on the level's flow ("level-N") and answers the SDK's
 * configuration; the applicant keeps its required documents (the level's document sets), language,
 * contacts, accepted agreement, the document sets whose files it holds (requiredIdDocsStatus: null for
 * a set not yet submitted) and review (status init, pending once every set is submitted, until the
 * service reviews it); levels past
 * the last document set have no flow. A contact (e-mail, phone) becomes the applicant's once the code
 * sent to it comes back (verificationCodes). Files for the questionnaire's file items (info/idDoc of the
 * QUESTIONNAIRE set) are kept under their image ids until deleted (DELETE info/idDoc/{imageId}). Flows may also ask for the applicant data (done once
 * every required field has a value), a confirmed phone or e-mail (done once its code came back) and a
 * video selfie (an MP4 clip instead of the selfie photo). The SDK's log entries are kept per user. Errors are
 * the service's error body {description, code, correlationId, errorCode, errorName} with that HTTP
 * code. Returns null for a path it does not serve.
 */
public final class SnsModule {

    /** The document sets each level asks for, in order: level N asks for the first N + 1. */
    private static final String[] DOC_SETS = {"IDENTITY", "SELFIE", "PROOF_OF_RESIDENCE"};
    private static final Map<String, List<String>> DOC_TYPES = Map.of(
        "IDENTITY", List.of("PASSPORT", "ID_CARD", "DRIVERS"),
        "SELFIE", List.of("SELFIE"),
        "PROOF_OF_RESIDENCE", List.of("UTILITY_BILL"));

    /** The countries the service knows: name, phone country code and the phone number masks (# a digit). */
    private static final String[][] COUNTRIES = {
        {"DEU", "Germany", "49", "### #######", "### ########"},
        {"GBR", "United Kingdom", "44", "#### ######"},
        {"USA", "United States", "1", "(###) ###-####"}};

    /**
     * The texts the service sends (msdk/i18n) in English, the language it falls back to: the steps' titles and the
     * capture steps' intros (sns_step_<step>_title, sns_step_<step>_<scene>_intro), the applicant status screen's, and the
     * names of the ID document types the selector offers (sns_iddoc_type_<type>).
     */
    private static final String[][] TEXTS = {
        {"sns_step_APPLICANT_DATA_title", "Personal information"},
        {"sns_step_PHONE_VERIFICATION_title", "Phone number"},
        {"sns_step_EMAIL_VERIFICATION_title", "E-mail address"},
        {"sns_step_QUESTIONNAIRE_title", "Questionnaire"},
        {"sns_step_IDENTITY_title", "Identity document"},
        {"sns_step_IDENTITY_scan_intro", "Take a photo of your passport, ID card or driving licence. The whole document must be in the frame, in good light and without glare."},
        {"sns_step_SELFIE_title", "Selfie"},
        {"sns_step_SELFIE_selfie_intro", "Take a selfie: hold the phone at eye level and look straight at the camera, with nothing covering your face."},
        {"sns_step_PROOF_OF_RESIDENCE_title", "Proof of residence"},
        {"sns_step_PROOF_OF_RESIDENCE_scan_intro", "Take a photo of a utility bill with your name and address, issued in the last three months."},
        {"sns_step_defaults_prompt", "Not sent yet"},
        {"sns_iddoc_type_PASSPORT", "Passport"},
        {"sns_iddoc_type_ID_CARD", "ID card"},
        {"sns_iddoc_type_DRIVERS", "Driving licence"},
        {"sns_iddoc_status_submitted", "Sent"},
        {"sns_iddoc_status_reviewing", "Being checked"},
        {"sns_status_INITIAL_title", "Verify your identity"},
        {"sns_status_INITIAL_subtitle", "It takes a few minutes: go through the steps below."},
        {"sns_status_INITIAL_footerHtml", "Your data is sent securely and used only to verify your identity."},
        {"sns_status_INITIAL_action_continue", "Continue"},
        {"sns_status_INCOMPLETE_title", "Verification not finished"},
        {"sns_status_INCOMPLETE_subtitle", "Some steps are still missing. Continue to finish them."},
        {"sns_status_INCOMPLETE_footerHtml", "Your data is sent securely and used only to verify your identity."},
        {"sns_status_PENDING_title", "Verification in progress"},
        {"sns_status_PENDING_subtitle", "We are checking your documents. This usually takes a few minutes."},
        {"sns_status_PENDING_footerHtml", "You can close this screen: we will let you know the result."},
        {"sns_status_APPROVED_title", "Verification complete"},
        {"sns_status_APPROVED_subtitle", "Your identity has been verified."},
        {"sns_status_APPROVED_footerHtml", "Thank you! You can close this screen."},
        {"sns_status_REJECT_title", "Some documents were not accepted"},
        {"sns_status_REJECT_subtitle", "Check the comments and send the documents again."},
        {"sns_status_REJECT_footerHtml", "If you have a question, contact support."},
        {"sns_status_FINAL_REJECT_subtitle", "We could not verify your identity"},
        {"sns_status_FINAL_REJECT_footerHtml", "If you think this is a mistake, contact support."}};

    static final class Grant {
        final Account account;
        final int level;

        Grant(Account account, int level) {
            this.account = account;
            this.level = level;
        }
    }

    static final class Applicant {
        final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        final Account account;
        final String createdAt = Instant.now().toString();
        int level;
        String lang;
        String email;
        String phone;
        JsonObject agreement;
        final JsonObject info = new JsonObject();
        final Map<String, String> metadata = new LinkedHashMap<>();
        String reviewStatus = "init";
        String reviewAnswer;
        String rejectType;
        String moderationComment;
        /** The document sets whose files the service holds. */
        final List<String> submitted = new ArrayList<>();
        /** The document sets the last review answered; a set sent again after it waits for the next review. */
        final List<String> reviewed = new ArrayList<>();
        /** The images uploaded per document set (info/idDoc) and side (idDocSubType; "" for none), the last one of each. */
        final Map<String, Map<String, byte[]>> files = new HashMap<>();
        /** The document type of each set's last image (info/idDoc's idDocType). */
        final Map<String, String> fileTypes = new HashMap<>();
        /** The issuing country of each set's last image (info/idDoc's country; "" when none was given). */
        final Map<String, String> fileCountries = new HashMap<>();
        /** The videos uploaded per document set (the video selfie's clip), the last one of each. */
        final Map<String, byte[]> videos = new HashMap<>();
        /** The MRZ text the service read off each set's document photo (the chip's access key comes from it). */
        final Map<String, String> mrz = new HashMap<>();
        /** The passport chip's files per document set (info/idDoc/mrtd), the last read of each. */
        final Map<String, JsonArray> chips = new HashMap<>();
        /** The files uploaded for the questionnaire's file items, by image id, until they are deleted. */
        final Map<String, byte[]> questionnaireFiles = new LinkedHashMap<>();
        /** The questionnaires the applicant answered: {id, sections: {section: {items: {item: {value, values}}}}}. */
        final JsonArray questionnaires = new JsonArray();
        /** The kinds of contact ("email", "phone") whose code the applicant sent back. */
        final java.util.Set<String> confirmed = new java.util.HashSet<>();

        Applicant(Account account) {
            this.account = account;
        }
    }

    /** A confirmation code sent to an applicant's contact: the request as answered, and the code. */
    static final class CodeRequest {
        final Applicant applicant;
        final JsonObject reply;
        final String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));

        CodeRequest(Applicant applicant, JsonObject reply) {
            this.applicant = applicant;
            this.reply = reply;
        }
    }

    private final BackendServer server;
    private final Map<String, CodeRequest> codeRequests = new LinkedHashMap<>();
    private final Map<String, Grant> tokens = new HashMap<>();
    private final Map<Integer, Applicant> applicants = new HashMap<>();
    private final Map<Integer, List<JsonObject>> logs = new HashMap<>();
    private final Map<String, Map<String, String>> strings = new HashMap<>();
    private final Map<String, Object> clientSettings = new LinkedHashMap<>();
    private JsonArray applicantDataFields;
    private JsonArray applicantDataCustomFields;
    /** The questionnaire every flow asks for (QUESTIONNAIRE step), or null. */
    private JsonObject questionnaire;
    private String agreementText = "I agree to the processing of my personal data for identity verification.";
    /** The contact steps every flow asks for after the applicant data (PHONE_VERIFICATION, EMAIL_VERIFICATION). */
    private final List<String> contactSteps = new ArrayList<>();
    /** The selfie step asks for a video (videoRequired "enabled") instead of a photo. */
    private boolean videoSelfie;

    SnsModule(BackendServer server) {
        this.server = server;
        for (String[] text : TEXTS) putString("en", text[0], text[1]);
    }

    /** userSSToken: a new access token for the user and level. */
    synchronized String issue(Account account, int level) {
        String token = "sns-" + UUID.randomUUID();
        tokens.put(token, new Grant(account, level));
        return token;
    }

    public synchronized void putString(String lang, String key, String value) {
        strings.computeIfAbsent(lang, l -> new LinkedHashMap<>()).put(key, value);
    }

    public synchronized void putClientSetting(String key, Object value) {
        clientSettings.put(key, value);
    }

    /**
     * Every flow starts with the applicant-data step (APPLICANT_DATA) asking for these standard fields
     * and custom fields ({name, required, label}: the label the form shows); null removes the step.
     */
    public synchronized void setApplicantDataFields(JsonArray fields, JsonArray customFields) {
        applicantDataFields = fields;
        applicantDataCustomFields = customFields;
    }

    /**
     * Every flow asks for this questionnaire ({id, title, desc, sections: [{id, title, condition,
     * items: [{id, title, type, required, format, condition, options: [{value, title}]}]}]}) after
     * the applicant-data step; null removes the step.
     */
    public synchronized void setQuestionnaire(JsonObject definition) {
        questionnaire = definition;
    }

    /**
     * Every flow asks for the applicant's phone, e-mail or both to be confirmed with a code (the
     * PHONE_VERIFICATION, EMAIL_VERIFICATION steps, after the applicant-data step); the step is done
     * once the code sent to that kind of contact came back.
     */
    public synchronized void setContactSteps(boolean phone, boolean email) {
        contactSteps.clear();
        if (phone) contactSteps.add("PHONE_VERIFICATION");
        if (email) contactSteps.add("EMAIL_VERIFICATION");
    }

    /** The selfie step asks for a video clip (an MP4 file) of the user reading a phrase, or a photo. */
    public synchronized void setVideoSelfie(boolean video) {
        videoSelfie = video;
    }

    /** The last video the user uploaded for a document set, or null. */
    public synchronized byte[] video(String email, String docSet) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : applicant.videos.get(docSet);
    }

    public synchronized void setAgreementText(String text) {
        agreementText = text;
    }

    /** The service's review of the user's applicant: status, and for "completed" the answer. */
    public synchronized void review(String email, String status, String answer, String rejectType, String comment) {
        Applicant applicant = applicants.get(server.find(email).id);
        if (applicant == null) throw new IllegalStateException("No applicant for " + email);
        applicant.reviewStatus = status;
        applicant.reviewAnswer = answer;
        applicant.rejectType = rejectType;
        applicant.moderationComment = comment;
        applicant.reviewed.clear();
        applicant.reviewed.addAll(applicant.submitted);
    }

    /** The service read the MRZ text (number, birth and expiry dates with their check digits) off the photo of the user's document of a set. */
    public synchronized void readMrz(String email, String docSet, String text) {
        Applicant applicant = applicants.get(server.find(email).id);
        if (applicant == null) throw new IllegalStateException("No applicant for " + email);
        applicant.mrz.put(docSet, text);
    }

    /**
     * The user's files of a document set reached the service (what the SDK's capture screens upload):
     * once every required set is there, the applicant waits for review (status pending).
     */
    public synchronized void submit(String email, String docSet) {
        Applicant applicant = applicants.get(server.find(email).id);
        if (applicant == null) throw new IllegalStateException("No applicant for " + email);
        if (!applicant.submitted.contains(docSet)) applicant.submitted.add(docSet);
        boolean all = true;
        for (int i = 0; i <= applicant.level && i < DOC_SETS.length; i++) all &= applicant.submitted.contains(DOC_SETS[i]);
        if (all && applicant.reviewStatus.equals("init")) applicant.reviewStatus = "pending";
        // After a RETRY answer, once every set it answered was sent again, the applicant waits for review again.
        if (applicant.reviewed.remove(docSet) && applicant.reviewed.isEmpty() && "RETRY".equals(applicant.rejectType)) {
            review(email, "pending", null, null, null);
        }
    }

    /** The image of the first side the user uploaded for a document set, or null. */
    public synchronized byte[] file(String email, String docSet) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : applicant.files.getOrDefault(docSet, Map.of()).values().stream().findFirst().orElse(null);
    }

    /** The last image the user uploaded for a side (FRONT_SIDE, BACK_SIDE) of a document set, or null. */
    public synchronized byte[] file(String email, String docSet, String side) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : applicant.files.getOrDefault(docSet, Map.of()).get(side);
    }

    /** The document type of the last image the user uploaded for a document set, or null. */
    public synchronized String fileType(String email, String docSet) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : applicant.fileTypes.get(docSet);
    }

    /** The country of the last image the user uploaded for a document set, or null. */
    public synchronized String fileCountry(String email, String docSet) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : applicant.fileCountries.get(docSet);
    }

    /**
     * An image of a document set the applicant's level requires (base64 in "content"): a JPEG of a
     * type of that set is kept as the file of its side and the set counts as submitted; the answer names
     * the new image's id and, where the service read the document's MRZ text, that text (the chip's seed).
     */
    private JsonObject uploadIdDoc(Applicant applicant, JsonObject body) {
        String set = string(body, "idDocSetType");
        if ("QUESTIONNAIRE".equals(set) && questionnaire != null) return questionnaireFile(applicant, body);
        int index = List.of(DOC_SETS).indexOf(set);
        if (index < 0 || index > applicant.level) return fail(400, "Not a required document set: " + set, "badRequest");
        String type = string(body, "idDocType");
        if (!DOC_TYPES.get(set).contains(type)) return fail(400, "Not a document type of " + set + ": " + type, "badRequest");
        byte[] image;
        try {
            image = java.util.Base64.getDecoder().decode(String.valueOf(string(body, "content")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (set.equals("SELFIE") && videoSelfie) {
            // The video selfie's clip: an MP4 file (its first box is "ftyp").
            if (image.length < 8 || !new String(image, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")) return fail(400, "Not an MP4 video", "badRequest");
            applicant.videos.put(set, image);
            submit(applicant.account.email, set);
            JsonObject reply = new JsonObject();
            reply.addProperty("idDocSetType", set);
            reply.addProperty("idDocType", type);
            reply.addProperty("size", image.length);
            return reply;
        }
        if (image.length < 3 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8 || (image[2] & 0xff) != 0xff) {
            return fail(400, "Not a JPEG image", "badRequest");
        }
        applicant.files.computeIfAbsent(set, s -> new LinkedHashMap<>()).put(java.util.Objects.toString(string(body, "idDocSubType"), ""), image);
        applicant.fileTypes.put(set, type);
        applicant.fileCountries.put(set, body.has("country") ? string(body, "country") : "");
        submit(applicant.account.email, set);
        JsonObject reply = new JsonObject();
        reply.addProperty("idDocSetType", set);
        reply.addProperty("idDocType", type);
        reply.addProperty("size", image.length);
        reply.addProperty("imageId", UUID.randomUUID().toString());
        reply.addProperty("mrtdSeed", applicant.mrz.get(set));
        return reply;
    }

    /** A file for the questionnaire (base64 in "content"): kept under a new image id, which the answer names. */
    private JsonObject questionnaireFile(Applicant applicant, JsonObject body) {
        byte[] file;
        try {
            file = java.util.Base64.getDecoder().decode(String.valueOf(string(body, "content")));
        } catch (IllegalArgumentException e) {
            return fail(400, "The file is not Base64", "badRequest");
        }
        if (file.length == 0) return fail(400, "The file is empty", "badRequest");
        String imageId = UUID.randomUUID().toString();
        applicant.questionnaireFiles.put(imageId, file);
        JsonObject reply = new JsonObject();
        reply.addProperty("idDocSetType", "QUESTIONNAIRE");
        reply.addProperty("size", file.length);
        reply.addProperty("imageId", imageId);
        return reply;
    }

    /** The image ids of the files the user's applicant holds for the questionnaire, in upload order. */
    public synchronized List<String> questionnaireFiles(String email) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? List.of() : new ArrayList<>(applicant.questionnaireFiles.keySet());
    }

    /**
     * A passport chip's files as the SDK read them (EF.COM, EF.SOD, then the data groups, each Base64), for a
     * document set the applicant has uploaded: kept with the set; resultCode 1 when COM and SOD are there.
     */
    private JsonObject chipData(Applicant applicant, JsonObject body) {
        String type = string(body, "idDocType");
        String set = Arrays.stream(DOC_SETS).filter(it -> DOC_TYPES.get(it).contains(type)).findFirst().orElse(null);
        JsonArray data = body.has("data") && body.get("data").isJsonArray() ? body.getAsJsonArray("data") : new JsonArray();
        for (JsonElement file : data) {
            try {
                java.util.Base64.getDecoder().decode(file.getAsString());
            } catch (IllegalArgumentException e) {
                return fail(400, "A chip file is not Base64", "badRequest");
            }
        }
        if (set == null || !applicant.files.containsKey(set)) return fail(400, "No document image for the chip data", "badRequest");
        applicant.chips.put(set, data);
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", data.size() >= 2 ? 1 : 0);
        return reply;
    }

    /** The applicant of the account as the SDK reads it, or null. */
    public synchronized JsonObject applicantOf(String email) {
        Applicant applicant = applicants.get(server.find(email).id);
        return applicant == null ? null : json(applicant);
    }

    /** The code last sent to the user's contact (what the e-mail or SMS holds), or null. */
    public synchronized String sentCode(String email) {
        Applicant applicant = applicants.get(server.find(email).id);
        String code = null;
        for (CodeRequest request : codeRequests.values()) if (request.applicant == applicant) code = request.code;
        return code;
    }

    /** The log entries the SDK sent for the user (serviceLogger), oldest first. */
    public synchronized List<JsonObject> logs(String email) {
        return new ArrayList<>(logs.getOrDefault(server.find(email).id, List.of()));
    }

    synchronized JsonObject handle(String method, String path, String query, String raw, String token) {
        if (path == null || !path.contains("/resources/")) return null;
        String rest = path.substring(path.indexOf("/resources/") + "/resources/".length());
        Grant grant = token == null ? null : tokens.get(token);
        if (grant == null) return fail(401, "Unauthorized: unknown or missing access token", "unauthorized");
        Map<String, String> params = query(query);
        String lang = params.getOrDefault("lang", "en");
        if ("GET".equals(method) && rest.equals("msdk/i18n")) {
            JsonObject reply = new JsonObject();
            // The English texts stand where the language has none of its own.
            strings.getOrDefault("en", Map.of()).forEach(reply::addProperty);
            strings.getOrDefault(lang, Map.of()).forEach(reply::addProperty);
            return reply;
        }
        if ("GET".equals(method) && rest.equals("sdkIntegrations/-/clientIntegrationSettings")) {
            return BackendServer.GSON.toJsonTree(clientSettings).getAsJsonObject();
        }
        if ("GET".equals(method) && rest.equals("sdkIntegrations/agreement")) {
            JsonObject reply = new JsonObject();
            reply.addProperty("content", agreementText);
            reply.addProperty("source", "msdk");
            JsonArray targets = new JsonArray();
            targets.add("identity");
            reply.add("targets", targets);
            return reply;
        }
        if ("POST".equals(method) && rest.equals("sdkIntegrations/msdkInit")) {
            return init(grant, "level-" + grant.level, lang, body(raw));
        }
        if ("POST".equals(method) && rest.startsWith("sdkIntegrations/flows/") && rest.endsWith("/msdkInit")) {
            String flow = rest.substring("sdkIntegrations/flows/".length(), rest.length() - "/msdkInit".length());
            if (!flow.equals("level-" + grant.level)) return fail(403, "The token is not for flow " + flow, "forbidden");
            return init(grant, flow, lang, new JsonObject());
        }
        if ("GET".equals(method) && rest.startsWith("applicantActions/")) {
            return fail(404, "No such applicant action", "notFound");
        }
        Applicant own = applicants.get(grant.account.id);
        if ("PATCH".equals(method) && rest.equals("applicants")) {
            JsonObject body = body(raw);
            if (own == null || !own.id.equals(string(body, "id"))) return fail(404, "No such applicant", "notFound");
            if (string(body, "lang") != null) {
                own.lang = string(body, "lang");
            } else if (body.has("metadata") || body.has("email") || body.has("phone")) {
                // The applicant's own fields: contacts, metadata, and the contacts named as deleted.
                String email = string(body, "email");
                if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) return fail(400, "Invalid email " + email, "badRequest");
                if (email != null) own.email = email;
                String phone = string(body, "phone");
                if (phone != null && !validPhone(phone)) return fail(400, "Invalid phone " + phone, "badRequest");
                if (phone != null) own.phone = phone;
                JsonArray deleted = body.has("deleted") && body.get("deleted").isJsonArray() ? body.getAsJsonArray("deleted") : new JsonArray();
                for (JsonElement key : deleted) {
                    if (key.getAsString().equals("email")) own.email = "";
                    if (key.getAsString().equals("phone")) own.phone = null;
                }
                if (body.has("metadata") && body.get("metadata").isJsonArray()) {
                    own.metadata.clear();
                    for (JsonElement item : body.getAsJsonArray("metadata")) {
                        own.metadata.put(string(item.getAsJsonObject(), "key"), string(item.getAsJsonObject(), "value"));
                    }
                }
            } else {
                return fail(400, "Missing lang", "badRequest");
            }
            JsonArray items = new JsonArray();
            items.add(json(own));
            JsonObject list = new JsonObject();
            list.add("items", items);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        }
        if ("POST".equals(method) && rest.startsWith("applicants/") && rest.endsWith("/info/idDoc")) {
            if (own == null || !rest.equals("applicants/" + own.id + "/info/idDoc")) return fail(404, "No such applicant", "notFound");
            return uploadIdDoc(own, body(raw));
        }
        if ("POST".equals(method) && rest.startsWith("applicants/") && rest.endsWith("/info/idDoc/mrtd")) {
            if (own == null || !rest.equals("applicants/" + own.id + "/info/idDoc/mrtd")) return fail(404, "No such applicant", "notFound");
            return chipData(own, body(raw));
        }
        if ("DELETE".equals(method) && rest.startsWith("applicants/") && rest.split("/").length == 5) {
            String[] parts = rest.split("/");
            if (own == null || !rest.equals("applicants/" + own.id + "/info/idDoc/" + parts[4])) return fail(404, "No such applicant", "notFound");
            if (own.questionnaireFiles.remove(parts[4]) == null) return fail(404, "No such file " + parts[4], "notFound");
            JsonObject reply = new JsonObject();
            reply.addProperty("imageId", parts[4]);
            return reply;
        }
        if (rest.startsWith("applicants/")) {
            String[] parts = rest.split("/");
            if (own == null || parts.length != 3 || !own.id.equals(parts[1])) return fail(404, "No such applicant", "notFound");
            if ("PATCH".equals(method) && parts[2].equals("fixedInfo")) return patchInfo(own, body(raw));
            if ("GET".equals(method) && parts[2].equals("one")) return json(own);
            if ("POST".equals(method) && parts[2].equals("verificationCodes")) return requestCode(own, body(raw));
            if ("POST".equals(method) && parts[2].equals("questionnaires")) return answer(own, body(raw));
            if ("GET".equals(method) && parts[2].equals("requiredIdDocsStatus")) {
                JsonObject reply = new JsonObject();
                if (applicantDataFields != null) reply.add("APPLICANT_DATA", applicantDataDone(own) ? result(own) : null);
                for (String step : contactSteps) {
                    reply.add(step, own.confirmed.contains(step.equals("PHONE_VERIFICATION") ? "phone" : "email") ? result(own) : null);
                }
                if (questionnaire != null) reply.add("QUESTIONNAIRE", own.submitted.contains("QUESTIONNAIRE") ? result(own) : null);
                for (int i = 0; i <= own.level && i < DOC_SETS.length; i++) {
                    if (!own.submitted.contains(DOC_SETS[i])) {
                        reply.add(DOC_SETS[i], null);
                        continue;
                    }
                    reply.add(DOC_SETS[i], result(own, DOC_SETS[i]));
                }
                return reply;
            }
            if ("POST".equals(method) && parts[2].equals("agreement")) {
                JsonObject agreement = body(raw);
                if (string(agreement, "content") == null) return fail(400, "Missing agreement content", "badRequest");
                agreement.addProperty("createdAt", Instant.now().toString());
                own.agreement = agreement;
                return json(own);
            }
        }
        if ("GET".equals(method) && questionnaire != null && rest.equals("questionnaires/" + string(questionnaire, "id"))) {
            return questionnaire.deepCopy();
        }
        if ("POST".equals(method) && rest.startsWith("serviceLogger/")) {
            JsonObject log = body(raw);
            log.addProperty("type", rest.substring("serviceLogger/".length()));
            logs.computeIfAbsent(grant.account.id, id -> new ArrayList<>()).add(log);
            JsonObject reply = new JsonObject();
            reply.addProperty("ok", 1);
            return reply;
        }
        if ("POST".equals(method) && rest.startsWith("verificationCodes/") && rest.endsWith("/check")) {
            return checkCode(own, rest.split("/")[1], body(raw));
        }
        return fail(404, "Unknown path " + path, "notFound");
    }

    /** A code for the e-mail or phone the body names: a new request, pending until its code is checked. */
    private JsonObject requestCode(Applicant applicant, JsonObject body) {
        String type = string(body, "identifierType");
        String identifier = string(body, "identifier");
        boolean valid = identifier != null && ("email".equals(type)
            ? identifier.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") : "phone".equals(type) && validPhone(identifier));
        if (!valid) return fail(400, "Invalid " + type + " " + identifier, "badRequest");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", UUID.randomUUID().toString());
        reply.addProperty("createdAt", Instant.now().toString());
        reply.addProperty("identifier", identifier);
        reply.addProperty("identifierType", type);
        reply.addProperty("targetType", string(body, "targetType"));
        reply.addProperty("status", "pending");
        reply.addProperty("targetId", applicant.id);
        reply.addProperty("verificationCodeLength", 6);
        reply.addProperty("timeToResendInSec", 60);
        codeRequests.put(string(reply, "id"), new CodeRequest(applicant, reply));
        return reply.deepCopy();
    }

    /** The right code confirms the request once: the contact becomes the applicant's. */
    private JsonObject checkCode(Applicant applicant, String id, JsonObject body) {
        CodeRequest request = codeRequests.get(id);
        if (request == null || request.applicant != applicant) return fail(404, "No such code request", "notFound");
        if (!request.code.equals(string(body, "code"))) return fail(400, "Wrong code", "badRequest");
        codeRequests.remove(id);
        String identifier = string(request.reply, "identifier");
        if ("email".equals(string(request.reply, "identifierType"))) applicant.email = identifier;
        else applicant.phone = identifier;
        applicant.confirmed.add(string(request.reply, "identifierType"));
        request.reply.addProperty("status", "approved");
        return request.reply;
    }

    /** The fields an applicant's info has; an address's parts are kept in its addresses only. */
    private static final java.util.Set<String> INFO_FIELDS = java.util.Set.of("country", "firstName", "lastName", "middleName",
        "legalName", "gender", "dob", "placeOfBirth", "countryOfBirth", "stateOfBirth", "nationality", "addresses");

    /**
     * The applicant's info: the info's fields sent replace those stored (others are no part of it), the
     * ones named in unsetFields go. The address list is patched: an address sent twice is held once.
     */
    private JsonObject patchInfo(Applicant applicant, JsonObject body) {
        JsonElement dob = body.get("dob");
        if (dob != null && !dob.isJsonNull()) {
            try {
                if (!java.time.LocalDate.parse(dob.getAsString()).isBefore(java.time.LocalDate.now())) {
                    return fail(400, "The date of birth must be in the past", "badRequest");
                }
            } catch (java.time.format.DateTimeParseException e) {
                return fail(400, "Invalid date of birth " + dob.getAsString(), "badRequest");
            }
        }
        JsonArray unset = body.has("unsetFields") && body.get("unsetFields").isJsonArray() ? body.getAsJsonArray("unsetFields") : new JsonArray();
        for (JsonElement key : unset) applicant.info.remove(key.getAsString());
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!INFO_FIELDS.contains(field.getKey()) || field.getValue().isJsonNull()) continue;
            JsonElement value = field.getValue();
            if (field.getKey().equals("addresses") && value.isJsonArray()) {
                JsonArray addresses = new JsonArray();
                for (JsonElement address : value.getAsJsonArray()) if (!addresses.contains(address)) addresses.add(address);
                value = addresses;
            }
            applicant.info.add(field.getKey(), value);
        }
        return applicant.info.deepCopy();
    }

    /** A number in one of a known country's masks: +code, then as many digits as a mask has places. */
    private static boolean validPhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        for (String[] country : COUNTRIES) {
            if (!phone.startsWith("+" + country[2]) || !digits.startsWith(country[2])) continue;
            for (int i = 3; i < country.length; i++) {
                if (country[i].chars().filter(c -> c == '#').count() == digits.length() - country[2].length()) return true;
            }
        }
        return false;
    }

    private JsonObject init(Grant grant, String flow, String lang, JsonObject config) {
        if (grant.level >= DOC_SETS.length) return fail(404, "No flow " + flow, "notFound");
        Applicant applicant = applicants.computeIfAbsent(grant.account.id, id -> new Applicant(grant.account));
        applicant.level = grant.level;
        if (applicant.lang == null) applicant.lang = lang;
        if (string(config, "email") != null) applicant.email = string(config, "email");
        if (string(config, "phone") != null) applicant.phone = string(config, "phone");
        JsonObject reply = new JsonObject();
        reply.addProperty("applicantId", applicant.id);
        reply.addProperty("flowName", flow);
        reply.addProperty("flowType", "standalone");
        reply.addProperty("docReaderDisabled", true);
        reply.addProperty("doubleSidedPassport", false);
        JsonObject countries = new JsonObject();
        JsonObject masks = new JsonObject();
        for (String[] country : COUNTRIES) {
            countries.addProperty(country[0], country[1]);
            JsonObject mask = new JsonObject();
            mask.addProperty("countryCode", country[2]);
            JsonArray patterns = new JsonArray();
            for (int i = 3; i < country.length; i++) patterns.add(country[i]);
            mask.add("masks", patterns);
            masks.add(country[0], mask);
        }
        JsonObject genders = new JsonObject();
        genders.addProperty("M", "Male");
        genders.addProperty("F", "Female");
        JsonObject dict = new JsonObject();
        dict.add("countries", countries);
        dict.add("genders", genders);
        reply.add("sdkDict", dict);
        reply.add("phoneCountryCodeWithMasks", masks);
        return reply;
    }

    /**
     * The applicant-data step is done once every required field ({name, required}) has a value: the
     * info's fields, an address's parts (the first address), the contacts, and custom fields in the
     * metadata.
     */
    private boolean applicantDataDone(Applicant applicant) {
        for (JsonElement f : applicantDataFields) {
            JsonObject field = f.getAsJsonObject();
            if (!field.has("required") || !field.get("required").getAsBoolean()) continue;
            String name = string(field, "name");
            String value;
            if ("email".equals(name)) value = applicant.email == null ? applicant.account.email : applicant.email;
            else if ("phone".equals(name)) value = applicant.phone;
            else if (INFO_FIELDS.contains(name)) value = string(applicant.info, name);
            else {
                JsonArray addresses = applicant.info.has("addresses") ? applicant.info.getAsJsonArray("addresses") : new JsonArray();
                value = addresses.size() == 0 ? null : string(addresses.get(0).getAsJsonObject(), name);
            }
            if (value == null || value.isBlank()) return false;
        }
        if (applicantDataCustomFields != null) {
            for (JsonElement f : applicantDataCustomFields) {
                JsonObject field = f.getAsJsonObject();
                if (!field.has("required") || !field.get("required").getAsBoolean()) continue;
                String value = applicant.metadata.get(string(field, "name"));
                if (value == null || value.isBlank()) return false;
            }
        }
        return true;
    }

    private JsonObject json(Applicant applicant) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", applicant.id);
        reply.addProperty("type", "individual");
        reply.addProperty("createdAt", applicant.createdAt);
        reply.addProperty("externalUserId", String.valueOf(applicant.account.id));
        reply.addProperty("lang", applicant.lang);
        reply.addProperty("email", applicant.email == null ? applicant.account.email : applicant.email);
        reply.addProperty("phone", applicant.phone);
        reply.add("agreement", applicant.agreement);
        reply.add("info", applicant.info.deepCopy());
        JsonArray metadata = new JsonArray();
        applicant.metadata.forEach((key, value) -> {
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            item.addProperty("value", value);
            metadata.add(item);
        });
        reply.add("metadata", metadata);
        JsonArray docSets = new JsonArray();
        if (applicantDataFields != null) {
            JsonObject set = new JsonObject();
            set.addProperty("idDocSetType", "APPLICANT_DATA");
            set.add("types", new JsonArray());
            set.add("sides", new JsonArray());
            set.add("fields", applicantDataFields);
            set.add("customField", applicantDataCustomFields);
            docSets.add(set);
        }
        for (String step : contactSteps) {
            JsonObject set = new JsonObject();
            set.addProperty("idDocSetType", step);
            set.add("types", new JsonArray());
            set.add("sides", new JsonArray());
            docSets.add(set);
        }
        if (questionnaire != null) {
            JsonObject set = new JsonObject();
            set.addProperty("idDocSetType", "QUESTIONNAIRE");
            set.add("types", new JsonArray());
            set.add("sides", new JsonArray());
            set.addProperty("questionnaireDefId", string(questionnaire, "id"));
            docSets.add(set);
        }
        for (int i = 0; i <= applicant.level && i < DOC_SETS.length; i++) {
            JsonObject set = new JsonObject();
            set.addProperty("idDocSetType", DOC_SETS[i]);
            set.add("types", BackendServer.GSON.toJsonTree(DOC_TYPES.get(DOC_SETS[i])));
            JsonArray sides = new JsonArray();
            if (DOC_SETS[i].equals("IDENTITY")) {
                sides.add("FRONT_SIDE");
                sides.add("BACK_SIDE");
            }
            set.add("sides", sides);
            if (DOC_SETS[i].equals("SELFIE")) set.addProperty("videoRequired", videoSelfie ? "enabled" : "photoRequired");
            docSets.add(set);
        }
        JsonObject required = new JsonObject();
        required.add("docSets", docSets);
        reply.add("requiredIdDocs", required);
        JsonObject review = new JsonObject();
        review.addProperty("status", applicant.reviewStatus);
        review.addProperty("createDate", applicant.createdAt);
        if (applicant.reviewAnswer != null) {
            JsonObject result = new JsonObject();
            result.addProperty("reviewAnswer", applicant.reviewAnswer);
            result.addProperty("reviewRejectType", applicant.rejectType);
            result.addProperty("moderationComment", applicant.moderationComment);
            result.add("rejectLabels", new JsonArray());
            review.add("result", result);
        }
        reply.add("review", review);
        reply.add("questionnaires", applicant.questionnaires.deepCopy());
        return reply;
    }

    /** A submitted document set's result: the review's answer once the review is completed. */
    private static JsonObject result(Applicant applicant) {
        JsonObject review = new JsonObject();
        if ("completed".equals(applicant.reviewStatus)) review.addProperty("reviewAnswer", applicant.reviewAnswer);
        JsonObject result = new JsonObject();
        result.add("reviewResult", review);
        return result;
    }

    /** A document set's result: the review's answer where it answered the set, with its comment on a rejected one. */
    private static JsonObject result(Applicant applicant, String set) {
        JsonObject result = result(applicant);
        JsonObject review = result.getAsJsonObject("reviewResult");
        if (!applicant.reviewed.contains(set)) review.remove("reviewAnswer");
        else if ("RED".equals(applicant.reviewAnswer)) review.addProperty("moderationComment", applicant.moderationComment);
        return result;
    }

    /**
     * The applicant's answers to the questionnaire (its id in the list of questionnaires): each answered
     * section whose condition holds is checked (an answer must be one of the item's options and pass its format,
     * a file item's answers must name files uploaded for the questionnaire and not deleted, and be no more than
     * its format allows) and kept, also while items are still without an answer or a file item has fewer files
     * than its format asks (the app saves pages still being filled and checks them itself); once every section
     * whose condition holds is answered, with an answer to each required item whose condition holds and each file
     * count passing, the questionnaire step is done.
     */
    private JsonObject answer(Applicant applicant, JsonObject body) {
        if (questionnaire == null) return fail(404, "No questionnaire", "notFound");
        String id = string(questionnaire, "id");
        JsonObject sent = null;
        if (body.has("questionnaires") && body.get("questionnaires").isJsonArray()) {
            for (JsonElement q : body.getAsJsonArray("questionnaires")) {
                if (q.isJsonObject() && id.equals(string(q.getAsJsonObject(), "id"))) sent = q.getAsJsonObject();
            }
        }
        if (sent == null) return fail(400, "No answers to questionnaire " + id, "badRequest");
        JsonObject answers = sent.has("sections") && sent.get("sections").isJsonObject() ? sent.getAsJsonObject("sections") : new JsonObject();
        boolean complete = true;
        for (JsonElement s : questionnaire.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            if (!holds(string(section, "condition"), answers)) continue;
            JsonObject given = answers.has(string(section, "id")) && answers.get(string(section, "id")).isJsonObject()
                ? answers.getAsJsonObject(string(section, "id")) : null;
            if (given == null) {
                complete = false;
                continue;
            }
            for (JsonElement i : section.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (!holds(string(item, "condition"), answers)) continue;
                List<String> values = values(answers, string(section, "id") + "." + string(item, "id"));
                String title = string(item, "title");
                boolean files = String.valueOf(string(item, "type")).startsWith("fileAttachment");
                if (values.isEmpty()) {
                    if (item.has("required") && item.get("required").getAsBoolean()) complete = false;
                    continue;
                }
                for (String value : values) {
                    if (item.has("options") && item.get("options").isJsonArray()) {
                        boolean known = false;
                        for (JsonElement o : item.getAsJsonArray("options")) known |= value.equals(string(o.getAsJsonObject(), "value"));
                        if (!known) return fail(400, value + " is not an option of \"" + title + "\"", "badRequest");
                    }
                    if (files && !applicant.questionnaireFiles.containsKey(value)) return fail(400, value + " is not a file sent for \"" + title + "\"", "badRequest");
                    if (!files && !passes(string(item, "format"), value)) return fail(400, "The answer to \"" + title + "\" is not valid", "badRequest");
                }
                // A file item's format counts its files: fewer than it asks (no smaller count passes) is an item not yet
                // fully answered, more is refused.
                if (files && !passes(string(item, "format"), String.valueOf(values.size()))) {
                    for (int n = 0; n < values.size(); n++) {
                        if (passes(string(item, "format"), String.valueOf(n))) return fail(400, "The answer to \"" + title + "\" is not valid", "badRequest");
                    }
                    complete = false;
                }
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonElement q : applicant.questionnaires) if (!id.equals(string(q.getAsJsonObject(), "id"))) kept.add(q);
        kept.add(sent.deepCopy());
        while (applicant.questionnaires.size() > 0) applicant.questionnaires.remove(0);
        applicant.questionnaires.addAll(kept);
        if (complete && !applicant.submitted.contains("QUESTIONNAIRE")) applicant.submitted.add("QUESTIONNAIRE");
        JsonObject reply = questionnaire.deepCopy();
        reply.addProperty("createdAt", Instant.now().toString());
        return reply;
    }

    /** The answer(s) at "section.item": its value, or its values. */
    private static List<String> values(JsonObject answers, String path) {
        List<String> values = new ArrayList<>();
        String[] keys = path.trim().split("\\.");
        if (keys.length != 2 || !answers.has(keys[0]) || !answers.get(keys[0]).isJsonObject()) return values;
        JsonObject items = answers.getAsJsonObject(keys[0]).has("items") && answers.getAsJsonObject(keys[0]).get("items").isJsonObject()
            ? answers.getAsJsonObject(keys[0]).getAsJsonObject("items") : new JsonObject();
        if (!items.has(keys[1]) || !items.get(keys[1]).isJsonObject()) return values;
        JsonObject item = items.getAsJsonObject(keys[1]);
        String value = string(item, "value");
        if (value != null && !value.isBlank()) values.add(value);
        if (item.has("values") && item.get("values").isJsonArray()) {
            for (JsonElement v : item.getAsJsonArray("values")) values.add(v.getAsString());
        }
        return values;
    }

    /** A condition ("a.b=v", "a.b!=v" or "a.b", joined by && and ||, && first) on the answers; none holds. */
    private static boolean holds(String condition, JsonObject answers) {
        if (condition == null || condition.isBlank()) return true;
        for (String any : condition.split("\\|\\|")) {
            boolean all = true;
            for (String term : any.split("&&")) {
                String t = term.trim();
                if (t.contains("!=")) all &= !values(answers, t.split("!=")[0]).contains(t.split("!=")[1].trim());
                else if (t.contains("=")) all &= values(answers, t.split("=")[0]).contains(t.split("=")[1].trim());
                else all &= !values(answers, t).isEmpty() && !values(answers, t).equals(List.of("false"));
            }
            if (all) return true;
        }
        return false;
    }

    /** An answer against an item's format (numeric, email, max:n, min:n, max_value:n, min_value:n, between:a,b, regex:p). */
    private static boolean passes(String format, String value) {
        if (format == null || format.isBlank()) return true;
        int colon = format.indexOf(':');
        String rule = colon < 0 ? format : format.substring(0, colon);
        String arg = colon < 0 ? "" : format.substring(colon + 1);
        try {
            switch (rule) {
                case "numeric": return value.matches("[0-9]+");
                case "email": return value.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");
                case "max": return value.length() <= Integer.parseInt(arg);
                case "min": return value.length() >= Integer.parseInt(arg);
                case "max_value": return new java.math.BigDecimal(value).compareTo(new java.math.BigDecimal(arg)) <= 0;
                case "min_value": return new java.math.BigDecimal(value).compareTo(new java.math.BigDecimal(arg)) >= 0;
                case "between": {
                    double v = Double.parseDouble(value);
                    return v >= Double.parseDouble(arg.split(",")[0]) && v <= Double.parseDouble(arg.split(",")[1]);
                }
                case "regex": return value.matches(arg);
                default: return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject fail(int code, String description, String name) {
        JsonObject reply = new JsonObject();
        reply.addProperty("description", description);
        reply.addProperty("code", code);
        reply.addProperty("correlationId", UUID.randomUUID().toString());
        reply.addProperty("errorCode", code);
        reply.addProperty("errorName", name);
        return reply;
    }

    /** The HTTP status of a reply: an error body's code, else 200. */
    static int status(JsonObject reply) {
        return reply.has("correlationId") && reply.has("errorName") ? reply.get("code").getAsInt() : 200;
    }

    private static JsonObject body(String raw) {
        try {
            JsonElement element = JsonParser.parseString(raw == null || raw.isBlank() ? "{}" : raw);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
