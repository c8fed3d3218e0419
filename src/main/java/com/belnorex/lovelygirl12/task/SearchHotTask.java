/*
 * Asks the server for the hot search tags, with only the common request fields. The list is stored
 * as a serialized string in preferences before the search screen is told to show it. Nothing
 * happens on a not-ok answer; a failed request shows a toast.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.lovelygirl12.activity.SearchActivity;
import com.belnorex.lovelygirl12.model.SearchTagModel;

/**
 * Fetches the hot search tags, saves them and has the search screen show them.
 */
public class SearchHotTask extends BaseTask {
    private SearchActivity activity;

    public SearchHotTask(SearchActivity activity) {
        this.activity = activity;
    }

    public void request() {
        putParam(BaseService.commonParam());
        putParam("req", JsonUtil.Object2Json(BaseService.commonReq()));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH_HOT;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk() && mViewResult.getData() != null) {
            // The list is parsed into SearchTagModel objects and written back out in serial form
            // under SEARCH_HOT. This happens before showHotTags, which takes no argument, so the
            // screen is told only after the stored copy is current.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_HOT,
                    JsonUtil.list2JsonSerial(JsonUtil.Json2List(mViewResult.getData().toString(), SearchTagModel.class)));
            activity.showHotTags();
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        // Only transport or parse failures reach here, so only they produce a toast.
        activity.showShortToast(msg);
    }

    @Override
    public void doAfter() {
    }

    @Override
    public void doLogin() {
    }
}
