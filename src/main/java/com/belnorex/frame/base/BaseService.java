/*
 * Gives every request its address and its shared fields. HOST is read once from the server.url
 * system property when the class loads, and each path below is appended to it. commonParam and
 * commonReq build fresh maps that tasks extend; the second is JSON-encoded into the req field.
 */
package com.belnorex.frame.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Server paths and the parameters every request carries. The server address is the setting
 * server.url, this machine by default.
 */
public class BaseService {
    /**
     * The default ends with a slash, so the paths below carry none; BaseTask joins them by plain
     * concatenation.
     */
    public static String HOST = System.getProperty("server.url", "http://127.0.0.1:8090/");

    public static final String LOGIN = "user/login";
    public static final String AUTO_LOGIN = "user/autoLogin";
    public static final String USER_INFO_DETAIL = "user/detail";
    public static final String MYSELF_BANNER = "user/banner";
    public static final String USER_RELATE = "user/relate";
    public static final String USER_ALBUMS = "user/albums";
    public static final String PAY_ITEMS = "pay/items";
    public static final String MAIN_LIST = "album/list";
    public static final String ALBUM_ONE = "album/one";
    public static final String ALBUM_BROWSE = "album/browse";
    public static final String ALBUM_BUY = "album/buy";
    public static final String ALBUM_COLLECT = "album/collect";
    public static final String ALBUM_DOWNLOAD = "album/download";
    public static final String THUMB_ALBUM = "album/thumb";
    public static final String SEARCH_HOT = "search/hot";
    public static final String SEARCH = "search/list";

    public static Map<String, String> commonParam() {
        // A new map each call, so a task can add its own fields without touching another task's.
        Map<String, String> map = new HashMap<>();
        map.put("app", "lovelygirl12");
        map.put("ver", "1");
        return map;
    }

    /**
     * The request body's common part: the signed-in user's token, when there is one.
     */
    public static Map<String, String> commonReq() {
        Map<String, String> map = new HashMap<>();
        // Both checks mean a guest, or a user without a token, sends no token key at all.
        if (BaseApplication.user() != null && BaseApplication.user().getToken() != null) {
            map.put("token", BaseApplication.user().getToken());
        }
        return map;
    }
}
