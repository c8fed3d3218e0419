/*
 * Connects the five view fields of SearchResultTabAdapter.MyHolder to their ids in a row view and
 * clears them again. ButterKnife.bind in the holder's constructor reaches this class by its name.
 */
package com.belnorex.lovelygirl12.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnorex.lovelygirl12.R;

public class SearchResultTabAdapter$MyHolder$$ViewBinder<T extends SearchResultTabAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field name when the layout lacks the id, so every
        // one of these ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.size, "field 'size'");
        target.size = finder.castView(view, R.id.size, "field 'size'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tv_play_count'");
        target.tv_play_count = finder.castView(view, R.id.tv_play_count, "field 'tv_play_count'");
    }

    @Override
    public void unbind(T target) {

        // Dropping the references lets the row's views be released along with the target.
        target.photo = null;
        target.size = null;
        target.name = null;
        target.content = null;
        target.tv_play_count = null;
    }
}
