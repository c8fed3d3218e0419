/*
 * Shows an action menu for one album, built fresh in showDialog from the album's flags. The
 * collect and follow labels follow isCollect and isFocus; download appears only when enabled, and
 * buy is hidden once bought. One click handler serves all four items: it closes the menu, then
 * starts the matching task with the album id, the owner id or F.user().getUserId(). Successes go
 * to ClickBack when one is set, while the fail callbacks here do nothing. The setters return this,
 * so options chain before showDialog.
 */
package com.belnorex.lovelygirl12.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.task.ActionBuyTask;
import com.belnorex.lovelygirl12.task.ActionCollectTask;
import com.belnorex.lovelygirl12.task.ActionFollowTask;

/**
 * The album menu: download, collect/uncollect, buy (while not bought) and follow/unfollow the
 * owner. Each button closes the menu; results go to the ClickBack when one is set.
 */
public class MainSetDialog implements View.OnClickListener {
    private BaseActivity activity;
    private AlbumModel albumModel;
    private Dialog dialog;
    private boolean showDownLoad;
    private DownLoadCallBack downLoadCallBack;
    private ClickBack clickBack;

    public MainSetDialog(BaseActivity activity, AlbumModel albumModel) {
        this.activity = activity;
        this.albumModel = albumModel;
    }

    /**
     * Must be set before showDialog, which reads it once while building the view. Download is
     * hidden unless this is set to true.
     */
    public MainSetDialog showDownLoadView(boolean show) {
        this.showDownLoad = show;
        return this;
    }

    public MainSetDialog downLoadCallBack(DownLoadCallBack downLoadCallBack) {
        this.downLoadCallBack = downLoadCallBack;
        return this;
    }

    public MainSetDialog setClickBack(ClickBack clickBack) {
        this.clickBack = clickBack;
        return this;
    }

    /**
     * A new Dialog is built on every call, so the labels always match the album's flags at that
     * moment. This class never writes those flags back to the model.
     */
    public void showDialog() {
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_main_set);
        ((TextView) dialog.findViewById(R.id.tv_collect)).setText(albumModel.isCollect() ? "取消收藏" : "收藏");
        ((TextView) dialog.findViewById(R.id.tv_follow)).setText(albumModel.isFocus() ? "取消关注" : "关注");
        dialog.findViewById(R.id.tv_download).setVisibility(showDownLoad ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tv_buy).setVisibility(albumModel.isBuy() ? View.GONE : View.VISIBLE);
        // All four ids get the listener even when download or buy is GONE, because a GONE view
        // receives no clicks.
        for (int id : new int[]{R.id.tv_download, R.id.tv_collect, R.id.tv_buy, R.id.tv_follow}) {
            dialog.findViewById(id).setOnClickListener(this);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the menu at once, and the chosen request starts
        // after that.
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.tv_download:
                // The download item is visible only after showDownLoadView(true), so
                // downLoadCallBack should be set alongside it.
                downLoadCallBack.downLoad();
                break;
            case R.id.tv_collect:
                // The album's current collect state goes to both setCollect and request. The task
                // reports the resulting state through success, which is passed on as
                // collect(isCollected).
                new ActionCollectTask(activity).setCollect(albumModel.isCollect()).setCallBack(new ActionCollectTask.CallBack() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void success(boolean isCollected) {
                        if (clickBack != null) {
                            clickBack.collect(isCollected);
                        }
                    }
                }).request(albumModel.getId(), F.user().getUserId(), albumModel.isCollect());
                break;
            case R.id.tv_buy:
                // Only reachable while the album is not bought, since the buy item is hidden
                // otherwise. Success is passed on as buy() with no arguments.
                new ActionBuyTask(activity).setCallBack(new ActionBuyTask.CallBack() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void success() {
                        if (clickBack != null) {
                            clickBack.buy();
                        }
                    }
                }).request(albumModel.getId(), F.user().getUserId());
                break;
            case R.id.tv_follow:
                // Follow targets the album owner's user id, not the album id. The focus callback
                // passes the new state to ClickBack.attend, while result is ignored here.
                new ActionFollowTask(activity).setCallBack(new ActionFollowTask.CallBack() {
                    @Override
                    public void result(boolean isOk, String tips) {
                    }

                    @Override
                    public void focus(boolean focus) {
                        if (clickBack != null) {
                            clickBack.attend(focus);
                        }
                    }
                }).request(albumModel.getUserId(), albumModel.isFocus());
                break;
        }
    }

    public interface DownLoadCallBack {
        void downLoad();
    }

    /**
     * Each method receives the state that a task reported after the menu closed: collect gets the
     * new collect state, buy signals a finished purchase, attend gets the new follow state.
     */
    public interface ClickBack {
        void collect(boolean isCollect);

        void buy();

        void attend(boolean isAttend);
    }
}
