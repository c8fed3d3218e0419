package com.belnorex.frame.base;

/**
 * What every presenter's view can be told.
 */
public interface BaseView<P> {
    void showTips(String tips);

    void finishTask();

    void relogin();
}
