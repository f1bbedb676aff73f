/*
 * Supplies the contents of Google Maps marker info windows for golf clubs. Each marker is looked
 * up in a club map set through setClubs and in two shared ServerApi maps. The map calls
 * getInfoWindow first. Because that returns null, the default window frame is kept and
 * getInfoContents builds the inner view. It fills the title and snippet from the marker, a rating
 * from the club and an image from the drawable cache.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class ClubInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{
	
	/* custom info windows */
	 
    private Map<String, ShortClub> clubs = new HashMap<String, ShortClub>();
    /**
     * Row views are looked up again on every getInfoContents call, so these fields only hold the
     * views of the most recent window.
     */
    private TextView nameView;
	private ImageView imageView;
	private TextView snippetView;
	private RatingBar ratingBar;
	private LayoutInflater inflater = null;
	
    public ClubInfoWindowAdapter(LayoutInflater ll,Context context){ 
    	inflater = ll;       
    }
    
    /**
     * Replaces the whole lookup map; entries are found only when their keys equal marker ids.
     */
    public void setClubs(Map<String, ShortClub> c){
        clubs = c;
    }

    @Override
    public View getInfoWindow(Marker marker) {        
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // marker.getId() is the shared key into clubs, ratingsByMarker and drawableCache. Returns null when
        // no club matches.
        ShortClub rt = clubs.get(marker.getId());
        View v = null;
        if (rt != null){ 
        	v = inflater.inflate(R.layout.mapviewpopup, null);
				
		    nameView = (TextView)v.findViewById(R.id.balloon_item_title);
		    snippetView = (TextView)v.findViewById(R.id.balloon_item_snippet);
		    imageView = (ImageView)v.findViewById(com.tormezo.R.id.balloon_item_image);
		    ratingBar = (RatingBar)v.findViewById(R.id.overallRatingBarATMapView); 
		   
			nameView.setText(marker.getTitle());
			snippetView.setText(marker.getSnippet());
			
			// A nonzero stored rating for the marker shows the club's overall rating, scaled by
			// GolfHelper.scaleHandicap; zero removes the bar from the layout.
			if(ServerApi.ratingsByMarker.get(marker.getId()) !=0 ){
				ratingBar.setRating((float)GolfHelper.scaleHandicap(rt.getOverallRating())); 
			}else{
				ratingBar.setVisibility(View.GONE);
			}
			Drawable d = ServerApi.drawableCache.get(marker.getId());
			if(d!=null){
				 imageView.setImageDrawable(d); 
			}else{
				imageView.setImageResource(R.drawable.default_clubimage_cn); 
			}       
        }
        return v;
    }
}
