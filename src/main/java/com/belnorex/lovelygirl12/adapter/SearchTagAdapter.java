/*
 * Lists search tags with their title and a trend icon from the item's state; the icon is shown
 * only after showHot(true) is set.
 */
package com.belnorex.lovelygirl12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.model.SearchTagModel;

public class SearchTagAdapter extends BGARecyclerViewAdapter<SearchTagModel> {
    /**
     * Defaults to false, so trend icons are hidden until showHot turns them on.
     */
    private boolean isShow = false;
    private BaseActivity activity;

    public SearchTagAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_search_tag_item);
        this.activity = activity;
    }

    /**
     * Returns this so it can be chained; rows already shown change only after the adapter rebinds
     * them.
     */
    public SearchTagAdapter showHot(boolean isShow) {
        this.isShow = isShow;
        return this;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, SearchTagModel model) {
        // Visibility is set before the null check, so even a row with no model follows the flag.
        bgaViewHolderHelper.setVisibility(R.id.hot, isShow ? View.VISIBLE : View.GONE);
        if (model != null) {
            bgaViewHolderHelper.getTextView(R.id.content).setText(model.getTitle() + "");
            bgaViewHolderHelper.getImageView(R.id.hot).setImageResource(getStateRes(model.getState()));
        }
    }

    /**
     * State -1 gives the down icon, 1 gives the up icon, and any other value, for example 0, gives
     * the level icon.
     */
    private int getStateRes(byte type) {
        int res;
        switch (type) {
            case -1:
                res = R.drawable.icon_s_down;
                break;
            case 1:
                res = R.drawable.icon_s_up;
                break;
            default:
                res = R.drawable.icon_s_balance;
                break;
        }
        return res;
    }
}
