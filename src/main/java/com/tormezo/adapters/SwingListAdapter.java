/*
 * Lists a player's recorded swings for one round, one row per ScorecardShot, showing the shot
 * number, the club label and a distance cell. A row's distance is normally measured to the next
 * swing. The last row is instead measured to the hole position in ServerApi.holeCache, but only
 * once the database reports the swing series finished. Each row's delete button opens a
 * confirmation dialog whose cancel and dismiss listeners share the deleteConfirmed flag here. A
 * confirmed delete calls reload, which notifies the registered SwingChangeListener.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.Hole;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.model.VincentyDistance;
import com.tormezo.model2.GolfClubType;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

public class SwingListAdapter extends ArrayAdapter<Object> {
	final Context 					context;
    final List<ScorecardShot>    	swings;
    /**
     * Cached by getCount and read by getView, which fills no row data while it is 0.
     */
    private int						count;
   	/**
   	 * Shared with the delete listeners: true means closing the dialog should delete, false means
   	 * the dialog was cancelled.
   	 */
   	Boolean 						deleteConfirmed;
   	int								roundId;
   	String							playerKey;
   	private SwingChangeListener     changeListener;

    public SwingListAdapter(Context context, List<ScorecardShot> data, ListView listView, int roundId, String playerKey) {
    	// The super call leaves ArrayAdapter's own storage empty; rows are read from the swings
    	// list instead.
    	super(context, R.layout.swinglistviewrow);
        this.context = context;
        swings 		 = data;
        this.roundId = roundId;
        this.playerKey = playerKey;
     }

    /**
     * clear() acts on the ArrayAdapter storage, which this class never fills, so here its effect
     * is the change notification. The swings list is not touched, and with a null listener reload
     * does nothing more.
     */
    final void reload() {
    	clear();
    	if(changeListener != null) changeListener.onChanged();
    }

    /**
     * Acts only for the last row: yards from the shot to the coordinates of hole id holeNo + 1 in
     * ServerApi.holeCache. A null list shows the not-applicable text.
     */
    private void showDistance(int position, int holeNo, double latitude, double longitude, TextView distanceTV) {
    	if(swings.size() == 1 + position ) {
    	   if (ServerApi.holeCache != null) {
    			ArrayList<Hole> shotList = ServerApi.holeCache;
    			if( shotList.size() != 0) {
    				// For example, a swing on hole 3 is matched against the cached hole with id 4.
    				int num = holeNo+1;
    				int i = ServerApi.indexOfId(shotList, num);
    				if(i != -1)  {
    					String holeLatitudeStr = shotList.get(i).getHoleLatitude();
    					String holeLongitudeStr = shotList.get(i).getHoleLongitude();
    					// Coordinates arrive as strings, and the literal text "null" marks a
    					// missing one, which shows the not-applicable text like the other misses.
    					if (!holeLatitudeStr.equals("null") && !holeLongitudeStr.equals("null")) {
						    double distance = VincentyDistance.distanceKm(Double.parseDouble(holeLatitudeStr), Double.parseDouble(holeLongitudeStr), latitude, longitude);
						    // The factor is 1093.61 yards per kilometre, so 0.2 km becomes 218.722
						    // before roundToScale is applied with scale 2.
						    double distanceInYard = distance*1093.61;
						    distance = GolfHelper.roundToScale(2, distanceInYard);
		    				distanceTV.setText(String.valueOf(distance) + " yd");
    					} else
    						distanceTV.setText(context.getString(R.string.notapplicable));
    				} else
    					distanceTV.setText(context.getString(R.string.notapplicable));
    			} else
    				distanceTV.setText(context.getString(R.string.notapplicable));
    		} else
    			distanceTV.setText(context.getString(R.string.notapplicable));
         }
    }
    
    public ScorecardShot getSwing(int position) {
        return swings.get(position);
    }

    public void setListener(SwingChangeListener changeListener) {
      this.changeListener = changeListener;
    }
    @Override
    public int getCount() {
    	// Refreshing the count on every call keeps getView's emptiness check in step with the
    	// list.
    	this.count = swings.size();
		return this.count;
    }

    @Override
    public Object getItem(int position) {
        return getSwing(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// This flag decides the distance cell. It comes from the next swing when there is one, and
    	// from this swing otherwise.
    	int dropped;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.swinglistviewrow, parent, false);
        }

        if (this.count != 0) {
	        ScorecardShot swing = swings.get(position);
	        TextView shotTV = (TextView) convertView.findViewById(R.id.swing_title);
	        TextView clubTV = (TextView) convertView.findViewById(R.id.golf_clubText);
	        TextView distanceTV = (TextView) convertView.findViewById(R.id.distanceText);
	        Button button = (Button) convertView.findViewById(R.id.deleteBtn);
	 
	        if (swing != null) {
	            shotTV.setText("SWING #"+String.valueOf(swing.getShotNumber()));
	            clubTV.setText(GolfClubType.fromId(swing.getClubType()).getShortLabel());
	            // With three swings, row 0 reads swing 1's flag, row 1 reads swing 2's flag, and
	            // row 2 reads its own.
	            if (swings.size() != position+1) {
	            	dropped = swings.get(position+1).getDropped();
	            } else
	            	dropped = swings.get(position).getDropped();
	            // With a dropped value of 0, a middle row shows the distance from this swing to
	            // the next one. The last row, including a lone swing, shows the distance to the
	            // hole only when isSwingFinished returns 1.
	            if(dropped == 0) {
	            	if (swings.size() == 1) {
	            		if (ScorecardDatabase.getInstance(context).isSwingFinished(roundId,playerKey) == 1) {
	            			showDistance(position, swing.getHole(), swing.getLatitude(), swing.getLongitude(), distanceTV); // only one selected swing
	            		} else {
	            			distanceTV.setText(context.getString(R.string.notapplicable));
	            		}
	            	} else if(swings.size() == 1 || swings.size() == position+1) {
	            		if (ScorecardDatabase.getInstance(context).isSwingFinished(roundId,playerKey) == 1) {
	            			showDistance(position, swing.getHole(), swing.getLatitude(), swing.getLongitude(), distanceTV); // last swing of series
	            		} else {
	            			distanceTV.setText(context.getString(R.string.notapplicable));
	            		}
	            	} else {
	            		double latFrom   = swing.getLatitude();
	    			    double longFrom  = swing.getLongitude();
	    			    double latTo   	 = swings.get(position+1).getLatitude();
	    			    double longTo  	 = swings.get(position+1).getLongitude();
					    // This is the yardage between consecutive swings, from this swing's
					    // coordinates to the next swing's, converted and rounded as in
					    // showDistance.
					    double distance  = VincentyDistance.distanceKm(latTo, longTo, latFrom, longFrom);
					    distance = distance*1093.61;
					    distance = GolfHelper.roundToScale(2, distance);
					    distanceTV.setText(String.valueOf(distance) + " yd");
	            	}
	            } else {
	        		// With a nonzero flag the last row still tries the hole distance. A middle row
	        		// shows DROP only for a flag of 1, and any other value leaves the cell's text
	        		// as it was.
	        		if (swings.size() == position+1) {
	        			if (ScorecardDatabase.getInstance(context).isSwingFinished(roundId,playerKey) == 1) {
	        				showDistance(position, swing.getHole(), swing.getLatitude(), swing.getLongitude(), distanceTV) ;// last swing of series
	        			} else {
	        				distanceTV.setText(context.getString(R.string.notapplicable));
	        			}
	            	} else if(dropped == 1)
	            		distanceTV.setText("DROP");
	            }
	 
	            // Each bind sets the flag back to true, so a dialog opened afterwards deletes
	            // unless it is cancelled.
	            this.deleteConfirmed = true;
	            // A new listener on each bind captures this row's position and replaces any
	            // listener left from the view's previous row.
	            button.setOnClickListener(new SwingDeleteClickListener(this, position));
        	}
	     }
	    return convertView;
    }
}
