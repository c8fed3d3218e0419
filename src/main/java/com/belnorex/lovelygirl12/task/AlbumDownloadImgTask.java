/*
 * Fetches the download URLs of an album's images and starts downloading them, showing progress on
 * the given CircleProgressBar and TextView. Before calling request, the caller sets the AlbumModel
 * through setId and may limit the download to one image with setDownloadOne. request posts the
 * album id and user id under a loading dialog. doSuccess parses the data as a list of strings and
 * passes either the whole list or a one-item list to PortraitDownloadUtil.startDownLoadingView.
 */
package com.belnorex.lovelygirl12.task;

import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.util.PortraitDownloadUtil;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumDownloadImgTask extends BaseTask {
    private BaseActivity activity;
    /**
     * Passed unchanged to the download utility, so set it through setId before the reply arrives.
     */
    private AlbumModel albumModel;
    private CircleProgressBar circleProgressBar;
    private TextView tv_progress;
    private boolean downloadOne=false;
    /**
     * Position in the returned URL list, used only when downloadOne is true.
     */
    private int index;

    public AlbumDownloadImgTask(BaseActivity activity, CircleProgressBar circleProgressBar, TextView tv_progress) {
        this.activity = activity;
        this.circleProgressBar = circleProgressBar;
        this.tv_progress = tv_progress;
    }
    public AlbumDownloadImgTask setId( AlbumModel albumModel){
        this.albumModel=albumModel;
        return this;
    }
    public AlbumDownloadImgTask setDownloadOne(boolean downloadOne,int index){
        this.index=index;
        this.downloadOne=downloadOne;
        return this;
    }
    public void request(int albumId) {

        activity.showLoadingDialog(activity);
        Map<String, String> map = BaseService.commonReq();
        map.put("albumId", albumId + "");
        // F.user() is read with no null check, so a logged-in user is required here.
        map.put("userId", F.user().getUserId()+"");
        putParam("req", JsonUtil.Object2Json(map));
        putParam(BaseService.commonParam());
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.ALBUM_DOWNLOAD;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.getData() != null) {
            List<String> url = JsonUtil.Json2List(mViewResult.getData().toString(),String.class);
            if (downloadOne){
                List<String> oneUrls=new ArrayList<>();
                // With three URLs and index 1, only the second URL is downloaded. With index 5 the
                // list stays empty, and the utility is still called with it.
                if (index<url.size()) {
                    oneUrls.add(url.get(index));
                }
                PortraitDownloadUtil.startDownLoadingView(activity, albumModel, tv_progress, circleProgressBar,oneUrls);
            }else {

                PortraitDownloadUtil.startDownLoadingView(activity, albumModel, tv_progress, circleProgressBar,url);
            }
        } else {
           // A reply with no data counts as a failed download.
           activity.showShortToast("下载失败");
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(""+msg);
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
        new LoginDialog(activity).builder().show();
    }
}
