/*
 * Thumbs or un-thumbs an album and shows the new count. The first constructor binds a view, an
 * icon and a label to refresh directly. The second constructor carries only a count and expects a
 * ThumbCallBack to take the result. request sends type "2" when isThumb is true and "1" otherwise.
 * On an ok reply both counters move by one, and then either the callback or the bound views get
 * the new state.
 */
package com.belnorex.lovelygirl12.task;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.frame.util.StringUtil;

import java.util.Map;

public class AlbumThumbTask extends BaseTask {

    private BaseActivity activity;
    private View v;
    private ImageView iv_thumb;
    private TextView tv_thumb;
    /**
     * Thumb state before the request; true means the request removes the thumb.
     */
    private boolean isThumb;
    /**
     * Count shown in tv_thumb; only the view path displays it.
     */
    private int shownThumbCount;
    /**
     * Count passed to the callback. It stays -1 unless the second constructor sets it, so after
     * the first constructor the callback gets a count that started from -1.
     */
    private int thumbCount=-1;
    public ThumbCallBack thumbCallBack;

    public AlbumThumbTask(BaseActivity activity, View v, ImageView iv_thumb,TextView tv_thumb,int shownThumbCount,boolean isThumb) {
        this.activity = activity;
        this.v = v;
        this.iv_thumb = iv_thumb;
        this.tv_thumb=tv_thumb;
        this.shownThumbCount=shownThumbCount;
        this.isThumb = isThumb;
    }
    public AlbumThumbTask(BaseActivity activity, boolean isThumb,int thumbCount){
        this.activity = activity;
        this.isThumb = isThumb;
        this.thumbCount=thumbCount;
    }
    /**
     * Works after either constructor, and a set callback replaces the view update. After the
     * second constructor the views are null, so the callback must be set before a reply.
     */
    public void SetThumbCallBack(ThumbCallBack thumbCallBack){
        this.thumbCallBack=thumbCallBack;
    }
    public void request(int albumId) {
        if (F.user() != null && F.user().isMe()) {
            Log.d("1111", "request: ");

            putParam(BaseService.commonParam());
            activity.showProgressDialog("加载中", activity, true);
            Map<String, String> map = BaseService.commonReq();
            map.put("userId", F.user().getUserId() + "");
            map.put("albumId", albumId + "");
            map.put("type", isThumb ? String.valueOf(2) : String.valueOf(1));
            putParam("req", JsonUtil.Object2Json(map));
            request(OkHttpUtils.post());
        } else {
            new LoginDialog(activity).builder().show();
        }
    }


    @Override
    public String getUrl() {
        return BaseService.THUMB_ALBUM;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk()) {
            if (isThumb) {
                // For example, a shown count of 10 becomes 9 when isThumb is true and 11 when it
                // is false. The counts live on this instance, so they keep changing if the task is
                // reused.
                shownThumbCount--;
                thumbCount--;
            } else {
                shownThumbCount++;
                thumbCount++;
            }
            if (thumbCallBack!=null){
                thumbCallBack.onSuccess(!isThumb,thumbCount);
            }else {
                // The view path stores the new state in the view's plain tag and the new count
                // under R.id.number_tag, so later code that reads those tags sees the state after
                // this reply.
                iv_thumb.setImageResource(isThumb ? R.drawable.icon_dianzan : R.drawable.icon_dianzan_p);
                tv_thumb.setText("" + shownThumbCount);
                v.setTag(!isThumb);
                v.setTag(R.id.number_tag, shownThumbCount);
            }
        }
        // The server tip is shown whenever tips is not blank, whether or not the reply was ok.
        if(StringUtil.isNotBlank(tips))
            activity.showShortToast(mViewResult.getTips());
    }

    @Override
    public void doFail(ViewResult result, String msg) {
       // A failure leaves both counters and the views as they were; only the callback's onFaild is
       // called.
       activity.showShortToast(msg);
       if (thumbCallBack != null) {
           thumbCallBack.onFaild();
       }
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

    public interface ThumbCallBack{
        void onSuccess(boolean isThumbed,int count);
        void onFaild();
    }

}
