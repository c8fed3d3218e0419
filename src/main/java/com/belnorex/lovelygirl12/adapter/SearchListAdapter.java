/*
 * Lists search suggestions, each with its title, the part that matches the current keyword drawn
 * in orange, and a trend icon from the item's state. The keyword is stored by setRichText and
 * applied to every row on bind.
 */
package com.belnorex.lovelygirl12.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.model.SearchTagModel;

public class SearchListAdapter extends BGARecyclerViewAdapter<SearchTagModel> {
    private BaseActivity activity;
    private String richText;

    public SearchListAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.adapter_search_list_item);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
    }

    public void setRichText(String richText) {
        // The keyword is passed through StringUtil.replaceAll before it is kept for highlighting.
        this.richText = StringUtil.replaceAll(richText);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int position, SearchTagModel model) {
        if (model != null) {
            TextView textView = bgaViewHolderHelper.getTextView(R.id.content);
            // The plain title is set first so rows without a keyword still show text;
            // concatenating with "" shows a null title as the text "null".
            textView.setText(model.getTitle() + "");
            if (StringUtil.isNotBlank(richText))
                StringUtil.richText(textView, model.getTitle(), richText, Color.parseColor("#ff871c"));
            bgaViewHolderHelper.getImageView(R.id.hot).setImageResource(getStateRes(model.getState()));
        }
    }

    /**
     * Maps state -1 to the down icon, 1 to the up icon, and every other value, such as 0 or 5, to
     * the level icon.
     */
    private int getStateRes(byte type) {
        int res;
        switch (type) {
            case -1:
                res = R.drawable.icon_s_down;
                break;
            case 1:
                res = R.drawable.icon_s_up;
                break;
            default:
                res = R.drawable.icon_s_balance;
                break;
        }
        return res;
    }
}
