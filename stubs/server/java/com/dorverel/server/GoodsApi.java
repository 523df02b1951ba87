/*
 * Serves goods from goods.json: list filters by the source parameter, recommend keeps recommended
 * items sorted by sale_count descending, and both slice their result through page, which rejects
 * non-numeric or below-1 values; add_cart keeps per-user id lists in memory, duplicates included.
 */
package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's goods endpoints: goods of a source and recommended goods (most sold
 * first), both paged, the goods personalization config, and each user's cart (goods ids added).
 */
public class GoodsApi {
    private final JsonObject data = StubServer.read("goods.json").getAsJsonObject();
    /** user no to the goods ids in his cart */
    private final Map<String, List<String>> carts = new HashMap<>();

    GoodsApi(StubServer server) {
        server.route("goods/list", call -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (call.param("source").equals(item.getAsJsonObject().get("source").getAsString())) {
                    goods.add(item.getAsJsonObject());
                }
            }
            return page(goods, call);
        });
        server.route("goods/recommend", call -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("recommend").getAsBoolean()) {
                    goods.add(item.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sale_count").getAsInt()).reversed());
            return page(goods, call);
        });
        server.route("goods/personalization", call -> data.get("personalization"));
        server.route("goods/add_cart", call -> {
            List<String> cart = carts.computeIfAbsent(call.user().get("no").getAsString(), no -> new ArrayList<>());
            cart.add(call.param("goods_id"));
            call.msg = "已加入购物车，共" + cart.size() + "件";
            JsonObject result = new JsonObject();
            result.addProperty("count", cart.size());
            return result;
        });
    }

    /** {"list": [the goods of page `page` (from 1), `page_size` a page]} */
    private static JsonElement page(List<JsonObject> goods, StubServer.Call call) throws ApiError {
        int page;
        int size;
        try {
            page = Integer.parseInt(call.param("page"));
            size = Integer.parseInt(call.param("page_size"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "分页参数错误", "CR200001");
        }
        if (page < 1 || size < 1) {
            throw new ApiError(400, "分页参数错误", "CR200001");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(goods.size(), page * size); i++) {
            list.add(goods.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
