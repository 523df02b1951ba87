package com.dorverel.server;

import com.google.gson.JsonArray;

/**
 * The backend stand-in's city list: every province with its cities, from city.json
 * ([{"name": province, "children": [{"cityName": city}]}]).
 */
public class CityApi {

    CityApi(StubServer server) {
        JsonArray provinces = StubServer.readArray("city.json");
        server.route("city/list", call -> provinces);
    }
}
