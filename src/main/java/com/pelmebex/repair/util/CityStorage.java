package com.pelmebex.repair.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.model.City;
import com.pelmebex.repair.model.User;

/**
 * Keeps the chosen city and the signed-in user, each as JSON in the app's preferences, so they
 * survive a restart.
 */
public class CityStorage {

    /**
     * The app's preferences file, shared with NumberUtils' cached config strings.
     */
    static final String PREFS_NAME = "repair";

    private static final String KEY_CITY = "city";
    private static final String KEY_USER = "user";

    /**
     * The city a first run starts with: 北京 (province 1 北京, city 101).
     */
    private static final int DEFAULT_PROVINCE_ID = 1;
    private static final String DEFAULT_PROVINCE = "北京";
    private static final int DEFAULT_CITY_ID = 101;
    private static final String DEFAULT_CITY = "北京";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved city, or the default city when none is saved yet, so callers never get null.
     */
    public static City loadCity(Context context) {
        City city = JSON.parseObject(preferences(context).getString(KEY_CITY, null), City.class);
        if (city == null) {
            city = new City();
            city.setId(DEFAULT_CITY_ID);
            city.setName(DEFAULT_CITY);
            city.setProvince_id(DEFAULT_PROVINCE_ID);
            city.setProvince(DEFAULT_PROVINCE);
        }
        return city;
    }

    /**
     * Saves the chosen city; a null city removes the saved one, so the default comes back.
     */
    public static void save(Context context, City city) {
        put(context, KEY_CITY, city);
    }

    /**
     * The saved user, or null when nobody is signed in.
     */
    public static User getUser(Context context) {
        return JSON.parseObject(preferences(context).getString(KEY_USER, null), User.class);
    }

    /**
     * Saves the user; null clears the saved one.
     */
    public static void saveUser(Context context, User user) {
        put(context, KEY_USER, user);
    }

    public static void clearUser(Context context) {
        preferences(context).edit().remove(KEY_USER).apply();
    }

    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, JSON.toJSONString(value));
        }
        editor.apply();
    }
}
