/*
 * Draws side menu entries as rows, each with an icon and a title, and reuses recycled row views.
 */
package com.tormezo.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormezo.R;

public class MenuListAdapter extends ArrayAdapter<SideMenuItem>
{
	final MenuListFragment menuFragment;
	public MenuListAdapter(MenuListFragment menuFragment, Context context)
	{
		// Passes resource id 0 because getView inflates R.layout.row itself and never uses
		// ArrayAdapter's default row layout.
		super(context, 0);
		this.menuFragment = menuFragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Inflates only when no recycled row is given. The icon and title are set on every call,
		// because a recycled row still shows an earlier item.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.row_icon);
		icon.setImageResource(getItem(position).iconResId);
		TextView title = (TextView) convertView.findViewById(R.id.row_title);
		title.setText(getItem(position).title);

		return convertView;
	}
}
