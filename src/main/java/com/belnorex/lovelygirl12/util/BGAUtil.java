package com.belnorex.lovelygirl12.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class BGAUtil {
    /**
     * Gives the layout the plain pull-down header, with load-more.
     */
    public static void setPullHolder(BGARefreshLayout refreshLayout, Context context) {
        refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, true));
    }
}
