package com.belnorex.lovelygirl12.dialog;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.model.AlbumModel;

public class MainSetDialog {
    public MainSetDialog(BaseActivity activity, AlbumModel albumModel) {
    }

    public MainSetDialog showDownLoadView(boolean show) {
        return this;
    }

    public MainSetDialog loginCallBack(DownLoadCallBack downLoadCallBack) {
        return this;
    }

    public MainSetDialog setClickBack(ClickBack clickBack) {
        return this;
    }

    public void showDialog() {
    }

    public interface DownLoadCallBack {
        void downLoad();
    }

    public interface ClickBack {
        void collect(boolean isCollect);

        void buy();

        void attend(boolean isAttend);
    }
}
