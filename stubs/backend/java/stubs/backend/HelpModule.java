// Stand-in for the app's backend server (the real server can't be had here): the help center library.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.CODE_UNKNOWN_OPERATION;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The help center's GET paths (HelpCenterService via ServicesApi): library/categories/with-articles
 * (?count = articles per category), library/articles/categories/{id} (?limit, skip, exclude_id),
 * library/articles/search (?value, matched in name and preview) and library/articles/{id}
 * (paragraph blocks, then image blocks), and library-video/list (?value matched in the preview, category_id, limit,
 * skip). In-memory categories, articles and videos; needs no token. Returns null for a path it does
 * not serve.
 */
final class HelpModule {

    static final class Article {
        final int id;
        final int categoryId;
        final String name;
        final String preview;
        final List<String> paragraphs;
        /** Image blocks after the paragraphs: url and caption each. */
        final List<String[]> images = new ArrayList<>();

        Article(int id, int categoryId, String name, String preview, List<String> paragraphs) {
            this.id = id;
            this.categoryId = categoryId;
            this.name = name;
            this.preview = preview;
            this.paragraphs = paragraphs;
        }
    }

    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final List<Article> articles = new ArrayList<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();

    HelpModule() {
        int cards = addCategory("Cards");
        int order = addArticle(cards, "How to order a card", "Order a virtual or plastic card in the app.",
            "Open the Cards tab and tap <b>Order</b>.", "A virtual card is ready at once.");
        addImage(order, "https://landedor.example/help/order-card.png", "The Order button");
        addArticle(cards, "Card limits", "Daily and monthly spending limits.", "Limits are set per card.");
        addArticle(cards, "Freezing a card", "Block a lost card for a while.", "Tap Freeze on the card.");
        addArticle(cards, "Card PIN", "Set or change the PIN.", "Open the card settings.");
        addArticle(cards, "Card delivery", "When the plastic card arrives.", "Delivery takes up to ten days.");
        int transfers = addCategory("Transfers");
        addArticle(transfers, "Sending money", "Send money to another account.", "Choose the account and the amount.");
        addVideo(cards, "Ordering a card in two minutes");
        addVideo(transfers, "Your first transfer");
        // The articles and the category that the app's help links name by id (HelpModels).
        int referrals = addCategory(12, "Referral program");
        addArticle(referrals, "How the referral program works", "Invite friends and earn from their fees.",
            "Share your link; a friend who signs up with it becomes your referral.");
        int products = addCategory("Products");
        addArticle(52, products, "Two-factor authentication", "Protect the sign-in with a code.", "Turn it on in the settings.");
        addArticle(57, products, "Landedor vouchers", "Redeem a voucher code.", "Enter the code on the redeem screen.");
        addArticle(68, products, "Top up in EUR", "Bank transfer details for EUR.", "Use the requisites shown for your account.");
        addArticle(70, products, "Loans", "Borrow against your crypto.", "The collateral stays on your account.");
        addArticle(71, products, "Deposits", "Earn interest on your savings.", "Income is paid at the end of the term.");
    }

    synchronized int addVideo(int categoryId, String preview) {
        if (!categories.containsKey(categoryId)) throw new IllegalArgumentException("No category " + categoryId);
        int id = videos.size() + 1;
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", id);
        video.put("preview", preview);
        video.put("image_url", "https://landedor.example/videos/" + id + ".png");
        video.put("video_url", "https://landedor.example/videos/" + id);
        video.put("category", Map.of("id", categoryId, "name", categories.get(categoryId)));
        videos.add(video);
        return id;
    }

    synchronized int addCategory(String name) {
        return addCategory(categories.keySet().stream().max(Integer::compare).orElse(0) + 1, name);
    }

    synchronized int addCategory(int id, String name) {
        if (categories.containsKey(id)) throw new IllegalArgumentException("Category " + id + " exists");
        categories.put(id, name);
        return id;
    }

    synchronized int addArticle(int categoryId, String name, String preview, String... paragraphs) {
        return addArticle(articles.stream().mapToInt(a -> a.id).max().orElse(0) + 1, categoryId, name, preview, paragraphs);
    }

    synchronized int addArticle(int id, int categoryId, String name, String preview, String... paragraphs) {
        if (!categories.containsKey(categoryId)) throw new IllegalArgumentException("No category " + categoryId);
        if (articles.stream().anyMatch(a -> a.id == id)) throw new IllegalArgumentException("Article " + id + " exists");
        articles.add(new Article(id, categoryId, name, preview, List.of(paragraphs)));
        return id;
    }

    synchronized void addImage(int articleId, String url, String caption) {
        for (Article article : articles) if (article.id == articleId) { article.images.add(new String[] {url, caption}); return; }
        throw new IllegalArgumentException("No article " + articleId);
    }

