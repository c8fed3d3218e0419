/*
 * Shows a titled four-column grid of search tags: hot searches when type is 1, otherwise the
 * user's search history, both kept as JSON in preferences. saveHistoryTag reads the stored list.
 * When asked to save, it also moves the given tag to the front, caps the list and writes it back.
 * In every case it shows or hides the whole block depending on whether the list is empty. Tapping
 * a tag records it in history, then opens the result screen or runs the search again. The trash
 * button asks for confirmation in a dialog before clearHistoryTag runs.
 */
package com.belnorex.lovelygirl12.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.frame.util.PropertiesUtil;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.SearchActivity;
import com.belnorex.lovelygirl12.activity.SearchResultActivity;
import com.belnorex.lovelygirl12.adapter.SearchTagAdapter;
import com.belnorex.lovelygirl12.adapter.manager.CustomGridManager;
import com.belnorex.lovelygirl12.dialog.AlertDialog;
import com.belnorex.lovelygirl12.model.SearchTagModel;
import com.belnorex.lovelygirl12.util.ScreenUtil;
import com.belnorex.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 搜索标签
 */
public class SearchTagView extends FrameLayout implements BGAOnRVItemClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_trash)
    ImageView btn_trash;
    @Bind(R.id.layout_main)
    View layout_main;

    private SearchTagAdapter searchTagAdapter;
    /**
     * Cap on how many history tags are kept when saving.
     */
    private final int maxShowSize = 12;
    private BaseActivity activity;
    /**
     * 1 gives the hot-search title. 0 marks a history view, which also makes saveHistoryTag read
     * the history key.
     */
    private byte type = 0;

    public SearchTagView(BaseActivity activity, byte type) {
        super(activity);
        this.activity = activity;
        this.type = type;
        LayoutInflater.from(activity).inflate(R.layout.view_search_tag, this);
        ButterKnife.bind(this, this);
        initView();
        initData();
    }

    @OnClick({
            R.id.btn_trash
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_trash:
                // The negative button, labelled clear, does the clearing. The positive button only
                // closes the dialog.
                new AlertDialog(activity).builder()
                        .setMsg("清空记录" + "\n" + "亲，确定清空搜索记录吗？")
                        .setNegativeButton("清空", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearHistoryTag();
                            }
                        })
                        .setPositiveButton("保留", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();

                break;
        }
    }


    /**
     * Returns this so setup calls can be chained after construction.
     */
    public SearchTagView showDelete(boolean isShow) {
        btn_trash.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SearchTagView showHot(boolean isShow) {
        searchTagAdapter.showHot(isShow);
        return this;
    }

    private void initView() {
        // The block is made as wide as the screen, and its height wraps its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_main.setLayoutParams(params);
    }

    private void initData() {
        tv_title.setText(type == 1 ? "热门搜索" : "搜索记录");
        recyclerView.setLayoutManager(new CustomGridManager(activity, 4));
        searchTagAdapter = new SearchTagAdapter(recyclerView, activity);

        recyclerView.setAdapter(searchTagAdapter);
        searchTagAdapter.setOnRVItemClickListener(this);
        // Stays hidden until saveHistoryTag finds at least one tag.
        layout_main.setVisibility(View.GONE);
    }

    public List<SearchTagModel> saveHistoryTag(String tag, boolean save) {
        // History is read for a type 0 view or whenever save is set. Only a type 1 view that is
        // not saving, for example, reads the hot list.
        String historyString = PropertiesUtil.getInstance().getString(type == 0 || save ? PropertiesUtil.SpKey.SEARCH_TAG_HISTORY : PropertiesUtil.SpKey.SEARCH_HOT, "");
        List<SearchTagModel> historyModels = JsonUtil.Json2List(historyString, SearchTagModel.class);
        // A null parse result becomes an empty list, so the loop and addAll below can still run.
        if (historyModels == null) {
            historyModels = new ArrayList<>();
        }

        List<SearchTagModel> newList = new ArrayList<>();
        if (save) {
            // Removes at most one earlier entry with the same title. Breaking right after the
            // removal keeps the for-each from going on over the changed list.
            for (SearchTagModel s : historyModels) {
                if (s.getTitle().equals(tag)) {
                    historyModels.remove(s);
                    break;
                }
            }

            // A blank tag is not added, but the existing list is still written back below.
            if (StringUtil.isNotBlank(tag)) {
                SearchTagModel model = new SearchTagModel();
                model.setTitle(tag);
                newList.add(model);
            }

            newList.addAll(historyModels);
            // Drops a single entry, the oldest at the end: 12 stored tags plus a new one makes 13,
            // trimmed to 12. This keeps the cap only if the stored list was already within it.
            if (newList.size() > maxShowSize) {
                newList.remove(newList.size() - 1);
            }
        } else {
            newList.addAll(historyModels);
        }


        layout_main.setVisibility(newList.size() > 0 ? View.VISIBLE : View.GONE);

        // When saving, the list is read from and written to the same history key.
        if (save) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.SEARCH_TAG_HISTORY, JsonUtil.list2JsonSerial(newList));
        }
        return newList;
    }

    /**
     * Empties the shown tags, deletes the stored history and hides the block. Hot tags under their
     * own key are left as they are.
     */
    public void clearHistoryTag() {
        searchTagAdapter.clear();
        PropertiesUtil.getInstance().remove(PropertiesUtil.SpKey.SEARCH_TAG_HISTORY);
        layout_main.setVisibility(View.GONE);
    }


    public SearchTagAdapter getAdapter() {
        return searchTagAdapter;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public View getMainView() {
        return layout_main;
    }

    /**
     * Saves the tapped title to history first, so it leads the list next time. From the search
     * screen it then opens results with the title and id. On the results screen it sets the tag
     * and searches again. Other hosts only get the history update.
     */
    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // 保存 tag
        saveHistoryTag(searchTagAdapter.getDatas().get(position).getTitle(), true);

        // 设置 Result tag
        if (activity instanceof SearchActivity) {
            SearchResultActivity.startActivity(activity, searchTagAdapter.getDatas().get(position).getTitle(), searchTagAdapter.getDatas().get(position).getId());
        } else if (activity instanceof SearchResultActivity) {
            ((SearchResultActivity) activity).setSearchTagSign(searchTagAdapter.getDatas().get(position).getTitle());
            ((SearchResultActivity) activity).search();
        }

    }
}
