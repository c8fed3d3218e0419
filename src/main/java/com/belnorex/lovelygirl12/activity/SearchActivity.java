package com.belnorex.lovelygirl12.activity;

import com.belnorex.frame.base.BaseActivity;

public class SearchActivity extends BaseActivity {
}
