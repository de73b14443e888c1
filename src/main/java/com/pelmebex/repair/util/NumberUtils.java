package com.pelmebex.repair.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.pelmebex.repair.R;
import com.pelmebex.repair.app.RepairContext;
import com.pelmebex.repair.model.City;

import java.io.File;

/**
 * Text helpers for counts and cities, the app's cache directory, and the cached config strings.
 */
public class NumberUtils {

    /**
     * The part is shown in the app's red; see highlightWithColor.
     */
    public static SpannableString highlight(CharSequence text, String part) {
        return highlightWithColor(text, part, R.color.color_red);
    }

    /**
     * Colours the first occurrence of part inside text with the given color resource. A null or
     * empty part, or one not found in text, leaves the text plain; a null text gives "".
     */
    public static SpannableString highlightWithColor(CharSequence text, String part, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (!TextUtils.isEmpty(part)) {
            int start = span.toString().indexOf(part);
            if (start >= 0) {
                int color = RepairContext.getInstance().getResources().getColor(colorRes);
                span.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * The city as the home screen's city bar shows it: its name, "" without a city.
     */
    public static String formatCity(City city) {
        return getCityName(city);
    }

    /**
     * The city's name for a title, "" without a city.
     */
    public static String getCityName(City city) {
        if (city == null || city.getName() == null) {
            return "";
        }
        return city.getName();
    }

    /**
     * The app's cache directory: the external one while external storage is mounted, else the
     * internal one.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * Keeps only the digits of a typed number, e.g. "1,200" gives "1200"; no digits give "0", so
     * the result always parses as an integer.
     */
    public static String toNumberString(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        return digits.length() == 0 ? "0" : digits.toString();
    }

    /**
     * Caches a config string under key in the app's preferences.
     */
    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The cached string under key, null when none was cached.
     */
    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    private static SharedPreferences preferences() {
        return RepairContext.getInstance().getSharedPreferences(CityStorage.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
