/*
 * Chooses the path to the main screen. A saved user, parsed from the USER preference, goes through
 * the presenter's auto-login. On success, the user is passed to F.setUser and a detail request
 * follows, and only after that does MainActivity open. A null parse result or a failed auto-login
 * goes straight to MainActivity. goMain finishes this activity, so back does not return to it.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belnorex.frame.activity.userinfo.StartActivityContract;
import com.belnorex.frame.activity.userinfo.StartActivityPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.dialog.LoginDialog;

/**
 * The launcher: signs the saved user in again, fetches its detail, then opens the main screen. No
 * saved user, or a refused one, goes on as a guest.
 */
public class StartActivity extends BaseActivity implements StartActivityContract.View {
    private StartActivityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StartActivityPresenter(this);
        // A null result from Json2T selects the guest path below.
        UserModel saved = JsonUtil.Json2T(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.USER, ""), UserModel.class);
        if (saved == null) {
            goMain();
        } else {
            presenter.goAutoLogin(saved);
        }
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void autoLoginSuccess(UserModel userModel) {
        // The user is passed to F.setUser before the detail request starts.
        // UserInfoDetailTaskFinish passes the detailed model again before leaving.
        F.setUser(userModel);
        presenter.startUserInfoDetailTask(userModel);
    }

    @Override
    public void autoLoginFail() {
        goMain();
    }

    @Override
    public void UserInfoDetailTaskFinish(UserModel userModel) {
        F.setUser(userModel);
        goMain();
    }

    @Override
    public void showTips(String tips) {
        showShortToast(tips);
    }

    @Override
    public void finishTask() {
    }

    @Override
    public void relogin() {
        new LoginDialog(this).builder().show();
    }
}
