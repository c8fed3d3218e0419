/*
 * Opens user and album screens the way the app does. open builds a SearchActivity as host, lets
 * the given static starter launch from it, and then builds the target activity from the intent the
 * host recorded. otherUserPage runs signed in, while videoAlbum starts as a guest and signs in
 * through the dialog that the player shows.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.HPlayerActivity;
import com.belnorex.lovelygirl12.activity.OtherUserInfoActivity;
import com.belnorex.lovelygirl12.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

public class UserPagesTest extends AppTestBase {
    private <T extends Activity> T open(Class<T> c, Consumer<BaseActivity> start) {
        BaseActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The consumer gets the host so that the screen's own static startActivity builds the
        // intent, extras included.
        start.accept(host);
        return Robolectric.buildActivity(c, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Bob's page lists his albums; follow toggles; a card's menu downloads and its photo opens the viewer. */
    @Test
    public void otherUserPage() throws Exception {
        signIn("alice");
        // The nick and the album count for user id 2 come from the stub server.
        final OtherUserInfoActivity a = open(OtherUserInfoActivity.class, h -> OtherUserInfoActivity.startActivity(h, 2));
        waitFor(() -> text(a, R.id.tv_nick).equals("Bob"));
        assertEquals(13, ((RecyclerView) a.findViewById(R.id.recyclerview_list)).getAdapter().getItemCount());
        // Two clicks turn the follow label on and then off, and each waits for the server's
        // answer.
        a.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(a, R.id.tv_follow).equals("已关注"));
        a.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(a, R.id.tv_follow).equals("关注"));
        View card = ((RecyclerView) a.findViewById(R.id.recyclerview_list)).findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        // Downloading from the card menu reports the number of saved images in a toast; six is
        // expected for the first album.
        waitFor(() -> "下载完成，已保存6张".equals(ShadowToast.getTextOfLatestToast()));
        card.findViewById(R.id.photo).performClick();
        assertEquals(AlbumImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest signs in first; then a video album shows its head data and owner; buy is refused while unpaid; thumb reports the answer. */
    @Test
    public void videoAlbum() throws Exception {
        // With no user signed in, the player asks for login first, and its detail loads only after
        // signing in through the dialog.
        final HPlayerActivity a = open(HPlayerActivity.class, h -> HPlayerActivity.startActivity(h, 7));
        signInThroughDialog();
        waitFor(() -> text(a, R.id.tv_nick).equals("Carol"));
        assertEquals("校园短片", text(a, R.id.tv_title));
        assertTrue(text(a, R.id.tv_play_count).startsWith("已播放"));
        View buy = a.findViewById(R.id.tv_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        // Buying this unpaid album fails with the request-failed toast, and the buy button stays
        // shown.
        buy.performClick();
        waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The thumb click reports the server's answer in a toast.
        a.findViewById(R.id.iv_thumb).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
