package com.belnorex.lovelygirl12.dialog;

import android.view.View;

import com.belnorex.frame.base.BaseActivity;

public class DataToastDialog {
    public DataToastDialog(BaseActivity activity) {
    }

    public void showTips(String title, String msg, boolean a, boolean b, String button, View.OnClickListener listener) {
    }
}
