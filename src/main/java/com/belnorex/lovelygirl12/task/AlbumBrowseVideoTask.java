/*
 * Loads album data for HPlayerActivity through the same browse URL the image task uses. request
 * shows a progress dialog and posts the album id with the current user's id. doSuccess parses a
 * UserAlbumModel and, when it exists with a non-negative userId, updates the buy view and then one
 * of two header paths chosen by type. Missing or invalid data is dropped without any message.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseApplication;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.HPlayerActivity;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

import java.util.Map;

public class AlbumBrowseVideoTask extends BaseTask {

    private HPlayerActivity activity;
    /**
     * A value of 1 selects setUserInfo, and any other value selects initHeadViewData.
     */
    private int type;

    public AlbumBrowseVideoTask(HPlayerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void request(int albumId) {

        activity.showProgressDialog("加载视频中", activity, false);
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        // BaseApplication.user() is used with no null check, so a user must exist before request
        // is called.
        map.put("userId", BaseApplication.user().getUserId() + "");
        putParam("req", JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_BROWSE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            UserAlbumModel userAlbumModel = JsonUtil.Json2T(mViewResult.getData().toString(), UserAlbumModel.class);
            if (userAlbumModel != null && userAlbumModel.getUserId() >= 0) {
                activity.setBuyView(userAlbumModel);
                if(type==1) {
                    activity.setUserInfo(userAlbumModel);
                }else{
                    activity.initHeadViewData(userAlbumModel);
                }
            }
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {

        activity.showShortToast(msg);
    }


    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        activity.dismissProgressDialog();

    }

    /**
     * Shows the login dialog only; unlike the image task, it neither retries nor closes the
     * screen.
     */
    @Override
    public void doLogin() {
       new LoginDialog(activity).builder().show();
    }
}
