/*
 * Posts the detail request for one user, whose id goes inside the req JSON beside the current
 * user's token.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

/**
 * Asks for a user's detail.
 */
public class UserInfoDetailTask extends BaseTask {
    public void request(UserModel userModel) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        // Appending an empty string turns the long id into text, since the map holds strings:
        // userId 42 becomes "42".
        map.put("userId", userModel.getUserId() + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.USER_INFO_DETAIL;
    }
}
