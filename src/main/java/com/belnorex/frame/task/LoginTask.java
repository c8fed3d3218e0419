/*
 * Sends account and password inside the req JSON, next to the common form fields, to the login
 * path.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.util.Map;

/**
 * Signs in with account and password.
 */
public class LoginTask extends BaseTask {
    public void request(String account, String password) {
        putParam(BaseService.commonParam());
        // If a user is already signed in, that user's token rides along with the credentials.
        Map<String, String> map = BaseService.commonReq();
        map.put("account", account);
        map.put("password", password);
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.LOGIN;
    }
}
