/*
 * Wraps one private SharedPreferences file. Typed getters return fixed defaults ("", 0, false),
 * and putters write with apply. Lists of string maps are stored as one JSON string through Gson.
 * The methods without a Context reach the file through the Application instance, so they work only
 * after the application's onCreate.
 */
package com.branevia.paperless.meetingservices.store.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 本地缓存（SharedPreferences）
 */
public class AppDataCache {

    private static final String NAME = "meeting_services_cache";
    private static AppDataCache mInstance;

    public static synchronized AppDataCache getInstance() {
        if (mInstance == null) {
            mInstance = new AppDataCache();
        }
        return mInstance;
    }

    private SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences getSp() {
        // Throws NullPointerException if the Application instance is not set yet.
        return getSp(MeetinServiceApplication.getInstance());
    }

    public String getString(String key) {
        return getSp().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * 读取列表，每次返回新的副本
     */
    public List<Map<String, String>> getInfo(Context context, String key) {
        // A missing key reads as "[]", an empty list. Gson gives null for stored text such as
        // "null", and the next line turns that into a fresh empty list.
        List<Map<String, String>> list = new Gson().fromJson(getSp(context).getString(key, "[]"),
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        return list == null ? new ArrayList<Map<String, String>>() : list;
    }

    public void saveInfo(Context context, String key, List<Map<String, String>> list) {
        // Maps are written in list order and read back in the same order. A null list is stored as
        // "null" and reads back as an empty list.
        getSp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
