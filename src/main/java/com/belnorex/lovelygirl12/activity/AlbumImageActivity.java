/*
 * Loads one album by id and shows it: a ViewPager with one ImageView per URL, the owner's nick and
 * face, the thumb count and the collect label. initAlbum must run before any tap does anything,
 * because it sets album and the thumb tags that onClick reads. The thumb button hands its current
 * state to AlbumThumbTask; the more button opens MainSetDialog for download, buy, collect and
 * follow. buySuccess reloads through post, and every close hands back clickPosition with
 * RESULT_OK.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.dialog.DataToastDialog;
import com.belnorex.lovelygirl12.dialog.MainSetDialog;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.AlbumBrowseImgTask;
import com.belnorex.lovelygirl12.task.AlbumDownloadImgTask;
import com.belnorex.lovelygirl12.task.AlbumThumbTask;
import com.belnorex.lovelygirl12.util.YGUtil;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;

/**
 * The album viewer: pages through the album's images and offers thumb and the album menu.
 * Closing it returns the clickPosition it was started with.
 */
public class AlbumImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Album id from the KD extra, 0 when absent; every request on this screen uses it.
     */
    private int id;
    /**
     * -1 when the intent carries no clickPosition, which startActivity below never puts.
     */
    private int clickPosition;
    /**
     * Null until initAlbum runs; onClick checks it so taps on a half-built screen are ignored.
     */
    private UserAlbumModel album;
    private ViewPager vp_image;
    private ImageView iv_face;
    private TextView tv_nick;
    private TextView tv_collect;
    private View ll_thumb;
    private ImageView iv_thumb;
    private TextView tv_thumb;
    private CircleProgressBar circleProgressBar;
    private TextView tv_progress;

    public static void startActivity(BaseActivity activity, int id, int isVr) {
        Intent intent = new Intent(activity, AlbumImageActivity.class);
        intent.putExtra("KD", id);
        intent.putExtra("isVr", isVr);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_image);
        id = getIntent().getIntExtra("KD", 0);
        clickPosition = getIntent().getIntExtra("clickPosition", -1);
        vp_image = (ViewPager) findViewById(R.id.vp_image);
        iv_face = (ImageView) findViewById(R.id.iv_face);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_collect = (TextView) findViewById(R.id.tv_collect);
        ll_thumb = findViewById(R.id.ll_thumb);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        tv_thumb = (TextView) findViewById(R.id.tv_thumb);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.circleProgressBar);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        ll_thumb.setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        post();
    }

    public void post() {
        new AlbumBrowseImgTask(this).request(id);
    }

    public void initAlbum(UserAlbumModel userAlbumModel) {
        album = userAlbumModel;
        // Captured once: the adapter below reads this array for both its count and its pages, so a
        // reload builds a new adapter rather than changing the old one.
        final String[] urls = album.getUrls();
        vp_image.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(AlbumImageActivity.this);
                GlideUtil.getInstance().loadImage(AlbumImageActivity.this, imageView, urls[position], true, R.drawable.bg_default);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added; the pager calls this for pages it
                // drops.
                container.removeView((View) object);
            }
        });
        tv_nick.setText(album.getNick());
        GlideUtil.getInstance().loadCircleImage(this, iv_face, album.getFace());
        // The pressed icon marks an album this user has already thumbed.
        iv_thumb.setImageResource(album.isThumb() ? R.drawable.icon_dianzan_p : R.drawable.icon_dianzan);
        tv_thumb.setText(album.getThumbCount() + "");
        // AlbumThumbTask writes the new state into these tags; the next tap reads them back.
        ll_thumb.setTag(album.isThumb());
        // The keyed tag sits apart from the plain tag above. A thumbed album with 7 thumbs leaves
        // tag true and number_tag 7, which onClick casts back to Boolean and Integer.
        ll_thumb.setTag(R.id.number_tag, album.getThumbCount());
        // setCollectView writes to album too, so it must come after album is assigned.
        setCollectView(album.isCollect());
    }

    @Override
    public void onClick(View v) {
        if (album == null) {
            return;
        }
        if (v == ll_thumb) {
            new AlbumThumbTask(this, v, iv_thumb, tv_thumb, (Integer) v.getTag(R.id.number_tag), (Boolean) v.getTag()).request(id);
            return;
        }
        // Any other click comes from the more button, the only other view given this listener; the
        // menu works on an AlbumModel converted from the album.
        final AlbumModel albumModel = YGUtil.U2AlbumModel(album);
        new MainSetDialog(this, albumModel).showDownLoadView(true).downLoadCallBack(new MainSetDialog.DownLoadCallBack() {
            @Override
            public void downLoad() {
                // The pager's current page index goes along with the download-one flag.
                new AlbumDownloadImgTask(AlbumImageActivity.this, circleProgressBar, tv_progress).setId(albumModel)
                        .setDownloadOne(true, vp_image.getCurrentItem()).request(id);
            }
        }).setClickBack(new MainSetDialog.ClickBack() {
            @Override
            public void collect(boolean isCollect) {
                // ActionCollectTask has already called setCollectView on this screen.
            }

            @Override
            public void buy() {
                // Buy and follow only update the local album fields; nothing on screen changes
                // here.
                album.setBuy(true);
            }

            @Override
            public void attend(boolean isAttend) {
                album.setFocus(isAttend);
            }
        }).showDialog();
    }

    public void requestFail(String tips) {
        // The dialog's only button closes the screen, so a failed load doesn't leave an empty
        // viewer open.
        new DataToastDialog(this).showTips("提示", tips, false, false, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reloads the album, which now shows every image.
     */
    public void buySuccess(String tips) {
        post();
    }

    public void setCollectView(boolean isCollect) {
        album.setCollect(isCollect);
        tv_collect.setText(isCollect ? "已收藏" : "未收藏");
    }

    @Override
    public void finish() {
        // Every close, including the one from the failure dialog, sets RESULT_OK with
        // clickPosition, which is -1 if it was never given.
        Intent intent = new Intent();
        intent.putExtra("clickPosition", clickPosition);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
