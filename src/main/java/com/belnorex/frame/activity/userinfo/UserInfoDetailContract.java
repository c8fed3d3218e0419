package com.belnorex.frame.activity.userinfo;

import com.belnorex.frame.base.BasePresenter;
import com.belnorex.frame.base.BaseView;
import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.UserModel;

import java.util.List;

/**
 * Pairs the user detail screen with a presenter that runs the banner request.
 */
public interface UserInfoDetailContract {
    interface View extends BaseView<Presenter> {
        void BannerSuccess(List<MyselfBannerModel> banners);
    }

    interface Presenter extends BasePresenter {
        void startUserInfoDetailTask(UserModel userModel);

        void startMyselfBannerTask();
    }
}
