/*
 * Shows album cards built from UserAlbumModel rows: author name, certification badge, round avatar
 * and a cover taken from the first image URL. The adapter listens to its own child clicks. The
 * more button opens either a login prompt or a MainSetDialog that can start a download, the cover
 * opens the album viewer, and the avatar opens the author's profile. The download's progress bar
 * and text live in the row and reach the dialog callback through tags stored on the more button.
 */
package com.belnorex.lovelygirl12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.OtherUserInfoActivity;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.dialog.MainSetDialog;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.AlbumDownloadImgTask;
import com.belnorex.lovelygirl12.util.YGUtil;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;
import com.bumptech.glide.Glide;

public class Portrait2Adapter extends BGARecyclerViewAdapter<UserAlbumModel> implements BGAOnItemChildClickListener {

    private BaseActivity activity;


    public Portrait2Adapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_portrait_item);
        this.activity = activity;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.more);
        helper.setItemChildClickListener(R.id.photo);
        helper.setItemChildClickListener(R.id.iv_head);
        // The tags go on the more view because onItemChildClick hands that clicked view to the
        // callback, which reads both progress views back from it.
        helper.setTag(R.id.more, R.id.image_tag, helper.getView(R.id.circleProgressBar));// 缓存第一个view
        helper.setTag(R.id.more, R.id.text_tag, helper.getView(R.id.tv_progress));// 缓存第二个view
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, UserAlbumModel model) {
        if (model != null) {
            bgaViewHolderHelper.getTextView(R.id.name).setText(model.getNick());
            bgaViewHolderHelper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
            GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.iv_head), model.getFace());
            // Only the first URL is used as the cover. A null or empty array shows the default cover.
            if (model.getUrls() != null && model.getUrls().length > 0)
                GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), model.getUrls()[0], false, R.drawable.bg_default);
            else {
                // Clearing first stops an image request started for an earlier item bound to this
                // recycled view from finishing later and replacing the default cover.
                Glide.clear(bgaViewHolderHelper.getImageView(R.id.photo));
                bgaViewHolderHelper.setImageResource(R.id.photo, R.drawable.bg_default);
            }
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, final View itemView, final int position) {
        switch (itemView.getId()) {
            case R.id.more:
                // A missing user, or one whose isMe() is false, gets the login dialog instead of
                // the MainSetDialog.
                if (F.user() == null || !F.user().isMe()) {
                    new LoginDialog(activity).builder().show();
                } else {
                    // The dialog receives the item converted by YGUtil.U2AlbumModel. The callback
                    // runs later, and getItem(position) is read at that time, not when the button
                    // was tapped.
                    new MainSetDialog(activity, YGUtil.U2AlbumModel(getItem(position))).showDownLoadView(true).downLoadCallBack(new MainSetDialog.DownLoadCallBack() {
                        @Override
                        public void downLoad() {
                            CircleProgressBar circle = (CircleProgressBar) itemView.getTag(R.id.image_tag);
                            TextView text = (TextView) itemView.getTag(R.id.text_tag);
                            // The download task draws its progress into this row's own progress
                            // views, found through the tags.
                            new AlbumDownloadImgTask(activity, circle, text).setId(YGUtil.U2AlbumModel(getItem(position))).request(getItem(position).getId());
                        }
                    }).showDialog();
                }
                break;
            case R.id.photo:
                AlbumImageActivity.startActivity(activity, getItem(position).getId(), getItem(position).getIsVr());
                break;
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(activity, getItem(position).getUserId());
                break;
        }
    }
}
