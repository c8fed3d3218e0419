/*
 * Posts one album id to the single-album endpoint and passes the parsed UserAlbumModel to the
 * RequestBack given at construction. Only an ok result with data reaches the callback. Failures
 * and login answers are dropped without a toast, so the caller keeps showing what it had.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

import java.util.Map;

/**
 * Fetches one album again, for a row that may have changed.
 */
public class OneAlbumRefreshTask extends BaseTask {
    private RequestBack requestBack;

    public OneAlbumRefreshTask(RequestBack requestBack) {
        this.requestBack = requestBack;
    }

    public void request(int albumId) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_ONE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk() && mViewResult.getData() != null) {
            // The data is parsed as a whole UserAlbumModel, with all its image URLs, not as a
            // card.
            requestBack.success(JsonUtil.Json2T(mViewResult.getData().toString(), UserAlbumModel.class));
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {

    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doLogin() {

    }

    /**
     * Implemented by the caller to receive the fresh album. It is never called when the request
     * fails.
     */
    public interface RequestBack {
        void success(UserAlbumModel userAlbumModel);
    }
}
