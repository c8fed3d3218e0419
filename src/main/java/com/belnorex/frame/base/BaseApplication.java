/*
 * Keeps the running application and the signed-in user in static fields: instance is set in
 * onCreate, and user stays null until setUser, which the request helpers read as signed out.
 */
package com.belnorex.frame.base;

import android.app.Application;

import com.belnorex.frame.model.UserModel;

/**
 * Holds the application context and the current user.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static UserModel user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static UserModel user() {
        return user;
    }

    public static void setUser(UserModel userModel) {
        user = userModel;
    }
}
