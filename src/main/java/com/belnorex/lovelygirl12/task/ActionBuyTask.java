/*
 * Sends an album purchase request for the logged-in user and reports the result to the calling
 * screen. request checks for an own user, shows a loading dialog, and packs the user and album ids
 * as a JSON "req" parameter beside the common parameters before posting to the purchase URL. With
 * no own user it opens the login dialog and sends nothing. An ok reply broadcasts a layout reload,
 * tells an AlbumImageActivity host about the purchase and notifies the callback, and doAfter
 * closes the loading dialog.
 */
package com.belnorex.lovelygirl12.task;

import android.content.Intent;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.dialog.LoginDialog;

import java.util.Map;

public class ActionBuyTask extends BaseTask {

    private BaseActivity activity;
    private CallBack callBack;

    public ActionBuyTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The userId sent is the caller's argument, not F.user()'s id, so the caller decides which
     * account the request names.
     */
    public void request(long albumId, long userId) {
        if (F.user() != null && F.user().isMe()) {

            activity.showLoadingDialog(activity);
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", userId + "");
            map.put("albumId", albumId + "");
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            new LoginDialog(activity).builder().show();
        }
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_BUY;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // A reply can reach doSuccess and still not be ok; that case only shows a fixed failure
        // toast and the callback is not called.
        if (mViewResult.isOk()) {
            activity.sendBroadcast(new Intent("com.belnorex.lovelygirl12.RELOAD_LAYOUT"));
            if (activity instanceof AlbumImageActivity) {
                ((AlbumImageActivity) activity).buySuccess(tips);
            }
            activity.showShortToast(tips);
            callBack.success();

        } else {
            activity.showShortToast("请求失败");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(msg);
        callBack.fail();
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

    }

    /**
     * Must be called before a reply arrives, because doSuccess and doFail call the callback with
     * no null check.
     */
    public ActionBuyTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void fail();

        void success();

    }
}
