package com.belnorex.frame.base;

import android.app.Fragment;

/**
 * Base for fragments; screens started from a fragment return their result to it.
 */
public class BaseFragment extends Fragment {
}
