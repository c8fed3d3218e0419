/*
 * Shows search results as rows with a cover, a size or image count, the author, a description and
 * a play count, using a plain RecyclerView.Adapter with a ButterKnife-bound holder. setDatas
 * replaces the list and addDataLists appends to it, and both are followed by a full refresh.
 * Tapping a row opens the image viewer for type 1 items and the player for all others.
 */
package com.belnorex.lovelygirl12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.HPlayerActivity;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchResultTabAdapter extends RecyclerView.Adapter {


    /**
     * Holds the caller's list itself, so later appends also change that list.
     */
    private List<UserAlbumModel> datas;

    private BaseActivity activity;
    private LayoutInflater mLayoutInflater;
    private byte type;

    public SearchResultTabAdapter(BaseActivity activity) {
        this.activity = activity;
        mLayoutInflater = LayoutInflater.from(activity);
    }

    public void setDatas(List<UserAlbumModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Requires setDatas to have been given a list that accepts addAll first. The refresh runs only
     * when addAll reports a change, so an empty batch does nothing.
     */
    public void addDataLists(List<UserAlbumModel> datas) {
        if (this.datas.addAll(datas)) {
            notifyDataSetChanged();
        }
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_hplayer_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserAlbumModel model = datas.get(position);

        MyHolder mHolder = (MyHolder) holder;
        // The first URL gives the cover, and without one the row shows the default cover and no
        // size. Type 1 shows the image count, and any other type shows getSize().
        if (model.getUrls() != null && model.getUrls().length > 0) {
            GlideUtil.getInstance().loadImage(activity, mHolder.photo, model.getUrls()[0], false, R.drawable.bg_default);
            if (model.getType() == 1) {
                mHolder.size.setText(model.getUrls().length + "张");
            } else {
                mHolder.size.setText(model.getSize() + "");
            }
        } else {
            // Clearing first stops a request started for an earlier item bound to this recycled
            // holder from finishing later and covering the default image.
            Glide.clear(mHolder.photo);
            mHolder.photo.setImageResource(R.drawable.bg_default);
            mHolder.size.setText("");
        }
        mHolder.name.setText(model.getNick() + "");
        mHolder.content.setText(model.getDsc() + "");
        mHolder.tv_play_count.setText("已播放" + model.getBrowseCount() + "次");
        // A new listener is set on every bind, so it captures this position's model.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 items open the album image viewer with their VR flag; any other type
                // opens the player by id.
                if (model.getType() == 1) {
                    AlbumImageActivity.startActivity(activity, model.getId(), model.getIsVr());
                } else {
                    HPlayerActivity.startActivity(activity, model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.photo)
        ImageView photo;
        @Bind(R.id.size)
        TextView size;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tv_play_count)
        TextView tv_play_count;

        /**
         * ButterKnife.bind fills the annotated fields from itemView at construction, so they are
         * set before any bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
