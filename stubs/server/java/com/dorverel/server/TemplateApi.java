package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in's template pages: templates by type and id, read from
 * data/template_<type>.json (an object keyed by template id, so a new template is a data change
 * only), and the conversion of the links in a text into the logged-in user's links.
 */
public class TemplateApi {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+");

    TemplateApi(StubServer server) {
        server.route("component/template", this::template);
        server.route("component/banner_convert", this::bannerConvert);
    }

    private JsonElement template(StubServer.Call call) throws ApiError {
        String file = "template_" + call.param("type") + ".json";
        String id = call.param("template_id");
        // the app sends a number from its page data as Gson prints it ("102.0")
        if (id.matches("\\d+\\.0")) {
            id = id.substring(0, id.length() - 2);
        }
        JsonElement template = StubServer.class.getResource("/server/" + file) == null ? null
                : StubServer.read(file).getAsJsonObject().get(id);
        if (template == null) {
            throw new ApiError(404, "页面不存在", "CR190001");
        }
        JsonObject page = template.getAsJsonObject();
        // the page's global settings travel as Json text
        JsonElement global = page.getAsJsonObject("global").get("data");
        if (!global.isJsonPrimitive()) {
            page.getAsJsonObject("global").addProperty("data", global.toString());
        }
        return page;
    }

    /** each link in the text, tagged with the user: [{"uid", "goods_link"}] */
    private JsonElement bannerConvert(StubServer.Call call) throws ApiError {
        String uid = call.user().get("no").getAsString();
        JsonArray links = new JsonArray();
        Matcher matcher = LINK.matcher(call.param("text"));
        while (matcher.find()) {
            String link = matcher.group();
            JsonObject converted = new JsonObject();
            converted.addProperty("uid", uid);
            converted.addProperty("goods_link", link + (link.contains("?") ? "&" : "?") + "uid=" + uid);
            links.add(converted);
        }
        if (links.size() == 0) {
            throw new ApiError(400, "文案里没有链接", "CR190002");
        }
        return links;
    }
}
