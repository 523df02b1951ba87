package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's "my fans" endpoints. The fan graph is the users' "parent" links (users.json,
 * and binding an invite code): a user's exclusive fans are the users it invited, its ordinary fans the
 * users those invited, its potential fans the visitors of its invitation (fans.json) who have not
 * registered. Join and visit dates are seeded in fans.json as days before the stand-in started; a
 * user bound later counts as joined when this API first sees it. The page texts come from fans.json.
 */
public class FansApi {
    private static final String[] PARENT_FIELDS = {"avatar", "nickname", "mobile", "wechat", "code"};
    /** tab index to {first, last} days ago: today, yesterday, 7 days, 30 days */
    private static final int[][] PERIODS = {{0, 0}, {1, 1}, {0, 6}, {0, 29}};

    private final StubServer server;
    private final JsonObject config;
    private final Map<String, LocalDate> joined = new HashMap<>();
    /** inviter no to its visitors' mobiles and visit dates */
    private final Map<String, Map<String, LocalDate>> visitors = new HashMap<>();

    FansApi(StubServer server) {
        this.server = server;
        JsonObject data = StubServer.read("fans.json").getAsJsonObject();
        config = data.getAsJsonObject("config");
        LocalDate today = LocalDate.now();
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("joined_days_ago").entrySet()) {
            joined.put(user.getKey(), today.minusDays(user.getValue().getAsLong()));
        }
        for (Map.Entry<String, JsonElement> inviter : data.getAsJsonObject("visitors").entrySet()) {
            Map<String, LocalDate> visits = new HashMap<>();
            for (JsonElement visit : inviter.getValue().getAsJsonArray()) {
                JsonObject v = visit.getAsJsonObject();
                visits.put(v.get("mobile").getAsString(), today.minusDays(v.get("days_ago").getAsLong()));
            }
            visitors.put(inviter.getKey(), visits);
        }
        server.route("fans/my_fans", this::myFans);
        server.route("fans/data_analysis", this::dataAnalysis);
    }

    private JsonElement myFans(StubServer.Call call) throws ApiError {
        JsonObject user = call.user();
        List<JsonObject> exclusive = fansOf(user);
        List<JsonObject> ordinary = ordinaryFansOf(exclusive);
        JsonObject fans = config.deepCopy();
        fans.addProperty("all_num", exclusive.size() + ordinary.size());
        fans.addProperty("exclusive_num", exclusive.size());
        fans.addProperty("ordinary_num", ordinary.size());
        JsonObject inviter = user.has("parent") ? server.users.get(user.get("parent").getAsString()) : null;
        if (inviter != null) {
            JsonObject parent = new JsonObject();
            for (String field : PARENT_FIELDS) {
                parent.add(field, inviter.get(field));
            }
            fans.add("parent", parent);
        }
        return fans;
    }

    /** new fans of the tab's period (index 1..4) */
    private JsonElement dataAnalysis(StubServer.Call call) throws ApiError {
        JsonObject user = call.user();
        int index = call.param("index").matches("[1-4]") ? Integer.parseInt(call.param("index")) : 0;
        if (index == 0) {
            throw new ApiError(400, "统计周期不存在", "CR110001");
        }
        LocalDate from = LocalDate.now().minusDays(PERIODS[index - 1][1]);
        LocalDate to = LocalDate.now().minusDays(PERIODS[index - 1][0]);
        List<JsonObject> exclusive = fansOf(user);
        int potential = 0;
        Map<String, LocalDate> visits = visitors.getOrDefault(no(user), new HashMap<>());
        for (Map.Entry<String, LocalDate> visit : visits.entrySet()) {
            if (within(visit.getValue(), from, to) && !registered(visit.getKey())) {
                potential++;
            }
        }
        JsonObject numbers = new JsonObject();
        numbers.addProperty("exclusive_num", joinedWithin(exclusive, from, to));
        numbers.addProperty("ordinary_num", joinedWithin(ordinaryFansOf(exclusive), from, to));
        numbers.addProperty("potential_num", potential);
        return numbers;
    }

    private List<JsonObject> fansOf(JsonObject inviter) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            if (user.has("parent") && user.get("parent").getAsString().equals(no(inviter))) {
                fans.add(user);
            }
        }
        return fans;
    }

    private List<JsonObject> ordinaryFansOf(List<JsonObject> exclusive) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject fan : exclusive) {
            fans.addAll(fansOf(fan));
        }
        return fans;
    }

    private int joinedWithin(List<JsonObject> fans, LocalDate from, LocalDate to) {
        int count = 0;
        for (JsonObject fan : fans) {
            if (within(joined.computeIfAbsent(no(fan), no -> LocalDate.now()), from, to)) {
                count++;
            }
        }
        return count;
    }

    private boolean registered(String mobile) {
        for (JsonObject user : server.users.values()) {
            if (mobile.equals(user.get("mobile").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(LocalDate date, LocalDate from, LocalDate to) {
        return !date.isBefore(from) && !date.isAfter(to);
    }

    private static String no(JsonObject user) {
        return user.get("no").getAsString();
    }
}
