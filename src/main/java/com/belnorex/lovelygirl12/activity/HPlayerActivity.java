/*
 * Shows a video album in steps. A guest first goes through LoginDialog. Browse request 0 then
 * fills the head area and thumb state through initHeadViewData, which queues browse request 1.
 * setBuyView and setUserInfo fill the price button and the owner row from a UserAlbumModel. The
 * buy button sends ActionBuyTask with the signed-in user's id, and the thumb button sends
 * ActionThumbTask and flips the icon, starting from the thumb field.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.ActionBuyTask;
import com.belnorex.lovelygirl12.task.ActionThumbTask;
import com.belnorex.lovelygirl12.task.AlbumBrowseVideoTask;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;

/**
 * Video album screen: the cover where the player would be, the head data, the owner, a buy
 * button while the album is not bought, and a thumb button. It needs a signed-in user.
 */
public class HPlayerActivity extends BaseActivity {
    /**
     * Album id from the KD extra, 0 when absent.
     */
    private int albumId;
    /**
     * Mirrors the icon; it changes only through setThumb, so the two never differ.
     */
    private boolean thumb;
    private TextView tv_buy;
    private ImageView iv_thumb;

    public static void startActivity(BaseActivity activity, int albumId) {
        Intent intent = new Intent(activity, HPlayerActivity.class);
        intent.putExtra("KD", albumId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hplayer);
        albumId = getIntent().getIntExtra("KD", 0);
        tv_buy = (TextView) findViewById(R.id.tv_buy);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed buy changes nothing; a success hides the button, as setBuyView does for
                // a bought album.
                new ActionBuyTask(HPlayerActivity.this).setCallBack(new ActionBuyTask.CallBack() {
                    @Override
                    public void fail() {
                    }

                    @Override
                    public void success() {
                        tv_buy.setVisibility(View.GONE);
                    }
                }).request(albumId, F.user().getUserId());
            }
        });
        iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionThumbTask(HPlayerActivity.this).setCallBack(new ActionThumbTask.CallBack() {
                    @Override
                    public void result(boolean isOk) {
                        // The server toggles the thumb, so a success flips the icon.
                        if (isOk) {
                            setThumb(!thumb);
                        }
                    }
                }).request(albumId);
            }
        });
        // The browse task reads the current user unchecked, so a guest signs in first.
        if (F.user() == null) {
            new LoginDialog(this).loginCallBack(new LoginDialog.LoginCallBack() {
                @Override
                public void loginResult(boolean success) {
                    // Only a successful sign-in loads the album; a failed one loads nothing.
                    if (success) {
                        load();
                    }
                }

                @Override
                public void loginFinish() {
                    // loginFinish closes this screen as well.
                    finish();
                }
            }).builder().show();
        } else {
            load();
        }
    }

    private void load() {
        // Browse request 0; request 1 follows from initHeadViewData.
        new AlbumBrowseVideoTask(this, 0).request(albumId);
    }

    private void setThumb(boolean thumb) {
        this.thumb = thumb;
        // Pressed icon for a thumbed album, plain icon otherwise.
        iv_thumb.setImageResource(thumb ? R.drawable.icon_dianzan_p : R.drawable.icon_dianzan);
    }

    public void setBuyView(UserAlbumModel userAlbumModel) {
        // A price of 30 reads as the buy word, then 30, then the coin word; the label is set even
        // when the line below then hides the button.
        tv_buy.setText("购买 " + userAlbumModel.getPrice() + "金币");
        tv_buy.setVisibility(userAlbumModel.isBuy() ? View.GONE : View.VISIBLE);
    }

    public void setUserInfo(UserAlbumModel userAlbumModel) {
        ((TextView) findViewById(R.id.tv_nick)).setText(userAlbumModel.getNick());
        GlideUtil.getInstance().loadCircleImage(this, (ImageView) findViewById(R.id.iv_face), userAlbumModel.getFace());
    }

    public void initHeadViewData(UserAlbumModel userAlbumModel) {
        ((TextView) findViewById(R.id.tv_title)).setText(userAlbumModel.getTitle());
        ((TextView) findViewById(R.id.tv_dsc)).setText(userAlbumModel.getDsc());
        ((TextView) findViewById(R.id.tv_play_count)).setText("已播放" + userAlbumModel.getBrowseCount() + "次");
        // Guards against a null or empty list; only the first URL is shown, as the cover.
        if (userAlbumModel.getUrls() != null && userAlbumModel.getUrls().length > 0) {
            GlideUtil.getInstance().loadImage(this, (ImageView) findViewById(R.id.iv_cover), userAlbumModel.getUrls()[0], false, R.drawable.bg_default);
        }
        // Server state seeds thumb, which each later successful toggle inverts.
        setThumb(userAlbumModel.isThumb());
        // The owner request starts after this one has finished, so its progress dialog is the
        // only one showing.
        iv_thumb.post(new Runnable() {
            @Override
            public void run() {
                // Each head load queues exactly one owner request.
                new AlbumBrowseVideoTask(HPlayerActivity.this, 1).request(albumId);
            }
        });
    }
}
