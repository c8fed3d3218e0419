package com.belnorex.frame.net;

import com.google.gson.JsonElement;

/**
 * The server's answer: ok, relogin, tips for the user, and data whose toString() is its JSON.
 */
public class ViewResult {
    private boolean ok;
    private boolean relogin;
    private String tips;
    private JsonElement data;

    public ViewResult() {
    }

    public ViewResult(String tips) {
        this.tips = tips;
    }

    public boolean isOk() {
        return ok;
    }

    public boolean isRelogin() {
        return relogin;
    }

    public String getTips() {
        return tips;
    }

    public Object getData() {
        return data == null || data.isJsonNull() ? null : data;
    }
}
