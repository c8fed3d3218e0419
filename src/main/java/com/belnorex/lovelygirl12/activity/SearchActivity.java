/*
 * Builds the search screen. Two SearchTagView panels, one built with byte 1 and one with byte 0,
 * go into layout_tags. A suggestion RecyclerView follows the typed text. Both the search button
 * and a tapped suggestion end in search(). Saved hot tags are shown at once and SearchHotTask is
 * started. The suggestion filter reads whatever the hot panel's adapter holds when a key is typed,
 * so suggestions depend on that data being present. The history panel is refilled on every resume.
 */
package com.belnorex.lovelygirl12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.view.SearchTagView;
import com.belnorex.lovelygirl12.adapter.SearchListAdapter;
import com.belnorex.lovelygirl12.model.SearchTagModel;
import com.belnorex.lovelygirl12.task.SearchHotTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: hot tags, search history, and while typing the hot tags that hold the word. A
 * search saves the word to the history and opens the results.
 */
public class SearchActivity extends BaseActivity {
    private EditText et_search;
    private RecyclerView rv_suggest;
    private SearchListAdapter listAdapter;
    private SearchTagView hotView;
    private SearchTagView historyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        et_search = (EditText) findViewById(R.id.et_search);
        rv_suggest = (RecyclerView) findViewById(R.id.rv_suggest);
        hotView = new SearchTagView(this, (byte) 1).showHot(true).showDelete(false);
        historyView = new SearchTagView(this, (byte) 0).showDelete(true);
        LinearLayout layout_tags = (LinearLayout) findViewById(R.id.layout_tags);
        layout_tags.addView(hotView);
        layout_tags.addView(historyView);

        rv_suggest.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SearchListAdapter(rv_suggest, this);
        rv_suggest.setAdapter(listAdapter);
        listAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
                // A suggestion passes both its title and its id to the results screen; a typed
                // search passes 0 as the id.
                search(listAdapter.getItem(position).getTitle(), listAdapter.getItem(position).getId());
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including deleting back to nothing, filters again. The text goes
                // through StringUtil.replaceAll first, so the filter matches that result rather
                // than the raw input.
                showSuggest(StringUtil.replaceAll(s.toString()));
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the typed text is trimmed here, so surrounding spaces never reach the
                // history or the results screen.
                search(et_search.getText().toString().trim(), 0);
            }
        });

        showHotTags();
        new SearchHotTask(this).request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is read in onResume rather than once in onCreate, so a word that search() saved
        // before opening the results shows up when the user comes back.
        historyView.getAdapter().setDatas(historyView.saveHistoryTag("", false));
    }

    /**
     * Shows the saved hot tags.
     */
    public void showHotTags() {
        hotView.getAdapter().setDatas(hotView.saveHistoryTag("", false));
    }

    /**
     * Lists the hot tags holding the word, with the word highlighted; a blank word hides the list.
     */
    private void showSuggest(String word) {
        // Matching is a case-sensitive substring test over the hot panel's current items. For
        // example, the word "ab" keeps "abc" and "xab" but not "ABc". A blank word skips the loop
        // and leaves the list empty.
        List<SearchTagModel> tags = new ArrayList<>();
        if (StringUtil.isNotBlank(word)) {
            for (SearchTagModel tag : hotView.getAdapter().getDatas()) {
                if (tag.getTitle().contains(word)) {
                    tags.add(tag);
                }
            }
        }
        listAdapter.setRichText(word);
        listAdapter.setDatas(tags);
        // An empty match set sets the list to GONE, so it disappears whenever the word is blank or
        // nothing matches.
        rv_suggest.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String word, int id) {
        // A blank word shows a toast and stops, so nothing blank is saved to history or searched.
        if (!StringUtil.isNotBlank(word)) {
            showShortToast("请输入搜索内容");
            return;
        }
        // The word is saved before the results screen opens. This screen's history panel shows it
        // only at the next onResume.
        historyView.saveHistoryTag(word, true);
        SearchResultActivity.startActivity(this, word, id);
    }
}
