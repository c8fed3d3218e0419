/*
 * Checks the user's own page. A signed-in user reaches UserInfoDetailActivity through the main
 * screen's user button, and the page is expected to load two banners and three recharge options.
 * days turns the seven-day sign bar into one string of day text and background code, so a single
 * assertion covers the whole bar.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.lovelygirl12.activity.MainActivity;
import com.belnorex.lovelygirl12.activity.UserInfoDetailActivity;
import com.belnorex.lovelygirl12.activity.view.SignBarViewUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's own page. */
public class UserInfoTest extends AppTestBase {
    private UserInfoDetailActivity activity;

    /** Each day as "text:background": ok signed, now today, un open. */
    private String days() {
        // Reads the first seven children of layout_sign; a background that is neither the signed
        // nor the today drawable counts as "un". Signed days show no number, so they read as plain
        // "ok", while the others keep theirs, e.g. "4now".
        StringBuilder out = new StringBuilder();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.layout_sign);
        for (int i = 0; i < 7; i++) {
            TextView day = (TextView) bar.getChildAt(i);
            int res = shadowOf(day.getBackground()).getCreatedFromResId();
            out.append(day.getText()).append(res == R.drawable.icon_sign_ok ? "ok " : res == R.drawable.icon_sign_now ? "now " : "un ");
        }
        return out.toString().trim();
    }

    private View row(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void ownPageShowsBannersSignBarAndRechargeChoice() throws Exception {
        signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user).performClick();
        activity = Robolectric.buildActivity(UserInfoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_recharge);
        waitFor(() -> list.getChildCount() == 3 && ((ViewGroup) activity.findViewById(R.id.ll_banner)).getChildCount() == 2);
        // Three signed days mark days one to three as ok and day four as today.
        assertEquals("ok ok ok 4now 5un 6un 7un", days());
        // Only the first option shows the first-charge label.
        assertEquals(View.VISIBLE, row(list, 0, R.id.tv_shouchong).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.tv_shouchong).getVisibility());
        // Choosing an option marks it and clears the earlier mark, so only one option stays
        // chosen.
        list.getChildAt(1).performClick();
        waitFor(() -> row(list, 1, R.id.layout_chose).getVisibility() == View.VISIBLE);
        list.getChildAt(2).performClick();
        waitFor(() -> row(list, 2, R.id.layout_chose).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 1, R.id.layout_chose).getVisibility());
    }

    @Test
    public void signBarEdges() throws Exception {
        signIn("carol");
        activity = Robolectric.buildActivity(UserInfoDetailActivity.class).setup().get();
        // An account with no signed days shows day one as today; setSignIndex(7, false) then marks
        // all seven days signed and leaves no today.
        assertEquals("1now 2un 3un 4un 5un 6un 7un", days());
        SignBarViewUtil bar = new SignBarViewUtil(activity, activity.findViewById(R.id.layout_sign));
        bar.setSignIndex(7, false);
        assertEquals("ok ok ok ok ok ok ok", days());
    }
}
