package com.belnorex.frame.base;

import android.app.Activity;

/**
 * Parent of every screen.
 */
public class CheckPermissionsActivity extends Activity {
}
