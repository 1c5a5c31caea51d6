/*
 * Converts between JSON text and Java objects with one lazily built Gson instance, and tests
 * whether a string parses as a JSON object.
 */
package com.syvovio.crlgeneral.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class GsonUtil {

    private Gson gson;
    private static GsonUtil gsonUtil;

    private GsonUtil() {

    }

    public static GsonUtil getInstance() {
        if (gsonUtil == null) {
            gsonUtil = new GsonUtil();
        }
        return gsonUtil;
    }

    public Object stringToObject(String json, Class objectClass) {
        // Gson is created on first use by either conversion method; HTML escaping is off, so
        // characters such as < and = stay literal in the output.
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }

        return gson.fromJson(json, objectClass);
    }

    public String objectToString(Object o) {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }

        return gson.toJson(o);
    }

    /**
     * 判断字符串是否为json格式
     *
     * @param json 需要判断的json格式字符串
     * @return 是否为json格式的判断结果（true为json格式）
     */
    public boolean isJson(String json) {
        // Only a JSON object counts: "{}" gives true, while an array such as "[1]" gives false
        // because JSONObject rejects it.
        try {
            new JSONObject(json);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
