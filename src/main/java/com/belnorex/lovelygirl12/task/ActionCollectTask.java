/*
 * Toggles whether the logged-in user has collected an album. request stores the current state in
 * is and sends type "2" when is is true and "1" when it is false. It posts the ids as a JSON "req"
 * parameter under a progress dialog, or only opens the login dialog when there is no own user. An
 * ok reply toasts the server tip, broadcasts a layout reload, updates an AlbumImageActivity host
 * and reports the new state to the callback, and doAfter closes the dialog.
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

public class ActionCollectTask extends BaseTask {

    private BaseActivity activity;
    private CallBack callBack;
    /**
     * Collected state before the request; a successful reply reports its inverse as the new state.
     */
    private boolean is;
    /**
     * Set through setCollect and read only for the AlbumImageActivity view update. It is
     * independent of is, so the view flip and the callback value each follow their own flag.
     */
    private boolean collect;

    public ActionCollectTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public ActionCollectTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void request(long albumId, long userId, boolean is) {
        this.is = is;
        if (F.user() != null && F.user().isMe()) {

            activity.showProgressDialog("加载中", activity, true);
            putParam(BaseService.commonParam());
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", userId + "");
            map.put("albumId", albumId + "");
            map.put("type", is ? String.valueOf(2) : String.valueOf(1));
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            new LoginDialog(activity).builder().show();
        }
    }

    public ActionCollectTask setCollect(boolean collect) {
        this.collect = collect;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_COLLECT;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk()) {
            activity.showShortToast(mViewResult.getTips() + "");
            activity.sendBroadcast(new Intent("com.belnorex.lovelygirl12.RELOAD_LAYOUT"));
            if (activity instanceof AlbumImageActivity) {
                ((AlbumImageActivity) activity).setCollectView(!collect);
            }
            // With is true (already collected), the callback receives false. The callback must be
            // set before the reply, since this call has no null check.
            callBack.success(!is);
        } else {
            activity.showShortToast("请求失败");
        }
    }

    /**
     * A transport failure only shows the message, and the callback is not told.
     */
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

    @Override
    public void doLogin() {

    }


    public interface CallBack {
        void fail();

        void success(boolean isCollected);

    }
}
