/*
 * Inflates the header_fragment layout with no parent, so the container gives the returned view no
 * layout parameters.
 */
package com.tormezo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormezo.R;

public class HeaderFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
    	return inflater.inflate(R.layout.header_fragment,null);
    }
}