    synchronized JsonObject handle(String path, String query) {
        if (path != null && path.replaceAll("/+$", "").endsWith("/library-video/list")) {
            Map<String, String> params = parseQuery(query);
            try {
                return videos(params.getOrDefault("value", ""), params.get("category_id"),
                    intParam(params, "limit", Integer.MAX_VALUE), intParam(params, "skip", 0));
            } catch (NumberFormatException e) {
                return error(CODE_BAD_REQUEST, "Not a number: " + e.getMessage());
            }
        }
        if (path == null || !path.contains("/library/")) return null;
        Map<String, String> params = parseQuery(query);
        String rest = path.substring(path.indexOf("library/") + "library/".length());
        while (rest.endsWith("/")) rest = rest.substring(0, rest.length() - 1);
        try {
            if (rest.equals("categories/with-articles")) {
                return categories(intParam(params, "count", Integer.MAX_VALUE));
            } else if (rest.equals("articles/search")) {
                return search(params.getOrDefault("value", ""));
            } else if (rest.startsWith("articles/categories/")) {
                int categoryId = Integer.parseInt(rest.substring("articles/categories/".length()));
                return categoryArticles(categoryId, intParam(params, "limit", Integer.MAX_VALUE),
                    intParam(params, "skip", 0), params.get("exclude_id"));
            } else if (rest.startsWith("articles/")) {
                return article(Integer.parseInt(rest.substring("articles/".length())));
            }
        } catch (NumberFormatException e) {
            return error(CODE_BAD_REQUEST, "Not a number: " + e.getMessage());
        }
        return null;
    }

    private JsonObject categories(int count) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, String> category : categories.entrySet()) {
            List<Map<String, Object>> small = new ArrayList<>();
            for (Article article : articles) {
                if (article.categoryId != category.getKey() || small.size() >= count) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", article.id);
                item.put("name", article.name);
                item.put("category_id", article.categoryId);
                small.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", category.getKey());
            item.put("name", category.getValue());
            item.put("articles", small);
            data.add(item);
        }
        return ok(data);
    }

    private JsonObject categoryArticles(int categoryId, int limit, int skip, String excludeId) {
        if (!categories.containsKey(categoryId)) return error(CODE_UNKNOWN_OPERATION, "No category " + categoryId);
        if (limit < 0 || skip < 0) return error(CODE_BAD_REQUEST, "limit and skip must not be negative");
        List<Map<String, Object>> data = new ArrayList<>();
        int skipped = 0;
        for (Article article : articles) {
            if (article.categoryId != categoryId || String.valueOf(article.id).equals(excludeId)) continue;
            if (skipped++ < skip) continue;
            if (data.size() >= limit) break;
            data.add(summary(article));
        }
        return ok(data);
    }

    private JsonObject videos(String value, String categoryId, int limit, int skip) {
        if (limit < 0 || skip < 0) return error(CODE_BAD_REQUEST, "limit and skip must not be negative");
        String needle = value.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> data = new ArrayList<>();
        int skipped = 0;
        for (Map<String, Object> video : videos) {
            if (categoryId != null && !String.valueOf(((Map<?, ?>) video.get("category")).get("id")).equals(categoryId)) continue;
            if (!((String) video.get("preview")).toLowerCase(Locale.ROOT).contains(needle)) continue;
            if (skipped++ < skip) continue;
            if (data.size() >= limit) break;
            data.add(video);
        }
        return ok(data);
    }

    private JsonObject search(String value) {
        String needle = value.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> data = new ArrayList<>();
        if (needle.isEmpty()) return ok(data);
        for (Article article : articles) {
            if (article.name.toLowerCase(Locale.ROOT).contains(needle)
                || article.preview.toLowerCase(Locale.ROOT).contains(needle)) {
                data.add(summary(article));
            }
        }
        return ok(data);
    }

    private JsonObject article(int id) {
        for (Article article : articles) {
            if (article.id != id) continue;
            Map<String, Object> item = summary(article);
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (String paragraph : article.paragraphs) {
                Map<String, Object> block = new LinkedHashMap<>();
                block.put("id", article.id + "-" + blocks.size());
                block.put("type", "paragraph");
                block.put("data", Map.of("text", paragraph));
                blocks.add(block);
            }
            for (String[] image : article.images) {
                Map<String, Object> block = new LinkedHashMap<>();
                block.put("id", article.id + "-" + blocks.size());
                block.put("type", "image");
                block.put("data", Map.of("file", Map.of("url", image[0]), "caption", image[1],
                    "withBorder", false, "stretched", false, "withBackground", false));
                blocks.add(block);
            }
            Map<String, Object> text = new LinkedHashMap<>();
            text.put("time", 0L);
            text.put("blocks", blocks);
            item.put("text", text);
            return ok(item);
        }
        return error(CODE_UNKNOWN_OPERATION, "No article " + id);
    }

    private static Map<String, Object> summary(Article article) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", article.id);
        item.put("name", article.name);
        item.put("preview", article.preview);
        item.put("category_id", article.categoryId);
        return item;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
