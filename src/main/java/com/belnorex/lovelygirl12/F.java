package com.belnorex.lovelygirl12;

import com.belnorex.frame.base.BaseApplication;

/**
 * The application; F.user() is the current user.
 */
public class F extends BaseApplication {
}
