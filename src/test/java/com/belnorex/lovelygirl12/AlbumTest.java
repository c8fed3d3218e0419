/*
 * Drives the album options dialog and the album image viewer against the stub server, under
 * Robolectric. Each test signs in as needed, acts through clicks on views and dialogs, and then
 * polls with waitFor until the asynchronous tasks have updated the screen, the files or the latest
 * toast. Dialog callbacks record into events, so the tests can check the order of collect, buy and
 * follow.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.SearchActivity;
import com.belnorex.lovelygirl12.dialog.MainSetDialog;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.task.AlbumDownloadImgTask;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AlbumTest extends AppTestBase {
    /**
     * Collects collect, buy and attend callbacks in order, so one string can be matched across
     * several dialogs.
     */
    private final StringBuilder events = new StringBuilder();

    private void tap(int id) {
        // Clicks a view in the most recently shown dialog, which must already be open.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private File pictures(Activity a, int albumId) {
        // This builds the same folder that PortraitDownloadUtil writes to, keyed by album id.
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumId + "");
    }

    private void menu(final SearchActivity a, final AlbumModel m, int button) {
        // Opens the options dialog for the album, with download shown, and wires download to a
        // real AlbumDownloadImgTask with throwaway progress views. It then taps the given button.
        new MainSetDialog(a, m).showDownLoadView(true).downLoadCallBack(new MainSetDialog.DownLoadCallBack() {
            @Override
            public void downLoad() {
                new AlbumDownloadImgTask(a, new CircleProgressBar(a, null), new TextView(a)).setId(m).request(m.getId());
            }
        }).setClickBack(new MainSetDialog.ClickBack() {
            public void collect(boolean c) { events.append("collect" + c); }
            public void buy() { events.append("buy"); }
            public void attend(boolean f) { events.append("attend" + f); }
        }).showDialog();
        tap(button);
    }

    @Test
    public void menuCollectsFollowsAndDownloads() throws Exception {
        final SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        signIn("alice");
        // Album 1 belongs to user 2, not to the signed-in account, so collect and follow are
        // allowed.
        AlbumModel bobs = JsonUtil.Json2T("{\"id\":1,\"userId\":2}", AlbumModel.class);
        menu(a, bobs, R.id.tv_collect);
        // Collecting an album that was not yet collected reports true.
        waitFor(() -> events.toString().equals("collecttrue"));
        menu(a, bobs, R.id.tv_follow);
        waitFor(() -> events.toString().endsWith("attendtrue"));
        menu(a, bobs, R.id.tv_download);
        // Album 1 has six images on the server, so a full download reports six saved and leaves
        // six files.
        waitFor(() -> "下载完成，已保存6张".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, pictures(a, 1).list().length);
        // alice's own album: the follow is refused
        menu(a, JsonUtil.Json2T("{\"id\":3,\"userId\":1}", AlbumModel.class), R.id.tv_follow);
        assertEquals("不可关注自己", ShadowToast.getTextOfLatestToast());
        // The refused follow adds no new event, so the string still ends with the earlier attend.
        assertTrue(events.toString().endsWith("attendtrue"));
    }

    private AlbumImageActivity open(int id) {
        // KD carries the album id. clickPosition 4 is expected back unchanged in the result.
        Intent intent = new Intent().putExtra("KD", id).putExtra("clickPosition", 4);
        return Robolectric.buildActivity(AlbumImageActivity.class, intent).setup().get();
    }

    private ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.vp_image);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewerThumbsCollectsDownloadsAndReturnsPosition() throws Exception {
        signIn("alice");
        final AlbumImageActivity a = open(1);
        waitFor(() -> pager(a).getAdapter() != null);
        assertEquals(6, pager(a).getAdapter().getCount());
        assertEquals("Bob", text(a, R.id.tv_nick));
        a.findViewById(R.id.ll_thumb).performClick();
        // The first tap takes the count up to 6, and a second tap takes it back down to 5.
        waitFor(() -> text(a, R.id.tv_thumb).equals("6"));
        a.findViewById(R.id.ll_thumb).performClick();
        waitFor(() -> text(a, R.id.tv_thumb).equals("5"));
        a.findViewById(R.id.more).performClick();
        tap(R.id.tv_collect);
        waitFor(() -> text(a, R.id.tv_collect).equals("已收藏"));
        // Page index 2 is the third image, so the download saves only a1_3.png.
        pager(a).setCurrentItem(2);
        a.findViewById(R.id.more).performClick();
        tap(R.id.tv_download);
        waitFor(() -> new File(pictures(a, 1), "a1_3.png").exists());
        a.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("clickPosition", -1));
    }

    @Test
    public void paidAlbumShowsAllImagesOnceBought() throws Exception {
        signIn("alice");
        final AlbumImageActivity a = open(2);
        waitFor(() -> pager(a).getAdapter() != null);
        assertEquals(1, pager(a).getAdapter().getCount());
        a.findViewById(R.id.more).performClick();
        tap(R.id.tv_buy);
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        server.giveCoins(1, 30);
        a.findViewById(R.id.more).performClick();
        tap(R.id.tv_buy);
        waitFor(() -> pager(a).getAdapter().getCount() == 8);
    }

    @Test
    public void staleSignInAsksToSignInAgainThenRetries() throws Exception {
        // A stale token makes the album request answer with login. The viewer opens the login
        // dialog, and once signed in it retries and loads all six pages.
        F.setUser(JsonUtil.Json2T("{\"userId\":1,\"token\":\"stale\",\"isMe\":true}", UserModel.class));
        final AlbumImageActivity a = open(1);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.et_account) != null);
        signInThroughDialog();
        waitFor(() -> pager(a).getAdapter() != null);
        assertEquals(6, pager(a).getAdapter().getCount());
    }

    @Test
    public void failedLoadTipClosesScreen() throws Exception {
        final AlbumImageActivity a = open(99);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("没有数据", ((TextView) tip.findViewById(R.id.tv_msg)).getText().toString());
        tap(R.id.tv_button);
        assertTrue(a.isFinishing());
    }
}
