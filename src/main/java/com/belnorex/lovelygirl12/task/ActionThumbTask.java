/*
 * Sends a thumb request for an album for the logged-in user and reports only whether it succeeded.
 * request posts the own user id and the album id as a JSON "req" parameter under a progress
 * dialog, or shows the login dialog when there is no own user. Unlike AlbumThumbTask it sends no
 * type field, and the callback gets a single boolean. activity and callBack may both be null, and
 * each use checks them.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.dialog.LoginDialog;

import java.util.Map;

public class ActionThumbTask extends BaseTask {

    private BaseActivity activity;
    private CallBack callBack;

    public ActionThumbTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(long albumId) {
        if (F.user() != null && F.user().isMe()) {
            putParam(BaseService.commonParam());
            if (activity != null) {
                activity.showProgressDialog("加载中", activity, true);
            }
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", F.user().getUserId() + "");
            map.put("albumId", albumId + "");
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            if (activity != null) {
                new LoginDialog(activity).builder().show();
            }
        }
    }

    public ActionThumbTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.THUMB_ALBUM;
    }

    /**
     * The callback gets the ok flag before any toast, whether or not the reply is ok.
     */
    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (callBack != null) {
            callBack.result(mViewResult.isOk());
        }
        if (mViewResult.isOk()) {

            if (activity != null) {
                activity.showShortToast(tips);
            }
        } else {
            if (activity != null) {
                activity.showShortToast("请求失败");
            }
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        if (activity != null) {
            activity.showShortToast(msg);
        }
        // With a null result the callback is skipped, so a listener gets no call for that failure.
        if (result != null) {
            if (callBack != null)
                callBack.result(result.isOk());
        }
    }


    @Override
    public Object getEntity() {
        return null;
    }

    /**
     * Closes the dialog that request opened; when activity is null, neither step runs.
     */
    @Override
    public void doAfter() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void doLogin() {

    }

    public interface CallBack {
        void result(boolean isOk);
    }
}
