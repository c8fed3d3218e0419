/*
 * Shows a two-column grid of albums for one tag, with pull-to-refresh and load-more. The initial
 * startRefreshing call, or a pull, makes the refresh layout call the delegate methods below, and
 * each of them starts a MainListTask with this view and a flag telling whether it is a load-more.
 * requestRefresh replaces the list and requestMore appends to it, and both update the shared page
 * counter. notifyPosition fetches one album's flags again and redraws just that cell.
 */
package com.belnorex.lovelygirl12.activity.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.adapter.PortraitAdapter;
import com.belnorex.lovelygirl12.adapter.decoration.SpacesItemDecoration;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.MainListTask;
import com.belnorex.lovelygirl12.task.OneAlbumRefreshTask;
import com.belnorex.lovelygirl12.util.BGAUtil;
import com.belnorex.lovelygirl12.util.ScreenUtil;

import java.util.List;

/**
 * Desc:首页专辑 View
 */
public class PortraitView extends FrameLayout implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnItemChildClickListener {
    @Bind(R.id.recyclerview_refresh)
    BGARefreshLayout recyclerview_refresh;
    @Bind(R.id.recyclerview_list)
    RecyclerView recyclerview;
    PortraitAdapter adapter;
    BaseFragment fragment;

    private int tagId = 1;
    /**
     * The next page a load-more will ask for: a refresh sets it to 2, because refresh always loads
     * page 1, and each appended batch raises it by one.
     */
    private int page = 1;
    /**
     * Sent unchanged with every list request and never changed in this class.
     */
    private byte type = 1;
    /**
     * Page size sent with both refresh and load-more requests.
     */
    private int requestCounts = 20;
    private BaseActivity activity;
    private boolean isModel;

    /**
     * @param fragment 当前View的父类
     * @param isModel  个人相册模式
     */
    public PortraitView(BaseActivity activity, int tagId, BaseFragment fragment, boolean isModel) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;
        this.tagId = tagId;
        this.isModel = isModel;
        // The layout must be inflated into this view before bind looks up the refresh layout and
        // the list by id, and initView needs both fields set.
        LayoutInflater.from(activity).inflate(R.layout.view_portrait, this);
        ButterKnife.bind(this, this);
        initView();
        // Comes last, so the delegate and adapter are in place before the first refresh starts.
        initData();
    }

    private void initView() {
        recyclerview.setBackgroundColor(getResources().getColor(R.color.main_bg));
        recyclerview_refresh.setDelegate(this);
        BGAUtil.setPullHolder(recyclerview_refresh, activity);
        recyclerview_refresh.setIsShowLoadingMoreView(true);
        // Both branches build the same two-column grid. In personal-album mode the adapter
        // constructor only gets an extra true.
        if (isModel) {
            adapter = new PortraitAdapter(recyclerview, activity, fragment, true).showLookSize(true);
            GridLayoutManager mgr = new GridLayoutManager(activity, 2);
            recyclerview.setLayoutManager(mgr);
        } else {
            adapter = new PortraitAdapter(recyclerview, activity, fragment).showLookSize(true);
            GridLayoutManager mgr = new GridLayoutManager(activity, 2);
            recyclerview.setLayoutManager(mgr);
        }

        // 8dp spacing on every side, converted to pixels for this screen's density.
        int leftRight = ScreenUtil.dip2px(activity, 8);
        int topBottom = ScreenUtil.dip2px(activity, 8);
        recyclerview.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
    }

    private void initData() {
        startRefreshing();
    }

    public void startRefreshing() {
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing through the delegate set in
        // initView, which requests page 1.
        if (recyclerview_refresh != null) {
            recyclerview_refresh.beginRefreshing();
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, so one call works whichever kind of
     * request just finished.
     */
    public void completeRequest() {
        recyclerview_refresh.endRefreshing();
        recyclerview_refresh.endLoadingMore();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always asks for page 1 and passes false, since it is not a load-more. page
        // itself only changes in requestRefresh.
        new MainListTask(this, false).request(tagId, type, 1, requestCounts);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses the current page, for example 2 right after a refresh. Returning true reports that
        // a load has started.
        new MainListTask(this, true).request(tagId, type, page, requestCounts);
        return true;
    }

    public void requestMore(List<AlbumModel> albumModels) {
        adapter.addMoreDatas(albumModels);
        // Advanced only after the batch is added: refresh, then two load-mores, fetches pages 2
        // and 3 and leaves page at 4.
        page++;
    }

    public void requestRefresh(List<AlbumModel> albumModels) {
        adapter.setDatas(albumModels);
        // An empty result turns the list white. A non-empty one gets the bg_white drawable, except
        // in personal-album mode, where the background is left as it was.
        if (adapter.getDatas() == null || adapter.getDatas().size() == 0) {
            recyclerview.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            if (!isModel) {
                recyclerview.setBackgroundResource(R.drawable.bg_white);
            }
        }
        page = 2;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * Requests the album at refreshPosition by its id, copies its buy, collect and focus flags
     * onto the adapter item, then redraws only that position. The position is read again when the
     * reply arrives, so it must still point at the same album by then.
     */
    public void notifyPosition(final int refreshPosition) {
        new OneAlbumRefreshTask(new OneAlbumRefreshTask.RequestBack() {
            @Override
            public void success(UserAlbumModel userAlbumModel) {
                adapter.getItem(refreshPosition).setBuy(userAlbumModel.isBuy());
                adapter.getItem(refreshPosition).setCollect(userAlbumModel.isCollect());
                adapter.getItem(refreshPosition).setFocus(userAlbumModel.isFocus());
                adapter.notifyItemChanged(refreshPosition);
            }
        }).request(adapter.getItem(refreshPosition).getId());
    }
}
