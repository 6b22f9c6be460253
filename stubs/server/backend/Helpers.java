// Stand-in for the app's news backend: JSON, query and paging helpers used by BackendStub.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Helpers {

    private static final Locale TR = new Locale("tr", "TR");

    private Helpers() {
    }

    /** Case-insensitive (Turkish rules) title search, advertorials excluded. */
    static List<JsonObject> search(List<JsonObject> items, String text) {
        String needle = lower(text.trim());
        List<JsonObject> out = new ArrayList<>();
        if (needle.isEmpty()) {
            return out;
        }
        for (JsonObject n : items) {
            if (!n.get("isAdvertorial").getAsBoolean() && lower(n.get("title").getAsString()).contains(needle)) {
                out.add(n);
            }
        }
        return out;
    }

    /** Items whose member {@code key} has the given string form (numbers compare as text). */
    static List<JsonObject> withValue(List<JsonObject> items, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : items) {
            if (n.has(key) && n.get(key).getAsString().equals(value)) {
                out.add(n);
            }
        }
        return out;
    }

    static String lower(String s) {
        return s.toLowerCase(TR);
    }

    static <T> List<T> page(List<T> items, int count, int offset) {
        int from = Math.min(Math.max(offset, 0), items.size());
        int to = Math.min(from + Math.max(count, 0), items.size());
        return items.subList(from, to);
    }

    /**
     * Expands {"repeat": N, "startId": S, "item": {...}} into N items with ids S..S+N-1, replacing
     * "{n}" (1..N), "{nn}" (two digits) and "{id}" in their strings; other entries are taken as they are.
     */
    static List<JsonObject> expand(JsonArray entries) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("repeat")) {
                out.add(entry);
                continue;
            }
            int repeat = entry.get("repeat").getAsInt();
            int startId = entry.get("startId").getAsInt();
            for (int n = 1; n <= repeat; n++) {
                int id = startId + n - 1;
                String json = entry.get("item").toString()
                        .replace("{nn}", String.format("%02d", n))
                        .replace("{n}", Integer.toString(n))
                        .replace("{id}", Integer.toString(id));
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    item.add(field.getKey(), field.getValue());
                }
                out.add(item);
            }
        }
        return out;
    }

    static JsonElement readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // The lenient parser accepts the leading "//" comment line of each data file.
            return JsonParser.parseReader(reader);
        }
    }

    static JsonObject parseBody(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new BadRequest("JSON object body expected");
    }

    /** Also accepts unencoded UTF-8 in the request line, which the server hands over as Latin-1 chars. */
    static Map<String, String> parseQuery(String raw) {
        if (raw.chars().anyMatch(ch -> ch > 0x7f) && raw.chars().allMatch(ch -> ch <= 0xff)) {
            raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            out.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) {
            throw new BadRequest("missing parameter " + name);
        }
        return value;
    }

    static int intParam(Map<String, String> q, String name, int fallback) {
        String value = q.get(name);
        return value == null || value.isEmpty() ? fallback : parseInt(value, name);
    }

    static int parseInt(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BadRequest("parameter " + name + " is not a number: " + value);
        }
    }

    static JsonObject obj(String name, Object value) {
        JsonObject o = new JsonObject();
        o.add(name, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive(value.toString()));
        return o;
    }

    static JsonObject error(String message) {
        return obj("error", message);
    }

    /** Answered with HTTP 400 and {"error": message}. */
    static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
