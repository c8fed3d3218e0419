package com.belnorex.frame.net.okhttp;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * One shared OkHttp client, and form builders for posts.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static FormBody.Builder post() {
        return new FormBody.Builder();
    }

    public static OkHttpClient client() {
        return client;
    }
}
