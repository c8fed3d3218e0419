/*
 * Exercises the search flow. SearchActivity shows a hot-tag view and a history-tag view, suggests
 * tags as the user types, and starts SearchResultActivity with the word in the "title" extra.
 * submit types the word, clicks search and builds the result screen from the intent that was
 * started, or returns null when none was, which is how a refused blank query is detected. Words
 * submitted on the search screen show up in the result screen's history, newest first. The last
 * test checks directly that history keeps no repeats and keeps twelve words at most.
 */
package com.belnorex.lovelygirl12;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.HPlayerActivity;
import com.belnorex.lovelygirl12.activity.SearchActivity;
import com.belnorex.lovelygirl12.activity.SearchResultActivity;
import com.belnorex.lovelygirl12.activity.view.SearchTagView;
import com.belnorex.lovelygirl12.model.SearchTagModel;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends AppTestBase {
    /** The n-th tag view on a screen, and the words its rows show. */
    private static SearchTagView tagView(android.app.Activity a, int n) {
        // Tag views sit in layout_tags in order: on the search screen 0 is hot and 1 is history,
        // and on the result screen 0 is history.
        return (SearchTagView) ((ViewGroup) a.findViewById(R.id.layout_tags)).getChildAt(n);
    }

    /**
     * Reads only the children that are laid out, not the adapter's items, so the list matches what
     * is on screen.
     */
    private static List<String> words(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return out;
    }

    private SearchResultActivity submit(SearchActivity a, String word) {
        ((TextView) a.findViewById(R.id.et_search)).setText(word);
        a.findViewById(R.id.btn_search).performClick();
        // getNextStartedActivity also consumes the intent, so each call sees only the screen
        // started by this click.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
    }

    @Test
    public void searchScreen() throws Exception {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        RecyclerView hot = (RecyclerView) tagView(a, 0).findViewById(R.id.recyclerView);
        // The hot tags arrive from the stub server, so the wait lets the list fill; the third tag
        // is expected to show the down-trend icon.
        waitFor(() -> hot.getChildCount() == 5);
        assertEquals(Arrays.asList("清新", "校园", "旅行", "海边", "模特"), words(hot));
        assertEquals(R.drawable.icon_s_down, shadowOf(((android.widget.ImageView) hot.getChildAt(2)
                .findViewById(R.id.hot)).getDrawable()).getCreatedFromResId());

        // A single space starts no screen and brings only the toast asking for input.
        assertNull(submit(a, " "));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.et_search)).setText("校");
        RecyclerView suggest = (RecyclerView) a.findViewById(R.id.rv_suggest);
        // Idling the main looper once lets the typed text reach the suggestion list, which offers
        // only tags containing it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("校园"), words(suggest));
        Spanned text = (Spanned) ((TextView) suggest.getChildAt(0).findViewById(R.id.content)).getText();
        // Exactly one colour span covers the first character, the one match of the typed "校" in
        // "校园".
        assertEquals(1, text.getSpans(0, 1, android.text.style.ForegroundColorSpan.class).length);

        assertEquals("校", submit(a, "校").getIntent().getStringExtra("title"));
        // Clicking a hot tag searches for it directly, as if it had been typed.
        hot.getChildAt(3).performClick();
        assertEquals("海边", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        // Pausing and resuming makes the history view show the clicked tag and the submitted word,
        // newest first.
        c.pause().resume();
        RecyclerView history = (RecyclerView) tagView(a, 1).findViewById(R.id.recyclerView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("海边", "校"), words(history));

        // After the confirm dialog's btn_neg, the dialog closes, the history view is hidden, and
        // saveHistoryTag("", false) gives an empty list.
        tagView(a, 1).findViewById(R.id.btn_trash).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_neg).performClick();
        assertFalse(d.isShowing());
        assertEquals(View.GONE, tagView(a, 1).getMainView().getVisibility());
        assertTrue(tagView(a, 1).saveHistoryTag("", false).isEmpty());
    }

    @Test
    public void resultsPageOnAndTagSearchesInPlace() throws Exception {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The first submission only adds to history; the second builds the result screen, which is
        // expected to show 10 results and then 11 after loading more.
        submit(a, "旅行");
        SearchResultActivity r = submit(a, "清新");
        RecyclerView list = (RecyclerView) r.findViewById(R.id.recyclerview_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        TextView count = (TextView) list.getChildAt(0).findViewById(R.id.tv_play_count);
        assertTrue(count.getText().toString().matches("已播放\\d+次"));
        ((BGARefreshLayout) r.findViewById(R.id.recyclerview_refresh)).beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        RecyclerView history = (RecyclerView) tagView(r, 0).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("清新", "旅行"), words(history));
        // Clicking the older history word "旅行" searches again in place: the title text changes and
        // the list reloads to 7 results, with no new screen started.
        history.getChildAt(1).performClick();
        assertEquals("旅行", ((TextView) r.findViewById(R.id.tv_sign)).getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.getChildAt(0).performClick();
        assertEquals(AlbumImageActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // Row 0 opens the image viewer while row 5 opens the video player, so both kinds of result
        // share one list; scrolling first gives row 5 a view holder.
        list.scrollToPosition(5);
        waitFor(() -> list.findViewHolderForAdapterPosition(5) != null);
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(HPlayerActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyIsNewestFirstCappedWithoutRepeats() {
        // Thirteen words, w0 to w12, are saved; then the repeated w5 moves to the front instead of
        // being added twice, and only twelve are kept, so the oldest, w0, is gone.
        SearchTagView v = new SearchTagView(Robolectric.buildActivity(SearchActivity.class).setup().get(), (byte) 0);
        for (int i = 0; i < 13; i++) {
            v.saveHistoryTag("w" + i, true);
        }
        List<String> titles = new ArrayList<>();
        for (SearchTagModel m : v.saveHistoryTag("w5", true)) {
            titles.add(m.getTitle());
        }
        assertEquals(Arrays.asList("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2", "w1"), titles);
    }
}
