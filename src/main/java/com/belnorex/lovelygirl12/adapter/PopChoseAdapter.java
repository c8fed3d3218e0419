/*
 * Renders a list of strings as tabs where one position, held in index, is drawn as selected with a
 * visible underline and the selected text color, while every other row hides the line and uses the
 * normal color. Callers move the selection with setIndex and then refresh the list themselves.
 */
package com.belnorex.lovelygirl12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;

public class PopChoseAdapter extends BGARecyclerViewAdapter<String> {
    /**
     * Starts at 0, so the first tab is drawn as selected until setIndex is called.
     */
    private int index = 0;
    private BaseActivity activity;

    public PopChoseAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_pop_chose);
        this.activity = activity;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Only stores the value; rows already on screen keep their old look until the adapter is
     * notified to rebind them.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setOnItemChildClickListener(BGAOnItemChildClickListener onItemChildClickListener) {
        super.setOnItemChildClickListener(onItemChildClickListener);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, final int position, String model) {
        bgaViewHolderHelper.getTextView(R.id.tab).setText(model);
        bgaViewHolderHelper.getView(R.id.line).setVisibility(index == position ?View.VISIBLE:View.GONE);
        bgaViewHolderHelper.getTextView(R.id.tab).setTextColor(activity.getResources().getColor(index == position ?R.color.pop_chose_p:R.color.pop_chose_n));
    }
}
