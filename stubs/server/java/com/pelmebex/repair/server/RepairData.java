/*
 * Stands in for the repair service's server: its own data (page size, prices, brands, banners,
 * notice, service phone, workers, order types, pay types, provinces and cities), read from
 * repair-data.json at the root of the class path.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The data file, with lookups for the parts the calls use by id or name.
 */
final class RepairData {

    final JSONObject json;

    private RepairData(JSONObject json) {
        this.json = json;
    }

    static RepairData load() {
        InputStream in = RepairData.class.getResourceAsStream("/repair-data.json");
        if (in == null) {
            throw new IllegalStateException("repair-data.json is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            in.close();
            return new RepairData(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read repair-data.json", e);
        }
    }

    int pageSize() {
        return json.getIntValue("page_size");
    }

    /**
     * The colour of one of the data file's own images ("images": name to "#RRGGBB"), or null.
     */
    String imageColour(String name) {
        JSONObject images = json.getJSONObject("images");
        return images == null ? null : images.getString(name);
    }

    /**
     * The province with that id ({id, name}), or null.
     */
    JSONObject province(int id) {
        return byId(json.getJSONArray("provinces"), id);
    }

    /**
     * The city with that id ({id, name, province_id}), or null.
     */
    JSONObject city(int id) {
        return byId(json.getJSONArray("cities"), id);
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
