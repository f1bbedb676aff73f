/*
 * Shows a plain RelativeLayout painted with a colour resource. The resource id is kept across
 * recreation under the key "mColorRes", and -1 means no colour, leaving the layout unpainted.
 */
package com.tormezo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ColorFragment extends Fragment {

    private int colorRes = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            colorRes = savedInstanceState.getInt("mColorRes");
        }
        RelativeLayout layout = new RelativeLayout(getActivity());
        if (colorRes != -1) {
            int color = getResources().getColor(colorRes);
            layout.setBackgroundColor(color);
        }
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mColorRes", colorRes);
    }
}
