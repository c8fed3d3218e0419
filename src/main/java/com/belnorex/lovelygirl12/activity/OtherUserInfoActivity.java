/*
 * Shows one user's albums in a two-column grid and takes the header (nick, face and follow state)
 * from the first album's owner fields. The follow button sends ActionFollowTask with the current
 * state, and its focus callback writes back the new one. setAlbums fills both the grid and the
 * header.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.adapter.Portrait2Adapter;
import com.belnorex.lovelygirl12.adapter.decoration.SpacesItemDecoration;
import com.belnorex.lovelygirl12.model.UserAlbumModel;
import com.belnorex.lovelygirl12.task.ActionFollowTask;
import com.belnorex.lovelygirl12.task.UserAlbumListTask;
import com.belnorex.lovelygirl12.util.ScreenUtil;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;

import java.util.List;

/**
 * Another user's page: nick, face and follow button (read from their albums' owner fields, so it
 * works for a guest too) above their album cards.
 */
public class OtherUserInfoActivity extends BaseActivity {
    /**
     * From the userId extra, 0 when absent; both the album list and the follow requests use it.
     */
    private long userId;
    /**
     * Current follow state: false until albums arrive or a follow answer comes back, and sent as
     * it is with each follow tap.
     */
    private boolean focus;
    private TextView tv_follow;
    private Portrait2Adapter adapter;

    public static void startActivity(BaseActivity activity, long userId) {
        Intent intent = new Intent(activity, OtherUserInfoActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_info);
        userId = getIntent().getLongExtra("userId", 0);
        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionFollowTask(OtherUserInfoActivity.this).setCallBack(new ActionFollowTask.CallBack() {
                    @Override
                    public void result(boolean isOk, String tips) {
                    }

                    // Only the focus callback changes the screen; the result callback is ignored.
                    @Override
                    public void focus(boolean focus) {
                        setFocus(focus);
                    }
                }).request(userId, focus);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 8dp converted to pixels for this screen's density, used for both gaps.
        int space = ScreenUtil.dip2px(this, 8);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space));
        adapter = new Portrait2Adapter(recyclerView, this);
        recyclerView.setAdapter(adapter);
        new UserAlbumListTask(this).request(userId, 1, 100);
    }

    private void setFocus(boolean focus) {
        this.focus = focus;
        // The label and the field change together, so the next tap sends what the user sees.
        tv_follow.setText(focus ? "已关注" : "关注");
    }

    public void setAlbums(List<UserAlbumModel> albums) {
        // The adapter takes the list as it is, null or empty included.
        adapter.setDatas(albums);
        // With no albums, the header stays as laid out and focus stays false.
        if (albums != null && albums.size() > 0) {
            // The list was requested for userId, so the first album's owner fields describe this
            // user.
            UserAlbumModel owner = albums.get(0);
            ((TextView) findViewById(R.id.tv_nick)).setText(owner.getNick());
            GlideUtil.getInstance().loadCircleImage(this, (ImageView) findViewById(R.id.iv_face), owner.getFace());
            setFocus(owner.isFocus());
        }
    }
}
