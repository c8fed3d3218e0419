/*
 * Wraps one shared Gson instance. Both parse methods swallow any exception and return null, while
 * the two writers let exceptions through.
 */
package com.belnorex.frame.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to and from objects. Text that doesn't parse gives null.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T Json2T(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> Json2List(String json, Class<T> clazz) {
        try {
            // getParameterized builds the type List of clazz, so the elements come back as clazz
            // rather than as generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static String Object2Json(Object object) {
        return gson.toJson(object);
    }

    public static String list2JsonSerial(List<?> list) {
        return gson.toJson(list);
    }
}
