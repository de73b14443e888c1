package com.pelmebex.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.R;
import com.pelmebex.repair.base.BaseActivity;
import com.pelmebex.repair.model.City;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * City picker: lists the cities of res/raw/cities.json (provinces, each with its cities) as
 * "province city", and returns the tapped one as a City under "cityBean" with RESULT_OK.
 */
public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * In list order, so a row's position is its city's index.
     */
    private final List<City> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        cities.addAll(loadCities());
        List<String> labels = new ArrayList<>();
        for (City city : cities) {
            labels.add(city.getProvince() + " " + city.getName());
        }

        ListView listView = (ListView) findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("cityBean", cities.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every city of the data file, with its province's id and name filled in.
     */
    private List<City> loadCities() {
        List<City> result = new ArrayList<>();
        JSONArray provinces = JSON.parseArray(readRaw(R.raw.cities));
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            JSONArray provinceCities = province.getJSONArray("cities");
            for (int j = 0; j < provinceCities.size(); j++) {
                JSONObject item = provinceCities.getJSONObject(j);
                City city = new City();
                city.setId(item.getIntValue("id"));
                city.setName(item.getString("name"));
                city.setProvince_id(province.getIntValue("id"));
                city.setProvince(province.getString("name"));
                result.add(city);
            }
        }
        return result;
    }

    /**
     * The raw resource's text (UTF-8). The file ships with the app, so failing to read it is a
     * packaging error.
     */
    private String readRaw(int rawId) {
        InputStream in = getResources().openRawResource(rawId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the city list", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }
}
