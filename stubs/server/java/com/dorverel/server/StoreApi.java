package com.dorverel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend stand-in's store search: the stores of stores.json whose name holds the keyword,
 * sorted by the chosen key (recommend, sales, score, price_asc, price_desc) and paged.
 */
public class StoreApi {
    private final JsonArray stores = StubServer.readArray("stores.json");

    StoreApi(StubServer server) {
        server.route("store/search", this::search);
    }

    private JsonElement search(StubServer.Call call) {
        String keyword = call.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement store : stores) {
            if (store.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                found.add(store.getAsJsonObject());
            }
        }
        found.sort(order(call.param("sort")));
        int page = Math.max(1, number(call.param("page"), 1));
        int pageSize = Math.max(1, number(call.param("page_size"), 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(found.size(), page * pageSize); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", found.size());
        return data;
    }

    private static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "sales":
                return by("sales").reversed();
            case "score":
                return by("score").reversed();
            case "price_asc":
                return by("price");
            case "price_desc":
                return by("price").reversed();
            default:
                return by("recommend").reversed();
        }
    }

    private static Comparator<JsonObject> by(String field) {
        return Comparator.comparingDouble(store -> store.get(field).getAsDouble());
    }

    private static int number(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
