package com.belnorex.frame.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtil {
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }

    /**
     * Drops trailing zeros after the decimal point, and the point itself: "12.0" gives "12".
     */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') >= 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /**
     * Removes all white space.
     */
    public static String replaceAll(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    /**
     * Shows text with every occurrence of key in the given colour.
     */
    public static void richText(TextView textView, String text, String key, int color) {
        if (text == null) {
            return;
        }
        SpannableString span = new SpannableString(text);
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
