/*
 * Follows or unfollows another user for the logged-in user. request blocks following oneself. It
 * then posts the own id as fuid, the target as tuid, and type "2" when is is true or "1"
 * otherwise. Every use of activity and callBack is null-checked, so the task can run without a
 * screen or without a listener. Each reply reaches the callback twice: once as a result with its
 * tip, and once as the follow state to display.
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
import com.belnorex.lovelygirl12.dialog.LoginDialog;

import java.util.Map;

public class ActionFollowTask extends BaseTask {

    private BaseActivity activity;
    private CallBack callBack;
    private boolean is;

    public ActionFollowTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * is holds the follow state before the request; it chooses the type and is kept for the reply
     * handlers.
     */
    public void request(long tuid, boolean is) {
        this.is = is;
        if (F.user() != null && F.user().isMe()) {
            // Targeting oneself reports false with a fixed tip to the callback and shows it as a
            // toast. It then returns before any parameter is added or a dialog is shown.
            if (F.user().getUserId() == tuid) {
                if (callBack != null) {
                    callBack.result(false, "不可关注自己");
                }
                if (activity != null) {

                    activity.showShortToast("不可关注自己");
                }
                return;
            }
            putParam(BaseService.commonParam());
            if (activity != null) {
                activity.showProgressDialog("加载中", activity, true);
            }
            Map<String, String> map = BaseService.commonReq();
            map.put("fuid", F.user().getUserId() + "");
            map.put("tuid", tuid + "");
            map.put("type", is ? String.valueOf(2) : String.valueOf(1));
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            if (activity != null) {
                new LoginDialog(activity).builder().show();
            }
        }
    }

    public ActionFollowTask setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public String getUrl() {
        return BaseService.USER_RELATE;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (callBack != null) {
            callBack.result(mViewResult.isOk(), mViewResult.getTips());
            // On an ok reply the state flips, otherwise it stays. With is true, an ok reply gives
            // focus(false) and a reply that is not ok gives focus(true).
            callBack.focus(mViewResult.isOk() ? !is : is);
        }
        if (mViewResult.isOk()) {

            if (activity != null) {
                activity.showShortToast(tips);
                activity.sendBroadcast(new Intent("com.belnorex.lovelygirl12.RELOAD_LAYOUT"));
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
        if (callBack != null) {
            // focus(is) hands back the state from before the request, so a failed request leaves
            // the reported follow state unchanged.
            callBack.result(result.isOk(), msg);
            callBack.focus(is);
        }
    }


    @Override
    public Object getEntity() {
        return null;
    }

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
        void result(boolean isOk, String tips);

        void focus(boolean focus);
    }
}
