package com.belnorex.lovelygirl12.activity;

import com.belnorex.frame.base.BaseActivity;

public class SearchResultActivity extends BaseActivity {
    public static void startActivity(BaseActivity activity, String title, int id) {
    }

    public void setSearchTagSign(String title) {
    }

    public void search() {
    }
}
