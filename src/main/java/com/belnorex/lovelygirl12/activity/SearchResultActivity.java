/*
 * Shows paged results for one word in a BGARefreshLayout, with this activity as the layout's
 * delegate. search() fetches page 1 and is used both at start and on pull-down. Load-more asks for
 * the page held in the page counter. searchSuccess and completeRequest take the outcome of each
 * request: the first updates the list and the counter, the second stops the spinners.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.view.SearchTagView;
import com.belnorex.lovelygirl12.adapter.SearchResultTabAdapter;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.SearchTask;
import com.belnorex.lovelygirl12.util.BGAUtil;

import java.util.List;

/**
 * Search results for one word, page by page; a history tag searches again in place.
 */
public class SearchResultActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * The page size sent with every request, for the first page and for load-more alike.
     */
    private static final int COUNT = 10;
    private TextView tv_sign;
    private BGARefreshLayout recyclerview_refresh;
    private SearchResultTabAdapter adapter;
    private String title;
    /**
     * Next page for load-more.
     */
    private int page = 1;

    /**
     * The word goes in as the title extra, which onCreate reads back to set the sign and run the
     * first search.
     */
    public static void startActivity(BaseActivity activity, String title, int id) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        recyclerview_refresh = (BGARefreshLayout) findViewById(R.id.recyclerview_refresh);
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, this);
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchResultTabAdapter(this);
        recyclerview.setAdapter(adapter);

        // A history panel built like the search screen's. It is filled once here and not reloaded
        // while this screen stays open.
        SearchTagView historyView = new SearchTagView(this, (byte) 0).showDelete(true);
        historyView.getAdapter().setDatas(historyView.saveHistoryTag("", false));
        ((LinearLayout) findViewById(R.id.layout_tags)).addView(historyView);

        setSearchTagSign(getIntent().getStringExtra("title"));
        search();
    }

    /**
     * The stored word and the sign text change together, so the next search() or load-more uses
     * the word that is on screen.
     */
    public void setSearchTagSign(String title) {
        this.title = title;
        tv_sign.setText(title);
    }

    /**
     * Loads the first page for the current word.
     */
    public void search() {
        // Always asks for page 1 and passes false where load-more passes true.
        new SearchTask(this, false).request(title, 1, COUNT);
    }

    /**
     * When more is true, the rows are appended and the page advances. Otherwise the list is
     * replaced and the next page becomes 2. For example, a fresh search sets page to 2; two
     * load-mores then request pages 2 and 3 and leave page at 4.
     */
    public void searchSuccess(List<UserAlbumModel> models, boolean more) {
        if (more) {
            adapter.addDataLists(models);
            page++;
        } else {
            adapter.setDatas(models);
            page = 2;
        }
    }

    public void completeRequest() {
        // Both spinners are ended because the finished request may have come from a pull-down or
        // from a load-more.
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        search();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the page field as it stands; only searchSuccess advances it, so a failed load-more
        // asks for the same page again next time.
        new SearchTask(this, true).request(title, page, COUNT);
        return true;
    }
}
