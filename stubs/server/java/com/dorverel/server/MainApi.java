package com.dorverel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's start-up endpoints: the default config (with the splash ad setting), the
 * bottom-tab template (its global data is the tab list as JSON text), the newest app release with
 * the minimum usable version, and the Bxm ad config.
 */
public class MainApi {
    private final JsonObject data = StubServer.read("main.json").getAsJsonObject();
    /** the default config served, whose balance_exchange is also the transfer's switch */
    static JsonObject defaultConfig;

    MainApi(StubServer server) {
        defaultConfig = data.getAsJsonObject("default_config");
        server.route("main/default_config", call -> data.get("default_config"));
        server.route("main/bottom_tab", call -> {
            JsonObject global = new JsonObject();
            global.addProperty("data", data.get("bottom_tab").toString());
            JsonObject template = new JsonObject();
            template.add("global", global);
            return template;
        });
        server.route("main/app_version", call -> appVersion());
        server.route("main/bxm_config", call -> data.get("bxm"));
    }

    /** the newest release, with the minimum version and the prompt interval */
    private JsonElement appVersion() {
        JsonObject versions = data.getAsJsonObject("app_versions");
        JsonObject newest = null;
        for (JsonElement release : versions.getAsJsonArray("releases")) {
            JsonObject r = release.getAsJsonObject();
            if (newest == null || compare(r.get("version").getAsString(), newest.get("version").getAsString()) > 0) {
                newest = r;
            }
        }
        JsonObject answer = newest.deepCopy();
        answer.add("min", versions.get("min"));
        answer.add("update_rate", versions.get("update_rate"));
        return answer;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
