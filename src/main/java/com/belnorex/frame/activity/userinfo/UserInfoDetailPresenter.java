/*
 * Loads banner entries for the user-detail screen. It creates a banner task, sends it with no
 * arguments, and on success parses the data string into a list of MyselfBannerModel for the view.
 * Failures show the message, and completion calls finishTask through the listener.
 */
package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.MyselfBannerTask;
import com.belnorex.frame.util.JsonUtil;

public class UserInfoDetailPresenter implements UserInfoDetailContract.Presenter {
    UserInfoDetailContract.View mView;
    public UserInfoDetailPresenter(UserInfoDetailContract.View view){
        mView=view;
    }

    @Override
    public void startUserInfoDetailTask(UserModel userModel) {

    }

    @Override
    public void startMyselfBannerTask() {
        MyselfBannerTask myselfBannerTask=new MyselfBannerTask();
        myselfBannerTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String msg) {
                // Only a non-null payload reaches the view. Unlike the start presenter, the ok
                // flag is not checked, and a null payload produces no callback at all.
                if(result.getData()!=null){
                    mView.BannerSuccess(JsonUtil.Json2List(result.getData().toString(),MyselfBannerModel.class));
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
        myselfBannerTask.request();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
