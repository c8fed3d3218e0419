package com.belnorex.lovelygirl12.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;

/**
 * A tip dialog: a title, a message and one button that closes it and then runs the listener.
 */
public class DataToastDialog {
    private Dialog dialog;

    public DataToastDialog(BaseActivity activity) {
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_data_toast);
    }

    /**
     * cancelable: back closes it; touchOutside: a touch outside closes it.
     */
    public void showTips(String title, String msg, boolean cancelable, boolean touchOutside, String button, final View.OnClickListener listener) {
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        TextView tv_button = (TextView) dialog.findViewById(R.id.tv_button);
        tv_button.setText(button);
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);
        dialog.show();
    }
}
