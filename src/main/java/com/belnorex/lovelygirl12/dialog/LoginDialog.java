package com.belnorex.lovelygirl12.dialog;

import com.belnorex.frame.base.BaseActivity;

public class LoginDialog {
    public LoginDialog(BaseActivity activity) {
    }

    public LoginDialog builder() {
        return this;
    }

    public LoginDialog loginCallBack(LoginCallBack loginCallBack) {
        return this;
    }

    public void show() {
    }

    public interface LoginCallBack {
        void loginResult(boolean success);

        void loginFinish();
    }
}
