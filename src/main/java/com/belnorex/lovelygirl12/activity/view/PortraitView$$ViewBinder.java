/*
 * Finds the refresh layout and the list inside the source view by resource id and stores them in
 * the target's fields; if either view is absent, the finder reports it instead of leaving a null
 * field. unbind sets both fields back to null.
 */
package com.belnorex.lovelygirl12.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belnorex.lovelygirl12.R;

public class PortraitView$$ViewBinder<T extends PortraitView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
    // The id is recyclerview_list, but the field, and so the name in the description text, is
    // recyclerview.
    view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview_refresh = null;
    target.recyclerview = null;
  }
}
