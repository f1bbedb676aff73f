/*
 * Backs a fast-scroll list of regions, where each row shows the upper-cased region label and an
 * image picked by the region's count. Labels and counts are read straight from the region array.
 * The section letters are built once in the constructor and read by getSections and
 * getPositionForSection.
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
import com.tormezo.model.LabeledCount;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ChosungMatcher;

import java.util.LinkedList;

public class RegionListAdapter extends ArrayAdapter<String> implements SectionIndexer {

    private final Context context;
    private ImageView imageView; private final LabeledCount[] regions;
    private String sectionLetters;

    public RegionListAdapter(Context context, LabeledCount[] regions) {
        // The base adapter gets an array holding only nulls, so the inherited getCount returns the
        // number of regions while getView reads the region array itself.
        super(context, R.layout.regionlistlayout, new String[regions.length]);
        this.context = context;
        this.regions = regions;
        buildSectionLetters();
    }


    // Builds the fast-scroll sections from the first letter of each region name
    private void buildSectionLetters() {
        // Letters keep the order in which they first appear, so unsorted input gives unsorted
        // sections. An empty label makes charAt(0) throw.
        LinkedList<Character> sections = new LinkedList<Character>();
        StringBuilder sectionsBuilder = new StringBuilder();
        char c;
        for (int i = 0, size = regions.length; i < size; i++) {
            c = regions[i].getLabel().charAt(0);
            if (!sections.contains(c)) {
                sections.add(c);
                sectionsBuilder.append(c);
            }
        }
        sectionLetters = sectionsBuilder.toString();
    }

    /**
     * Scans from the requested section back toward 0 and returns the first region whose first
     * character ChosungMatcher matches. For section 2 of "ABC" it looks for a 'C' region, then a
     * 'B' region. At section 0 it tests the digits 0 to 9 instead of the letter. It returns 0 when
     * nothing matches.
     */
    @Override
    public int getPositionForSection(int section) {
        for(int j = section; j >= 0; j--) {
            for(int i = 0; i < getCount(); i++) {
                if(j == 0) {
                    for(int k = 0; k <= 9; k++) {
                        if(ChosungMatcher.matchesChosung(String.valueOf(regions[i].getLabel().toString().charAt(0)), String.valueOf(k)))
                            return i;
                    }
                } else {
                    if(ChosungMatcher.matchesChosung(String.valueOf(regions[i].getLabel().toString().charAt(0)),
                            String.valueOf(sectionLetters.charAt(j))))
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
    public int getSectionForPosition(int arg0) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        String[] fastScrollSections = new String[sectionLetters.length()];
        for (int i = 0, length = sectionLetters.length(); i < length; i++) {
            fastScrollSections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return fastScrollSections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.regionlistlayout, null);
        }
        // The imageView field is overwritten on each call, so it refers only to the row bound most
        // recently.
        imageView = (ImageView) rowView.findViewById(R.id.regionimageView);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        txtTitle.setText(regions[position].getLabel().toUpperCase());
        // The file name embeds the region's count: a count of 12 gives
        // /images/golfer/region/region-12.jpg under the static base path.
        String uri = ApiConfig.getStaticBasePath(context) + "/images/golfer/region/region-"+regions[position].getCount()+".jpg";
        AQuery loader = new AQuery(imageView);
        loader.hardwareAccelerated11();
        // Loads with memory caching off and file caching on, and falls back to the default club
        // image.
        loader.id(imageView).image(uri, false, true, 0, R.drawable.default_clubimage_cn);
        return rowView;
    }
}
