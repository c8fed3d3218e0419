/*
 * Covers start-up and sign-in. start may first store a saved user under the USER key, then
 * launches StartActivity and waits until it hands off to MainActivity and finishes, whether or not
 * a user was restored. The first tests check that a saved token is signed in again with the
 * server's detail, and that a missing or stale one leaves a guest. The login dialog test tries a
 * wrong password, the right one and the close button, and records each callback in order.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belnorex.frame.activity.userinfo.StartActivityPresenter;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.lovelygirl12.activity.MainActivity;
import com.belnorex.lovelygirl12.activity.StartActivity;
import com.belnorex.lovelygirl12.dialog.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Start and sign-in. */
public class StartLoginTest extends AppTestBase {
    private StartActivity start(String savedUser) throws Exception {
        if (savedUser != null) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.USER, savedUser);
        }
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the next line can consume it and
        // check it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void savedUserIsSignedInAgainWithItsDetail() throws Exception {
        // The saved JSON comes from a real sign-in, so its token is one the stub server accepts;
        // clearing the user afterwards leaves the restoring to start.
        String saved = JsonUtil.Object2Json(signIn("alice"));
        F.setUser(null);
        start(saved);
        // Nick and sign count are checked to show that the restored user carries the account's
        // detail, not just the saved token.
        assertTrue(F.user().isMe());
        assertEquals("Alice", F.user().getNick());
        assertEquals(3, F.user().getSignCount());
    }

    @Test
    public void noSavedOrStaleUserGoesOnAsGuest() throws Exception {
        start(null);
        assertNull(F.user());
        // A token the server does not accept is dropped, and the app goes on as a guest.
        start("{\"userId\":1,\"token\":\"stale\"}");
        assertNull(F.user());
    }

    @Test
    public void nullUserGetsTheLoginTip() throws Exception {
        StartActivity activity = start(null);
        // A null user gets the login tip toast.
        new StartActivityPresenter(activity).startUserInfoDetailTask(null);
        assertEquals("请登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginDialogSignsInRefusesAndReportsClosing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        new LoginDialog(activity).loginCallBack(new LoginDialog.LoginCallBack() {
            @Override
            public void loginResult(boolean success) {
                calls.add("result " + success);
            }

            @Override
            public void loginFinish() {
                calls.add("finish");
            }
        }).builder().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_account)).setText("alice");
        ((EditText) dialog.findViewById(R.id.et_password)).setText("wrong");
        // The wrong password reports false once, shows the refusal toast and sets no user; the
        // dialog stays open for the second try.
        dialog.findViewById(R.id.btn_login).performClick();
        waitFor(() -> calls.size() == 1);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(F.user());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("123456");
        dialog.findViewById(R.id.btn_login).performClick();
        waitFor(() -> calls.size() == 2);
        // The two results arrive in order, false then true; success closes the dialog, sets the
        // current user and saves it under USER with the same token.
        assertEquals("[result false, result true]", calls.toString());
        assertFalse(dialog.isShowing());
        assertTrue(F.user().isMe());
        UserModel saved = JsonUtil.Json2T(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.USER, ""), UserModel.class);
        assertEquals(F.user().getToken(), saved.getToken());

        // A second dialog checks that closing it with btn_close calls loginFinish, the third
        // recorded call.
        new LoginDialog(activity).loginCallBack(new LoginDialog.LoginCallBack() {
            @Override
            public void loginResult(boolean success) {
            }

            @Override
            public void loginFinish() {
                calls.add("finish");
            }
        }).builder().show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        waitFor(() -> calls.size() == 3);
    }
}
