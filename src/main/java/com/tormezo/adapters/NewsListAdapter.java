/*
 * Binds posts to rows with a title, HTML content and an optional image pager. The adapter doubles
 * as the Html.ImageGetter for that content: each image gets an empty drawable at once, which is
 * handed to ThumbnailLoader along with the current row's text view. It is also the pager's touch
 * listener, stopping parents from stealing swipes, while NewsTouchListener does the same for the
 * whole list.
 */
package com.tormezo.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.model.Post;
import com.tormezo.utils.ThumbnailLoader;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class NewsListAdapter extends ArrayAdapter implements Html.ImageGetter, View.OnTouchListener{
	private Context context;
	private List<Post> news;
	private int itemCount;
	private ListView listView;
	ScrollView scrollView;
	/**
	 * The holder of the row being bound. getDrawable reads it during Html.fromHtml, so getView
	 * must assign it before parsing.
	 */
	ReviewViewHolder holder;

	public NewsListAdapter(Context context, int textViewResourceId, List<Post> objects, ListView listView, ScrollView scrollView) {
		super(context, textViewResourceId, objects);
		this.context=context;
		news = objects;
		this.listView = listView;
		this.scrollView = scrollView;
	}
	
	public Post getNews(int pos) {
		return news.get(pos);
	}
	
	@Override
	public int getCount() {
		itemCount =  news.size();
		return itemCount;
	}
	
	@Override
	public Drawable getDrawable(String source) {
		LevelListDrawable d = new LevelListDrawable();
		// The loader gets the image URL, the empty drawable and the subtitle view of the row being
		// bound; the drawable is returned at once.
		new ThumbnailLoader(holder.subtitleView, context).execute(source, d);
		return d;
	}
	
	@Override
	public Object getItem(int position) {
		return getNews(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.newslist, parent, false);
			// The holder is stored as the view's tag, so recycled rows skip findViewById.
			holder = new ReviewViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.newsTitleTV);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.newsDescTV);
			holder.pager = (ViewPager)convertView.findViewById(R.id.pagerClub);
			holder.dotsLayout = (LinearLayout)convertView.findViewById(R.id.linearLayout);
			convertView.setTag(holder);
		} else {
			holder = (ReviewViewHolder) convertView.getTag();
		}
		Post data = news.get(position);

		holder.titleView.setTypeface(AppFonts.arialBold);
		holder.subtitleView.setTypeface(AppFonts.stark);

		holder.titleView.setText(data.getTitleText());
		// fromHtml calls getDrawable once for each image tag while parsing, using the holder set
		// above.
		Spanned spanned =  Html.fromHtml(data.getContentText(), this, null);
		holder.subtitleView.setText(spanned);

		LinkedList<String> filePaths = data.getImageNames();
		String pathUrl = data.getImagePath();
		
		// With images, the pager is shown and the dots layout gets a fixed width of 164 pixels.
		// Without images, the pager is removed from layout and the dots wrap their content.
		if(filePaths.size() != 0) {
			holder.pager.setVisibility(View.VISIBLE);
			holder.dotsLayout.setLayoutParams(new LinearLayout.LayoutParams(164, LinearLayout.LayoutParams.WRAP_CONTENT));
			ImagePagerAdapter adapter = new ImagePagerAdapter(context, filePaths, pathUrl, context, scrollView, false);
			holder.pager.setAdapter(adapter);
			// Pager touches come to onTouch below.
			holder.pager.setOnTouchListener(this);
		}
		else {
			holder.pager.setVisibility(View.GONE);
			holder.dotsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		// As with events, each bind replaces the list's touch listener with a new one.
		if(itemCount != 0) listView.setOnTouchListener(new NewsTouchListener(this));
		return convertView;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		int id = arg0.getId();
		switch (id) {
		case R.id.pagerClub:
			// This stops the parent from intercepting, so horizontal swipes reach the pager.
			// Returning false lets the pager still process the event.
			arg0.getParent().requestDisallowInterceptTouchEvent(true);
			return false;
		default:
			break;
		}
		return false;
	}
}
