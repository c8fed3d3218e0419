/*
 * A dialog showing only a ProgressBar; a touch outside doesn't dismiss it, though the back key
 * still cancels it.
 */
package com.belnorex.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinning wheel.
 */
public class CustomProgressDlg extends Dialog {
    public CustomProgressDlg(Context context, int theme) {
        super(context, theme);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
