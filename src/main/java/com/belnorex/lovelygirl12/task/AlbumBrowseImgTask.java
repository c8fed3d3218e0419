/*
 * Loads an album's image data for AlbumImageActivity and either hands it over or reports a
 * failure. request shows a loading dialog and posts the album id, adding the user id when a user
 * exists, so no own user is required. doSuccess parses the data into a UserAlbumModel and calls
 * initAlbum only when the model passes its checks. Every other outcome, including a transport
 * failure, ends in requestFail with a message. When login is required, doLogin opens a login
 * dialog that either retries through activity.post() or closes the activity.
 */
package com.belnorex.lovelygirl12.task;

import android.view.View;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.dialog.DataToastDialog;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

import java.util.Map;

public class AlbumBrowseImgTask extends BaseTask {

    private AlbumImageActivity activity;


    public AlbumBrowseImgTask(AlbumImageActivity activity) {

        this.activity = activity;
    }

    public void request(int albumId) {

        activity.showLoadingDialog(activity);
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        // A guest request is still sent, just without a userId entry.
        if (F.user() != null) {
            map.put("userId", F.user().getUserId()+"");
        }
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
            // The model is rejected when parsing yields null, the userId is negative, or the url
            // array is null or empty. For example, a model with userId 5 and zero urls goes to
            // requestFail with the server tip.
            if (userAlbumModel == null || userAlbumModel.getUserId() < 0 || userAlbumModel.getUrls() == null || userAlbumModel.getUrls().length <= 0) {
                activity.requestFail(mViewResult.getTips());
            } else {
                activity.initAlbum(userAlbumModel);
            }
        } else {
            activity.requestFail("没有数据");
        }

    }

    @Override
    public void doFail(ViewResult result, String msg) {

        activity.requestFail(msg);
    }


    @Override
    public Object getEntity() {
        return null;
    }

    @Override
    public void doAfter() {
        activity.dismissLoadingDialog();


    }

    @Override
    public void doLogin() {
        new LoginDialog(activity).loginCallBack(new LoginDialog.LoginCallBack() {
            @Override
            public void loginResult(boolean success) {
                // A failed login shows a dialog whose only button finishes the activity; a
                // successful login calls activity.post().
                if (!success){
                    new DataToastDialog(activity).showTips("提示","登录失败",false,false, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.finish();
                        }
                    });
                }else {
                    activity.post();
                }
            }

            // Closing the login dialog this way also finishes the activity.
            @Override
            public void loginFinish() {
                activity.finish();
            }
        }).builder().show();
    }
}
