package com.belnorex.lovelygirl12.activity;

import com.belnorex.frame.base.BaseActivity;

public class OtherUserInfoActivity extends BaseActivity {
    public static void startActivity(BaseActivity activity, long userId) {
    }
}
