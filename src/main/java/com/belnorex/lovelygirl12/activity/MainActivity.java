/*
 * Builds a horizontal tab row from the main_tabs strings and two PortraitFragments stacked in one
 * container, switching between them by hiding one and showing the other. The search button opens
 * SearchActivity. The user button opens the own page for a signed-in isMe user and LoginDialog for
 * anyone else.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.adapter.PopChoseAdapter;
import com.belnorex.lovelygirl12.dialog.LoginDialog;

import java.util.Arrays;

/**
 * The main screen: a tab row over the album list and the models list, with search and the user's
 * own page.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BGAOnRVItemClickListener {
    private PopChoseAdapter popChoseAdapter;
    /**
     * The array index equals the tab position: tab 0 shows the first fragment, tab 1 the second.
     */
    private PortraitFragment[] fragments = {PortraitFragment.newInstance(1, false), PortraitFragment.newInstance(2, true)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView tabs = (RecyclerView) findViewById(R.id.rv_tabs);
        tabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        popChoseAdapter = new PopChoseAdapter(tabs, this);
        popChoseAdapter.setDatas(Arrays.asList(getResources().getStringArray(R.array.main_tabs)));
        popChoseAdapter.setOnRVItemClickListener(this);
        tabs.setAdapter(popChoseAdapter);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_user).setOnClickListener(this);
        // Both are added once and the second is hidden, so switching never recreates a fragment
        // and each keeps its state.
        getFragmentManager().beginTransaction().add(R.id.fl_content, fragments[0]).add(R.id.fl_content, fragments[1])
                .hide(fragments[1]).commit();
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        popChoseAdapter.setIndex(position);
        popChoseAdapter.notifyDataSetChanged();
        // Works for positions 0 and 1 only: tapping 1 hides fragments[0] and shows fragments[1].
        getFragmentManager().beginTransaction().hide(fragments[1 - position]).show(fragments[position]).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (F.user() != null && F.user().isMe()) {
            startActivity(new Intent(this, UserInfoDetailActivity.class));
        } else {
            new LoginDialog(this).builder().show();
        }
    }
}
