/*
 * Pairs a start-screen view with its presenter: the presenter runs auto-login and user-detail
 * requests, and reports each outcome back through the view's callbacks.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.UserModel;

public interface StartActivityContract {
    interface View extends BaseView<Presenter>{
        void autoLoginSuccess(UserModel userModel);

        void autoLoginFail();

        void UserInfoDetailTaskFinish(UserModel userModel);
    }
    interface Presenter extends BasePresenter{
        void goAutoLogin(UserModel userModel);
        void startUserInfoDetailTask(UserModel userModel);
    }
}
