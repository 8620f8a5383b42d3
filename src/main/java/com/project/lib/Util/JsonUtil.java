package com.project.lib.Util;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String getStringFromObject(Object object) {
        return gson.toJson(object);
    }

    /**
     * The result type is the caller's: HttpListener passes the class of its type argument.
     */
    public static <T> T getObjectFromString(String json, Class<?> clazz) {
        return (T) gson.fromJson(json, clazz);
    }
}
