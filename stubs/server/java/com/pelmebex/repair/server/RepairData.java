/*
 * Stands in for the repair service's server: its own data (page size, prices, brands, banners,
 * notice, service phone, workers, order types, pay types), read from repair-data.json at the root
 * of the class path, and the provinces and cities of the app's src/main/res/raw/cities.json.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The data file, with lookups for the parts the calls use by id or name.
 */
final class RepairData {

    /** The app's city picker data, relative to the project root (where Maven runs the tests). */
    private static final File CITIES = new File("src/main/res/raw/cities.json");

    final JSONObject json;
    /** {id, name, cities} of each province, as cities.json has them. */
    private final JSONArray provinces;
    /** {id, name, province_id} of each city. */
    private final JSONArray cities = new JSONArray();

    private RepairData(JSONObject json, JSONArray provinces) {
        this.json = json;
        this.provinces = provinces;
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            JSONArray list = province.getJSONArray("cities");
            for (int j = 0; j < list.size(); j++) {
                JSONObject city = list.getJSONObject(j);
                city.put("province_id", province.getIntValue("id"));
                cities.add(city);
            }
        }
    }

    static RepairData load() {
        InputStream in = RepairData.class.getResourceAsStream("/repair-data.json");
        if (in == null) {
            throw new IllegalStateException("repair-data.json is not on the class path");
        }
        try {
            JSONObject json = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            in.close();
            String cities = new String(Files.readAllBytes(CITIES.toPath()), StandardCharsets.UTF_8);
            return new RepairData(json, JSON.parseArray(cities));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read repair-data.json or " + CITIES, e);
        }
    }

    int pageSize() {
        return json.getIntValue("page_size");
    }

    /**
     * The province with that id ({id, name, cities}), or null.
     */
    JSONObject province(int id) {
        return byId(provinces, id);
    }

    /**
     * The city with that id ({id, name, province_id}), or null.
     */
    JSONObject city(int id) {
        return byId(cities, id);
    }

    JSONObject brand(int id) {
        return byId(json.getJSONArray("brands"), id);
    }

    private static JSONObject byId(JSONArray array, int id) {
        if (array == null) {
            return null;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.getIntValue("id") == id) {
                return item;
            }
        }
        return null;
    }
}
