package com.belnorex.lovelygirl12.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that doesn't scroll by itself, so it can sit inside a scrolling page.
 */
public class CustomGridManager extends GridLayoutManager {
    public CustomGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
