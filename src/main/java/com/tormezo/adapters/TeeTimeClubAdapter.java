/*
 * Lists clubs for tee-time search with name, address, full and half prices and a thumbnail,
 * indexed for fast scrolling. The club list is held by reference and backs getCount, getItem and
 * getView. addClubs appends to that same list, notifies the view and rebuilds the sorted section
 * letters that getSections and getPositionForSection read.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ChosungMatcher;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TeeTimeClubAdapter extends ArrayAdapter implements
		SectionIndexer {

	private final Context context;
	/**
	 * This is the caller's own list, and addClubs mutates it.
	 */
	private final List<ShortClub> clubs;
	private int count;
	private String sectionLetters;

	public TeeTimeClubAdapter(Context context, List<ShortClub> clubs) {
		super(context, R.layout.searchteetime_club);
		this.context = context;
		this.clubs = clubs;
		buildSectionIndex();
	}

	/**
	 * Collects each club name's first character once, then sorts the characters by value, so clubs
	 * "Cedar", "Ash" and "Birch" give sections "ABC". An empty name makes charAt(0) throw.
	 */
	private void buildSectionIndex() {

		LinkedList<Character> sections = new LinkedList<Character>();
		StringBuilder sectionsBuilder = new StringBuilder();
		char c;
		for (int i = 0, size = clubs.size(); i < size; i++) {
			c = clubs.get(i).getName().charAt(0);
			if (!sections.contains(c)) {
				sections.add(c);
			}
		}
		Collections.sort(sections);
		for (int i = 0; i < sections.size(); i++) {
			sectionsBuilder.append(sections.get(i));
		}
		sectionLetters = sectionsBuilder.toString();
		System.out.println("setAlphabetsList called mSections = "
				+ sectionLetters.length());
	}

	public ShortClub getClub(int position) {
		return clubs.get(position);
	}

	public void addClubs(List<ShortClub> clubList) {
		// The section letters are rebuilt after notifying, so both reflect the appended clubs once
		// this returns.
		clubs.addAll(clubList);
		notifyDataSetChanged();
		buildSectionIndex();
	}

	@Override
	public int getCount() {
		// count caches the size, and nothing else in this class reads it.
		count = clubs.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getClub(position);
	}

	/**
	 * Scans from the requested section down to 0 and returns the first club whose first character
	 * ChosungMatcher matches that section's letter. Section 0 is tested against the digits 0 to 9
	 * instead of its letter. It returns 0 when nothing matches.
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int j = section; j >= 0; j--) {
			for (int i = 0; i < getCount(); i++) {
				if (j == 0) {
					for (int k = 0; k <= 9; k++) {
						if (ChosungMatcher.matchesChosung(
								String.valueOf(clubs.get(i).getName()
										.charAt(0)),
								String.valueOf(k)))
							return i;
					}
				} else {
					if (ChosungMatcher.matchesChosung(
							String.valueOf(clubs.get(i).getName().toString()
									.charAt(0)), String.valueOf(sectionLetters
									.charAt(j))))
						return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Every position maps to section 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		String[] fastScrollSections = new String[sectionLetters.length()];
		for (int i = 0, length = sectionLetters.length(); i < length; i++) {
			fastScrollSections[i] = String.valueOf(sectionLetters.charAt(i));
		}
		System.out.println("getSections called mSections = "
				+ sectionLetters.length());
		return fastScrollSections;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ImageView imageView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.clublist, null);
		}
		TextView txtClub = (TextView) rowView.findViewById(R.id.clubname);
		TextView txtSubtitle = (TextView) rowView
				.findViewById(R.id.clubAddressTV);
		TextView txtFullPrice = (TextView) rowView
				.findViewById(R.id.cost_fulldiscount);
		TextView txtHalfPrice = (TextView) rowView
				.findViewById(R.id.cost_halfdiscount);
		imageView = (ImageView) rowView.findViewById(R.id.clubimage);
		ShortClub currectClub = clubs.get(position);
		// A null club leaves the recycled row's old text and image in place.
		if (currectClub != null) {
			txtClub.setText(currectClub.getName());
			txtSubtitle.setText(currectClub.getAddress());
			// Price text is shown only for a positive price and cleared otherwise. With a 10% discount it reads formatted
			// price, then "(10% " plus the off string and ")", then "/" plus fullholes.
			if (currectClub.getFullCost() > 0) {
				String finalPrice = GolfHelper
						.formatCurrency(currectClub.getFullCost());
				if(currectClub.getFullDiscount() > 0){
					finalPrice += "("+currectClub.getFullDiscount()+"% "+context.getResources().getString(R.string.off)+")";
				}
				finalPrice+= "/"+context.getResources().getString(R.string.fullholes);
				
				txtFullPrice.setText(finalPrice);
			} else {
				txtFullPrice.setText("");
			}
			// The half price uses the same format as the full price, with the halfholes string
			// after the slash. The text is cleared when the price is not positive.
			if(currectClub.getHalfCost() > 0){
				String finalPrice = GolfHelper
						.formatCurrency(currectClub.getHalfCost());
				if(currectClub.getHalfDiscount() > 0){
					finalPrice += "("+currectClub.getHalfDiscount()+"% "+context.getResources().getString(R.string.off)+")";
				}
				finalPrice+= "/"+context.getResources().getString(R.string.halfholes);
				
				txtHalfPrice.setText(finalPrice);
			} else {
				txtHalfPrice.setText("");
			}
			
		
			
			
			// The thumbnail URL is the image path, a slash, the PREFIX_130_SQ prefix and the
			// URL-encoded image name.
			String uri = currectClub.getImagePath() + "/"
					+ ImagePrefix.PREFIX_130_SQ.getPrefix()
					+ GolfHelper.urlEncode(currectClub.getImageName());
			AQuery loader = new AQuery(imageView);
			loader.hardwareAccelerated11();
			// Loads with memory caching off and file caching on, with no fallback image.
			loader.id(imageView)
					.image(uri, false, true);
			
		}
		return rowView;
	}

}
