package com.belnorex.lovelygirl12.activity;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

public class AlbumImageActivity extends BaseActivity {
    public static void startActivity(BaseActivity activity, int id, int isVr) {
    }

    public void post() {
    }

    public void initAlbum(UserAlbumModel userAlbumModel) {
    }

    public void requestFail(String tips) {
    }

    public void buySuccess(String tips) {
    }

    public void setCollectView(boolean isCollect) {
    }
}
