/*
 * Builds a two-button message dialog in chained steps. builder() inflates the layout, finds the
 * views and creates the Dialog. setMsg, the two button setters and show() then act on those
 * fields, so builder() has to be called first.
 */
package com.belnorex.lovelygirl12.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;

/**
 * A message with two buttons; each button runs its listener, then closes the dialog.
 */
public class AlertDialog {
    private BaseActivity activity;
    private Dialog dialog;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(BaseActivity activity) {
        this.activity = activity;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_alert, null);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        // The Dialog is created only here, so show() and the button handlers depend on builder()
        // having run.
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    /**
     * The caller's listener runs before dismiss(), so it still sees the dialog showing. Calling a
     * setter again replaces that button's label and handler.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
