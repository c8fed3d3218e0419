/*
 * Builds its whole view from the arguments set in newInstance: onCreateView makes a PortraitView
 * from tagId and isModel and passes it the activity and this fragment. onActivityResult only
 * forwards a clicked position to that view, so it relies on onCreateView having run first.
 */
package com.belnorex.lovelygirl12.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.lovelygirl12.activity.view.PortraitView;

/**
 * One tab of the main screen: the album list of a tag, or the models list. A viewed album's row
 * is refetched when the viewer returns.
 */
public class PortraitFragment extends BaseFragment {
    private PortraitView portraitView;

    /**
     * The values go into the arguments Bundle rather than fields because Android keeps arguments
     * when it recreates the fragment; onCreateView reads them back under the same two keys.
     */
    public static PortraitFragment newInstance(int tagId, boolean isModel) {
        PortraitFragment fragment = new PortraitFragment();
        Bundle args = new Bundle();
        args.putInt("tagId", tagId);
        args.putBoolean("isModel", isModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        portraitView = new PortraitView((BaseActivity) getActivity(), getArguments().getInt("tagId"), this, getArguments().getBoolean("isModel"));
        return portraitView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only when data came back. A missing clickPosition
        // extra falls back to position 0.
        if (requestCode == 1 && data != null) {
            portraitView.notifyPosition(data.getIntExtra("clickPosition", 0));
        }
    }
}
