package com.belnorex.lovelygirl12.dialog;

import android.view.View;

import com.belnorex.frame.base.BaseActivity;

public class AlertDialog {
    public AlertDialog(BaseActivity activity) {
    }

    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setMsg(String msg) {
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return this;
    }

    public void show() {
    }
}
