package com.belnorex.lovelygirl12.activity;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

public class HPlayerActivity extends BaseActivity {
    public static void startActivity(BaseActivity activity, int albumId) {
    }

    public void setBuyView(UserAlbumModel userAlbumModel) {
    }

    public void setUserInfo(UserAlbumModel userAlbumModel) {
    }

    public void initHeadViewData(UserAlbumModel userAlbumModel) {
    }
}
