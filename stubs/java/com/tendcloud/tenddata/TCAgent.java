package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for the TalkingData analytics SDK, which no registry serves: the app reports each
 * screen's resume and pause, and nothing is sent anywhere.
 */
public class TCAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
