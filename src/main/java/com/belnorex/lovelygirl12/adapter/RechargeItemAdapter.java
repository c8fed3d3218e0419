/*
 * Fills each recharge option row from a PayItemModel, showing the icon, title, description and the
 * price after a yuan sign.
 */
package com.belnorex.lovelygirl12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.model.PayItemModel;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.model.enums.ChargeFirstType;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;

public class RechargeItemAdapter extends BGARecyclerViewAdapter<PayItemModel> {
    BaseActivity activity;
    public RechargeItemAdapter(BaseActivity activity,RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_recharge_item);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PayItemModel model) {
        GlideUtil.getInstance().loadImage(activity,helper.getImageView(R.id.image_icon),model.getIconUrl(),true,R.drawable.bg_default);
        helper.getTextView(R.id.text_coin).setText(model.getTitle());
        helper.getTextView(R.id.text_give).setText(model.getDsc());
        // The price is concatenated as it is after "¥", with no formatting of decimals.
        helper.getTextView(R.id.text_priece).setText("¥"+model.getPrice());
        // The selection frame follows model.isChose() alone, so whoever changes that flag must
        // refresh the adapter for the change to show.
        helper.getView(R.id.layout_chose).setVisibility(model.isChose()?View.VISIBLE:View.GONE);
        // The first-charge label shows only when getFirstCharge() maps to
        // ChargeFirstType.FIRST_CHARGE; any other result hides it.
        helper.getTextView(R.id.tv_shouchong).setVisibility(ChargeFirstType.getType(model.getFirstCharge()) == ChargeFirstType.FIRST_CHARGE?View.VISIBLE:View.GONE);
    }
}
