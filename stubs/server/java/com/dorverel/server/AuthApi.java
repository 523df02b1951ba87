package com.dorverel.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The backend stand-in's Taobao and Pinduoduo authorization state of the logged-in user, from
 * auth.json (by user no, else "default"); the authorization URL carries the user no as state.
 */
public class AuthApi {
    private final JsonObject data = StubServer.read("auth.json").getAsJsonObject();

    AuthApi(StubServer server) {
        server.route("auth/taobao", call -> state(call, "taobao"));
        server.route("auth/pdd", call -> state(call, "pdd"));
    }

    private JsonElement state(StubServer.Call call, String platform) throws StubServer.ApiError {
        String no = call.user().get("no").getAsString();
        JsonObject user = data.getAsJsonObject(no);
        if (user == null || !user.has(platform)) {
            user = data.getAsJsonObject("default");
        }
        JsonObject state = user.getAsJsonObject(platform).deepCopy();
        if (state.get("isoauth").getAsInt() == 0) {
            state.addProperty("oauthurl", state.get("oauthurl").getAsString() + "&state=" + no);
        }
        return state;
    }
}
