package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * What an operator enters on the real server, read from data.json (system property stub.data,
 * default stubs/server/data.json): splash ad, update record, banners and notices, option menus,
 * report reasons, gifts, pages, events. Pictures it names ("files/...") are served from the folder
 * beside it.
 */
final class Data {

    static Path file;
    static Path dir;
    private static JsonObject root;

    private Data() {
    }

    static void load() throws IOException {
        file = Paths.get(System.getProperty("stub.data", "stubs/server/data.json")).toAbsolutePath().normalize();
        dir = file.getParent();
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A copy of a top-level object, or an empty one. */
    static JsonObject object(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** A copy of a top-level array, or an empty one. */
    static JsonArray array(String key) {
        JsonElement e = root.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The text of option {key, value} `key` in conditions list `list`; "不限" for "0"; null when unknown. */
    static String option(String list, String key) {
        if ("0".equals(key)) {
            return "不限";
        }
        JsonElement l = root.getAsJsonObject("conditions").get(list);
        if (l != null) {
            for (JsonElement o : l.getAsJsonArray()) {
                if (key.equals(o.getAsJsonObject().get("key").getAsString())) {
                    return o.getAsJsonObject().get("value").getAsString();
                }
            }
        }
        return null;
    }

    /** The name of a place value from the cities menu: province + city, or the province alone; null when unknown. */
    static String place(String value) {
        for (JsonElement p : root.getAsJsonArray("cities")) {
            JsonObject province = p.getAsJsonObject();
            String name = province.get("text").getAsString();
            if (value.equals(province.get("value").getAsString())) {
                return name;
            }
            for (JsonElement c : province.getAsJsonArray("children")) {
                if (value.equals(c.getAsJsonObject().get("value").getAsString())) {
                    return name + c.getAsJsonObject().get("text").getAsString();
                }
            }
        }
        return null;
    }
}
