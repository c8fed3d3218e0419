/*
 * Fills the page from F.user() at creation: nick, coin count, a circular face image, and the
 * sign-in bar drawn from the sign count and sign flag. Two requests then start: the presenter's
 * banner task, answered through BannerSuccess, and a PayItemTask whose JSON list fills the
 * recharge adapter. Tapping a recharge row makes it the only chosen row. The pay-item request
 * shows its failure message as a toast and opens LoginDialog when it asks for login.
 */
package com.belnorex.lovelygirl12.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.belnorex.frame.activity.userinfo.UserInfoDetailContract;
import com.belnorex.frame.activity.userinfo.UserInfoDetailPresenter;
import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.MyselfBannerModel;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.frame.model.UserModel;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.task.PayItemTask;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.view.SignBarViewUtil;
import com.belnorex.lovelygirl12.adapter.RechargeItemAdapter;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.util.ScreenUtil;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;

import java.util.List;

/**
 * The signed-in user's own page: banners, the seven-day sign-in bar and the recharge options.
 */
public class UserInfoDetailActivity extends BaseActivity implements UserInfoDetailContract.View, BGAOnRVItemClickListener {
    private RechargeItemAdapter rechargeItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        // F.user() is used without a null check, so a user must already be set before this screen
        // opens.
        UserModel user = F.user();
        ((TextView) findViewById(R.id.tv_nick)).setText(user.getNick());
        ((TextView) findViewById(R.id.tv_coin)).setText("金币：" + user.getCoin());
        GlideUtil.getInstance().loadCircleImage(this, (ImageView) findViewById(R.id.iv_face), user.getFace());
        new SignBarViewUtil(this, findViewById(R.id.layout_sign)).setSignIndex(user.getSignCount(), user.isSign());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recharge);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rechargeItemAdapter = new RechargeItemAdapter(this, recyclerView);
        rechargeItemAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(rechargeItemAdapter);
        // The presenter is not kept in a field; its banner result reaches this activity through
        // BannerSuccess.
        new UserInfoDetailPresenter(this).startMyselfBannerTask();
        requestPayItems();
    }

    private void requestPayItems() {
        PayItemTask payItemTask = new PayItemTask();
        payItemTask.setTaskListener(new BaseTask.TaskListener() {
            @Override
            public void doSuccess(ViewResult result, String msg) {
                // Both an ok flag and non-null data are required. Otherwise the recharge list
                // keeps what it had, and no message is shown.
                if (result.isOk() && result.getData() != null) {
                    // getData() is turned back into a JSON string and parsed into a list of
                    // PayItemModel rows.
                    rechargeItemAdapter.setDatas(JsonUtil.Json2List(result.getData().toString(), PayItemModel.class));
                }
            }

            @Override
            public void doFial(ViewResult result, String msg) {
                showTips(msg);
            }

            @Override
            public void doAfter() {
            }

            @Override
            public void doLogin() {
                // A reply that calls for login opens the sign-in dialog over this screen.
                relogin();
            }
        });
        payItemTask.request();
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // Single choice: every row's flag is rewritten. Tapping row 2 of 4 leaves row 2 chosen and
        // rows 0, 1 and 3 not chosen.
        for (int i = 0; i < rechargeItemAdapter.getItemCount(); i++) {
            rechargeItemAdapter.getItem(i).setChose(i == position);
        }
        // A full refresh is used because any row's flag may have changed, not just the tapped one.
        rechargeItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void BannerSuccess(List<MyselfBannerModel> banners) {
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_banner);
        for (MyselfBannerModel banner : banners) {
            ImageView imageView = new ImageView(this);
            // Width 0 with weight 1 splits the row evenly, so three banners each get a third of
            // the width. The height is a fixed 100dp, converted to pixels.
            layout.addView(imageView, new LinearLayout.LayoutParams(0, ScreenUtil.dip2px(this, 100), 1));
            GlideUtil.getInstance().loadImage(this, imageView, banner.getImgUrl(), false);
        }
    }

    @Override
    public void showTips(String tips) {
        showShortToast(tips);
    }

    @Override
    public void finishTask() {
    }

    @Override
    public void relogin() {
        new LoginDialog(this).builder().show();
    }
}
