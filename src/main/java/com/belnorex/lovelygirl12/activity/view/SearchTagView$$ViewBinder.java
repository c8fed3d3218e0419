/*
 * Binds SearchTagView's list, title, trash button and main container to the views with those ids
 * in the source, and sends clicks on the trash button to the target's OnClick. unbind sets all
 * four fields to null.
 */
package com.belnorex.lovelygirl12.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belnorex.lovelygirl12.R;

public class SearchTagView$$ViewBinder<T extends SearchTagView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_trash, "field 'btn_trash' and method 'OnClick'");
    target.btn_trash = finder.castView(view, R.id.btn_trash, "field 'btn_trash'");
    // The listener goes on the view that was found, so its clicks reach OnClick. Being a
    // debouncing listener, it ignores clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    // layout_main is declared as a plain View, so it is stored without a cast.
    target.layout_main = view;
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_title = null;
    target.btn_trash = null;
    target.layout_main = null;
  }
}
