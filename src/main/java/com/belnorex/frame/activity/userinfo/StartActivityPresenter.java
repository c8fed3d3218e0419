/*
 * Runs two network requests for the start screen and turns their results into view callbacks. Each
 * method builds a fresh task, attaches an anonymous listener, then calls request. The listener
 * sends success data, failures, re-login demands and completion to the single view passed to the
 * constructor. Successful payloads are parsed from the result's data string into a UserModel.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.AutoLoginTask;
import com.belnorex.frame.task.UserInfoDetailTask;
import com.belnorex.frame.util.JsonUtil;

public class StartActivityPresenter implements StartActivityContract.Presenter {
    /**
     * Set once in the constructor and used by every listener; the presenter never clears it.
     */
    StartActivityContract.View mView;
    public StartActivityPresenter(StartActivityContract.View view){
        mView=view;
    }

    @Override
    public void goAutoLogin(UserModel userModel) {
        AutoLoginTask autoLoginTask=new AutoLoginTask();
        autoLoginTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String msg) {
                if (result.isOk()) {
                    // An ok result can still ask for re-login; that case counts as a failed
                    // auto-login, not a success, so no user is parsed.
                    if (result.isRelogin()) {
                        mView.autoLoginFail();
                    } else {
                        UserModel user = JsonUtil.Json2T(result.getData().toString(),
                                UserModel.class);
                        mView.autoLoginSuccess(user);
                    }
                } else {
                    mView.autoLoginFail();
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                // On failure the message is shown first, then the same fail path as a rejected
                // result runs.
                mView.showTips(msg);
                mView.autoLoginFail();
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        autoLoginTask.request(userModel);
    }

    @Override
    public void startUserInfoDetailTask(UserModel userModel) {
        // A null user skips the request entirely; only a tip is shown, and no listener callback
        // fires, including finishTask.
        if(userModel==null){
            mView.showTips("请登录！");
            return;
        }
        UserInfoDetailTask userInfoDetailTask=new UserInfoDetailTask();
        userInfoDetailTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String msg) {
                if(result.isOk()){
                    mView.UserInfoDetailTaskFinish(JsonUtil.Json2T(result.getData().toString(),UserModel.class));
                }else{
                    mView.showTips(msg);
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                mView.showTips(msg);
            }

            @Override
            public void doAfter() {
                mView.finishTask();
            }

            @Override
            public void doLogin() {
                mView.relogin();
            }
        });
        userInfoDetailTask.request(userModel);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
