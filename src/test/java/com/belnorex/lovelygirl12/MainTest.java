/*
 * Drives the home screen, MainActivity, against the stub server through Robolectric. Each test
 * first opens the screen and waits until the first tab's list holds 20 albums and the second tab's
 * list holds 5. It then clicks rows and checks the intents started, the toasts and the dialogs.
 * The helpers reach each tab's RecyclerView through the fragment manager by index, so tab 0 and
 * tab 1 follow the order of the fragments in that list. Some steps sign in directly partway
 * through a test, so the same screen is tried first as a guest and then as a signed-in user.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.MainActivity;
import com.belnorex.lovelygirl12.activity.OtherUserInfoActivity;
import com.belnorex.lovelygirl12.activity.view.PortraitView;
import com.belnorex.lovelygirl12.adapter.PortraitAdapter;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.task.ActionFollowTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home list, models list, tabs. */
public class MainTest extends AppTestBase {
    private MainActivity activity;

    /**
     * Looks the list up again on every call instead of keeping it, so each check sees the current
     * view; tab is the fragment's index in the fragment manager's list.
     */
    private RecyclerView list(int tab) {
        return (RecyclerView) activity.getFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerview_list);
    }

    private PortraitAdapter adapter(int tab) {
        return (PortraitAdapter) list(tab).getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * only ask for rows near the top.
     */
    private View row(int tab, int position) {
        return list(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Both counts must be reached before a test clicks anything; if the server answers with other
     * counts, waitFor fails after ten seconds.
     */
    private void open() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> adapter(0).getItemCount() == 20 && adapter(1).getItemCount() == 5);
    }

    @Test
    public void albumListPagesOpensViewerAndRefreshesTheRowOnReturn() throws Exception {
        open();
        // The first row's view count is expected in thousands with at most one decimal, e.g.
        // "1.2K人查看", and the second as a plain number of one to four digits, e.g. "356人查看".
        String look = ((TextView) row(0, 0).findViewById(R.id.tv_look)).getText().toString();
        assertTrue(look, look.matches("\\d+(\\.\\d)?K人查看"));
        look = ((TextView) row(0, 1).findViewById(R.id.tv_look)).getText().toString();
        assertTrue(look, look.matches("\\d{1,4}人查看"));
        ((PortraitView) activity.getFragmentManager().getFragments().get(0).getView()).onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> adapter(0).getItemCount() == 25);

        AlbumModel album = adapter(0).getItem(0);
        row(0, 0).findViewById(R.id.photo).performClick();
        // The viewer is started for a result, with the album id in the extra "KD", so this same
        // intent can be fed back later as the returned result.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlbumImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(album.getId(), intent.getIntExtra("KD", 0));

        // Signing in only after the viewer opened shows that a guest can open it; the follow
        // request needs the signed-in user's token.
        signIn("alice");
        new ActionFollowTask(activity).request(album.getUserId(), false);
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Returning RESULT_OK with clickPosition 0 makes the screen refresh that row, so the
        // follow made meanwhile appears as isFocus on item 0.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("clickPosition", 0));
        waitFor(() -> adapter(0).getItem(0).isFocus());
        row(0, 0).findViewById(R.id.iv_head).performClick();
        assertEquals(OtherUserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestMoreAsksToSignInAndInvalidIdIsRefused() throws Exception {
        // As a guest, the more button opens the login dialog, found here by its login button,
        // instead of the card menu.
        open();
        row(0, 0).findViewById(R.id.more).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_login));
        // Puts an album with id 0 into the list without telling the adapter; the refusal toast
        // shows that the click handler reads the item from the list at click time.
        adapter(0).getDatas().set(1, JsonUtil.Json2T("{\"id\":0}", AlbumModel.class));
        row(0, 1).findViewById(R.id.photo).performClick();
        assertEquals("专辑ID无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsSwitchAndModelsLikeToggles() throws Exception {
        // Clicking the second tab must show its list, hide the first one and move the underline
        // (R.id.line) to that tab.
        open();
        RecyclerView tabs = (RecyclerView) activity.findViewById(R.id.rv_tabs);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> list(1).isShown() && !list(0).isShown());
        assertEquals(View.GONE, tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.line).getVisibility());

        signIn("bob");
        // model is the object the adapter holds, so the wait can watch its fields change: one
        // click raises thumbCount by one, e.g. 12 to 13, and a second click brings it back to 12.
        final AlbumModel model = adapter(1).getItem(0);
        final int count = model.getThumbCount();
        row(1, 0).findViewById(R.id.ll_thumb).performClick();
        waitFor(() -> model.isThumb() && model.getThumbCount() == count + 1);
        assertEquals(count + 1 + "", ((TextView) row(1, 0).findViewById(R.id.item_tv_thumb)).getText().toString());
        row(1, 0).findViewById(R.id.ll_thumb).performClick();
        waitFor(() -> !model.isThumb() && model.getThumbCount() == count);
    }
}
