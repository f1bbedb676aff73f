/*
 * Lists friend profiles for a ListView with a fast-scroll section index. Rows are bound from the
 * friends list, not from ArrayAdapter's own storage. Each row's button label and tap action come
 * from the numeric code in the friend's misc field. The tasks started from those buttons change
 * that code in place and call refresh, so the next bind shows the new label.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.model2.FriendType;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.FriendProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ChosungMatcher;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FriendListAdapter extends ArrayAdapter implements SectionIndexer {

	final Context context;
	final List<FriendProfile> friends;
	private String sectionLetters;
	/**
	 * Written by getCount and read by getView; a zero count leaves rows unbound.
	 */
	private int itemCount;

	public FriendListAdapter(Context context, List<FriendProfile> friends) {
		super(context, R.layout.myfriendlistrow);
		this.context = context;
		this.friends = friends;

		buildSectionLetters();
	}

	final void refresh() {
		notifyDataSetChanged();
	}

	void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Collects each distinct first alias character, sorts them by char value and joins them. For
	 * the aliases "bob", "Amy" and "Ann" the result is "Ab", since uppercase sorts before
	 * lowercase. Every alias must be non-empty. This runs only in the constructor, so friends
	 * added later through addFriends add no letters.
	 */
	private void buildSectionLetters() {
		char ch;
		LinkedList<Character> tempLetterList = new LinkedList<Character>();
		StringBuilder sb = new StringBuilder();
		final int size = friends.size();

		for (int i = 0; i < size; i++) {
			ch = friends.get(i).getAlias().charAt(0);
			if (!tempLetterList.contains(ch)) {
				tempLetterList.add(ch);
			}
		}
		Collections.sort(tempLetterList);
		for (int i = 0; i < tempLetterList.size(); i++) {
			sb.append(tempLetterList.get(i));
		}
		sectionLetters = sb.toString();
	}

	public FriendProfile getFriend(int position) {
		return friends.get(position);
	}

	public void addFriends(List<FriendProfile> list) {
		friends.addAll(list);
		refresh();
	}

	@Override
	public int getCount() {
		itemCount = friends.size();
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return getFriend(position);
	}

	@Override
	public int getPositionForSection(int section) {

		// Searches from the requested section down to 0 and returns the first friend whose alias
		// starts with a character that ChosungMatcher matches. Section 0 is the digit section and
		// is never compared with sectionLetters.charAt(0). With sectionLetters "ABC" and section 2
		// it tries 'C', then 'B', then the digits 0 to 9, and returns 0 if nothing matches.
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {
				if (i == 0) {
					// For numeric section
					for (int k = 0; k <= 9; k++) {
						if (ChosungMatcher
								.matchesChosung(
										String.valueOf(friends.get(j).getAlias()
												.toString().charAt(0)),
										String.valueOf(k))) {
							return j;
						}
					}
				} else {
					if (ChosungMatcher.matchesChosung(String.valueOf(friends
							.get(j).getAlias().toString().charAt(0)), String
							.valueOf(sectionLetters.charAt(i)))) {
						return j;
					}
				}
			}
		}
		return 0;

	}

	@Override
	public int getSectionForPosition(int position) {

		// Every position maps to section 0.
		return 0;
	}

	@Override
	public Object[] getSections() {
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++) {
			sections[i] = String.valueOf(sectionLetters.charAt(i));
		}
		return sections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionViewHolder holder;
		View view;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.myfriendlistrow, parent, false);
			holder = new RegionViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.myfrndName);
			holder.subtitleView = (TextView) view.findViewById(R.id.countryTV);
			holder.detailView = (TextView) view.findViewById(R.id.handicapTV);
			holder.statusView = (TextView) view.findViewById(R.id.statusTV);
			holder.imageView = (ImageView) view
					.findViewById(R.id.myfrndImageView);
			holder.actionButton = (Button) view.findViewById(R.id.myfrndBtn); 
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
			view.setTag(holder);

		} else {
			holder = (RegionViewHolder) convertView.getTag();
			view = convertView;
		}

		if (itemCount != 0) {
			final FriendProfile friend = friends.get(position);

			holder.titleView.setTypeface(AppFonts.stark);
			holder.subtitleView.setTypeface(AppFonts.stark);
			holder.detailView.setTypeface(AppFonts.stark);
			holder.statusView.setTypeface(AppFonts.stark);
			
			// misc must hold an integer string; the parsed code picks the button label through
			// FriendType and is handed to the click listener.
			int action = Integer.parseInt(friend.getMisc());

			holder.actionButton.setText(FriendType.fromId(action).getLabel());
			// A new listener is set on each bind, so a recycled row never keeps the previous
			// friend or position.
			holder.actionButton.setOnClickListener(new FriendButtonClickListener(this, action, holder, position, friend));
			
			holder.titleView.setText(friend.getAlias());
			String city = friend.getCity();
			String country = friend.getCountry();
			String handicap = friend.getGolfAverage();
			String status = friend.getSocialScoreName();
			
			if( handicap == null || handicap.trim().equals("")){
				holder.detailView.setText("Handicap: Not Specified");
			}else{
				holder.detailView.setText("Handicap: "+handicap);
			}
			
			if(status != null){
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText("Status: "+status);
			}else{
				holder.statusView.setVisibility(View.GONE);
			}	
			
			// Shown when city or country is set; the text is city, comma, country, or only the one that is set.
			if(city!=null || country!=null){
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText(city == null ? country : country == null ? city : city+", "+country);
			}else{
				holder.subtitleView.setVisibility(View.GONE);
			}
			
			// With an avatar image, the URL is the static base path, then the avatar path, size
			// prefix and image name joined by slashes. Otherwise it is the image path, a slash,
			// then the prefix directly followed by the profile image name.
			String url = friend.getAvatarImage()!=null? ApiConfig.getStaticBasePath(context)+friend.getAvatarPath()+"/"+ImagePrefix.PREFIX_130_SQ.getPrefix()+"/"+friend.getAvatarImage():friend.getImagePath()+"/"+ImagePrefix.PREFIX_130_SQ.getPrefix()+friend.getProfileImage();
			AQuery h = new AQuery(holder.imageView);
			h.hardwareAccelerated11();
			// Loads with file caching but no memory caching, at full size, falling back to the
			// default image.
			h.id(holder.imageView).image(url,false,true,0,R.drawable.default_clubimage_cn);

		}

		return view;
	}

}
