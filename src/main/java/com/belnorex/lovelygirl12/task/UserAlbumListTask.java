/*
 * Posts a user id and page to the user-albums endpoint and passes the parsed UserAlbumModel list
 * to OtherUserInfoActivity.setAlbums. A task carries no more flag, so every page reaches the
 * activity through the same call. A bad answer shows the server's tips and a failure shows its
 * message. doAfter and doLogin do nothing.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.OtherUserInfoActivity;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

import java.util.Map;

/**
 * Loads one page of a user's albums into OtherUserInfoActivity.
 */
public class UserAlbumListTask extends BaseTask {
    private OtherUserInfoActivity activity;

    public UserAlbumListTask(OtherUserInfoActivity activity) {
        this.activity = activity;
    }

    public void request(long userId, int page, int count) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        // The user id is a long and goes into the map as a decimal string.
        map.put("userId", userId + "");
        map.put("page", page + "");
        map.put("count", count + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.USER_ALBUMS;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk() && mViewResult.getData() != null) {
            // The albums come back whole, with all their URLs, as UserAlbumModel rather than
            // cards.
            activity.setAlbums(JsonUtil.Json2List(mViewResult.getData().toString(), UserAlbumModel.class));
        } else {
            activity.showShortToast(tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void doAfter() {

    }

    @Override
    public void doLogin() {

    }
}
