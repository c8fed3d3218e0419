/*
 * Fills a row of seven day markers under the given root view to show sign-in progress.
 * setSignIndex marks the first count days as signed and shows numbers on the rest. If today is not
 * yet signed, it highlights the next day.
 */
package com.belnorex.lovelygirl12.activity.view;

import android.view.View;
import android.widget.TextView;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.lovelygirl12.R;

public class SignBarViewUtil {

    private BaseActivity activity;
    private View rootView;
    private TextView days[] = new TextView[7];

    public SignBarViewUtil(BaseActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        initView();
        // Starts with nothing signed. Count 0 with isSign false marks day 1 as today.
        setSignIndex(0, false);
    }

    private void initView() {
        days[0] = (TextView) rootView.findViewById(R.id.icon_sign_1);
        days[1] = (TextView) rootView.findViewById(R.id.icon_sign_2);
        days[2] = (TextView) rootView.findViewById(R.id.icon_sign_3);
        days[3] = (TextView) rootView.findViewById(R.id.icon_sign_4);
        days[4] = (TextView) rootView.findViewById(R.id.icon_sign_5);
        days[5] = (TextView) rootView.findViewById(R.id.icon_sign_6);
        days[6] = (TextView) rootView.findViewById(R.id.icon_sign_7);
    }

    public void setSignIndex(int count, boolean isSign) {
        // index is the zero-based last signed day, so count 0 gives -1 and no day is marked as
        // signed.
        int index = count - 1;
        for (int day = 0; day < days.length; day++) {
            if (index < day) {
                days[day].setBackgroundResource(R.drawable.icon_sign_un);
                days[day].setText(String.valueOf(day + 1));
                days[day].setTextAppearance(activity, R.style.sign_text_small);
            } else {
                days[day].setBackgroundResource(R.drawable.icon_sign_ok);
                days[day].setText("");
                days[day].setTextAppearance(activity, R.style.sign_text_small);
            }

            // 今日没有签到的图片
            if (count == day && !isSign) {
                days[day].setBackgroundResource(R.drawable.icon_sign_now);
                days[day].setText(String.valueOf(day + 1));
            }
        }
    }
}
