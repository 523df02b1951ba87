/*
 * Answers two routes for the logged-in user from equity.json: both first build his stats (seeded
 * counts plus direct fans counted from every user's parent link) and climb the levels list while
 * the next level's conditions are all met, so a level counts only if every level before it is met
 * too. The info reply is built around that level, while buy takes only pay types 2 and 3 and a
 * package whose level is above the user's, appends an unpaid order to the user's equity_orders and
 * returns the pay parameters.
 */
package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's equity centre: the user's level worked out from his order and fan counts
 * (121 → 124 → 125), the next level's conditions with his progress, the gift bags of his level,
 * the packages that lift him higher, and an unpaid order for a chosen package (the WeChat pay
 * parameters or the Alipay order string; nothing here marks an order paid).
 */
public class EquityApi {
    private final JsonObject data = StubServer.read("equity.json").getAsJsonObject();
    /** the providers' stand-in settings, shared with the balance refill */
    private final JsonObject pay = StubServer.read("balance.json").getAsJsonObject().getAsJsonObject("pay");
    private final StubServer server;
    private int orderCount;

    EquityApi(StubServer server) {
        this.server = server;
        server.route("equity/info", call -> info(call.user()));
        server.route("equity/buy", this::buy);
    }

    /** the user's seeded order count and expiry, with his direct fans counted from the users' parent links */
    private JsonObject stats(JsonObject user) {
        String no = user.get("no").getAsString();
        JsonElement seeded = data.getAsJsonObject("users").get(no);
        JsonObject stats = seeded == null ? new JsonObject() : seeded.getAsJsonObject().deepCopy();
        int fans = 0;
        for (JsonObject other : server.users.values()) {
            if (other.has("parent") && other.get("parent").getAsString().equals(no)) {
                fans++;
            }
        }
        stats.addProperty("fans", fans);
        return stats;
    }

    private static int count(JsonObject stats, String key) {
        return stats.has(key) ? stats.get(key).getAsInt() : 0;
    }

    /** index in "levels" of the highest level whose conditions (and all below) the user meets */
    private int levelIndex(JsonObject stats) {
        JsonArray levels = data.getAsJsonArray("levels");
        int index = 0;
        while (index + 1 < levels.size() && meets(stats, levels.get(index + 1).getAsJsonObject())) {
            index++;
        }
        return index;
    }

    private static boolean meets(JsonObject stats, JsonObject level) {
        for (JsonElement condition : level.getAsJsonArray("conditions")) {
            JsonObject c = condition.getAsJsonObject();
            if (count(stats, c.get("key").getAsString()) < c.get("need").getAsInt()) {
                return false;
            }
        }
        return true;
    }

    private JsonObject info(JsonObject user) {
        JsonObject stats = stats(user);
        JsonArray levels = data.getAsJsonArray("levels");
        int index = levelIndex(stats);
        JsonObject level = levels.get(index).getAsJsonObject();
        int levelId = level.get("id").getAsInt();

        JsonObject info = new JsonObject();
        info.add("avatar", user.get("avatar"));
        info.add("nickname", user.get("nickname"));
        info.addProperty("level_id", levelId);
        info.add("name", level.get("name"));
        info.add("icon", level.get("icon"));
        info.add("sub_title", level.get("sub_title"));
        info.add("interests", level.get("interests"));
        if (index + 1 < levels.size()) {
            info.add("next_name", levels.get(index + 1).getAsJsonObject().get("name"));
            info.add("next_interests", levels.get(index + 1).getAsJsonObject().get("interests"));
        }
        info.addProperty("time", stats.has("expire") ? "有效期至 " + stats.get("expire").getAsString() : "长期有效");

        JsonObject tiaojian = new JsonObject();
        JsonArray conditions = new JsonArray();
        if (index + 1 < levels.size()) {
            for (JsonElement condition : levels.get(index + 1).getAsJsonObject().getAsJsonArray("conditions")) {
                JsonObject c = condition.getAsJsonObject();
                JsonObject progress = new JsonObject();
                progress.add("title", c.get("title"));
                progress.addProperty("num", Math.min(count(stats, c.get("key").getAsString()), c.get("need").getAsInt()));
                progress.add("need", c.get("need"));
                conditions.add(progress);
            }
        }
        tiaojian.addProperty("upgrade_explain", conditions.size() > 0 ? data.get("upgrade_explain").getAsString() : "");
        tiaojian.add("data", conditions);
        info.add("tiaojian", tiaojian);

        JsonObject libao = new JsonObject();
        libao.add("url", data.get("libao_url"));
        JsonElement gifts = data.getAsJsonObject("libao").get(String.valueOf(levelId));
        libao.add("lists", gifts == null ? new JsonArray() : gifts);
        info.add("libao", libao);

        JsonArray fufei = new JsonArray();
        for (JsonElement pkg : data.getAsJsonArray("packages")) {
            if (pkg.getAsJsonObject().get("level").getAsInt() > levelId) {
                JsonObject item = pkg.getAsJsonObject().deepCopy();
                item.remove("level");
                item.addProperty("checked", 0);
                fufei.add(item);
            }
        }
        info.add("fufei", fufei);
        return info;
    }

    private JsonElement buy(StubServer.Call call) throws ApiError {
        JsonObject user = call.user();
        String payType = call.param("pay_type");
        if (!payType.equals("2") && !payType.equals("3")) {
            throw new ApiError(400, "不支持的支付方式", "CR300001");
        }
        int levelId = data.getAsJsonArray("levels").get(levelIndex(stats(user))).getAsJsonObject().get("id").getAsInt();
        JsonObject pkg = null;
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                pkg = p.getAsJsonObject();
            }
        }
        if (pkg == null || pkg.get("level").getAsInt() <= levelId) {
            throw new ApiError(400, "该套餐不可购买", "CR300002");
        }

        // the unpaid order, as the provider gets it
        String orderNo = "EQ" + System.currentTimeMillis() + (++orderCount);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.add("package_id", pkg.get("id"));
        order.addProperty("status", "unpaid");
        if (!user.has("equity_orders")) {
            user.add("equity_orders", new JsonArray());
        }
        user.getAsJsonArray("equity_orders").add(order);
        return BalanceApi.payParams(pay, payType, orderNo, pkg.get("price").getAsString(), pkg.get("title").getAsString());
    }
}
