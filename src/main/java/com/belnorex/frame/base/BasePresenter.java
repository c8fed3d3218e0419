/*
 * The two lifecycle calls, start and stop, that every presenter implements.
 */
package com.belnorex.frame.base;

public interface BasePresenter {
    void start();

    void stop();
}
