/*
 * Posts the recharge-options request with just the common fields; req carries the current user's
 * token when there is one, and is {} otherwise.
 */
package com.belnorex.frame.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

/**
 * Asks for the recharge options.
 */
public class PayItemTask extends BaseTask {
    public void request() {
        putParam(BaseService.commonParam());
        putParam("req", JsonUtil.Object2Json(BaseService.commonReq()));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.PAY_ITEMS;
    }
}
