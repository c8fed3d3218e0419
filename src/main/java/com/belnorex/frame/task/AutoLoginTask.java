/*
 * Sends the auto-login request: the common form fields plus a req JSON holding the given user's
 * token.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

/**
 * Signs the saved user in again with its token.
 */
public class AutoLoginTask extends BaseTask {
    public void request(UserModel userModel) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        // This put replaces any token commonReq took from the current user, so the saved user's
        // token is the one sent.
        map.put("token", userModel.getToken());
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.AUTO_LOGIN;
    }
}
