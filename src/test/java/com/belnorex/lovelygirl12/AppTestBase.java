package com.belnorex.lovelygirl12;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Every test runs against a fresh server stand-in on a free loopback port, with no current user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        BaseService.HOST = server.baseUrl();
        F.setUser(null);
        BaseActivity.activityCache.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs alice in through the login dialog that shows. */
    protected void signInThroughDialog() {
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.et_account)).setText("alice");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Signs an account in directly at the stand-in and makes it the current user. */
    protected UserModel signIn(String account) throws Exception {
        String req = "{\"account\":\"" + account + "\",\"password\":\"123456\"}";
        Request request = new Request.Builder().url(server.baseUrl() + BaseService.LOGIN)
                .post(new FormBody.Builder().add("req", req).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        UserModel user = JsonUtil.Json2T(JsonUtil.Json2T(body, com.google.gson.JsonObject.class).get("data").toString(), UserModel.class);
        F.setUser(user);
        return user;
    }
}
