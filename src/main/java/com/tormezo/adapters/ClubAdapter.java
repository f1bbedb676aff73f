/*
 * Binds an array of ShortClub items to rows of the clublist layout and supplies fast-scroll
 * sections from the first characters of the club names. The constructor stores the array, hands it
 * to ArrayAdapter and builds sectionLetters once, so the sections reflect the names only as they
 * were at construction. getSections splits sectionLetters into one-character strings, and
 * getPositionForSection maps a section index back to the first row whose first character matches
 * by ChosungMatcher. Each row shows the name, the address and an image URL built with
 * PREFIX_130_SQ, and shows a booking button only for clubs with tee times.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ChosungMatcher;
import com.tormezo.utils.GolfHelper;

import java.util.Collections;
import java.util.LinkedList;

public class ClubAdapter extends ArrayAdapter implements SectionIndexer{
	
	
    /**
     * The same array given to ArrayAdapter; getView, getClub and getPositionForSection all index
     * it directly by position.
     */
    private final ShortClub[] clubs;
    /**
     * Package-visible so ClubBookClickListener can start the booking screen from it.
     */
    final      Context context;
    private String sectionLetters;

    
    
    public ClubAdapter(Context context, final ShortClub[] clubs){
      super(context, R.layout.clublist, clubs);
      this.context = context;
      this.clubs=clubs;
      buildSectionIndex();
     }
    
    /**
     * Collects each distinct first character of the club names, sorts them by char value and joins
     * them; names Pine, Oak, Palm give "OP". Every name must be non-empty, since charAt(0) throws
     * on an empty string.
     */
    private void buildSectionIndex() {
    	
    	LinkedList<Character> letters=new LinkedList<Character>();
        StringBuilder x=new StringBuilder();
        Character curLetter;
        
        for (ShortClub club : clubs){
          curLetter=club.getName().charAt(0);
          
          if (!letters.contains(curLetter)) {
            letters.add(curLetter);
          }
        }
        
        Collections.sort(letters);
        
        for (int i = 0; i < letters.size(); i++) {
          x.append(letters.get(i));
        }
        
        sectionLetters=x.toString();
    }
    
    public ShortClub getClub(int position) {
        return clubs[position];
    }
    
    public int getCount() {
        return clubs.length;
    }
    
    public Object getItem(int position) {
        return getClub(position);
    }
    
    /**
     * Walks from the requested section down towards 0 and returns the first row whose first name
     * character matches. A section with no matching row falls back to the section before it, and 0
     * is returned when nothing matches. Section 0 is never compared with its own letter: it
     * matches any row whose first character matches one of the digits 0 to 9.
     */
    @Override
    public int getPositionForSection(int section) {
    	

      
       int j=0;
    
       for (int i = section; i >=0; i--) {	   
    	   // loop through current list, till we get the correct position
    	   j=0;
                while (j < getCount()) {
                	if(i==0){
                		
                		 String clubName=clubs[j].getName().toString();
                		 char clubChar=clubName.charAt(0);
                		 for(int h=0;h<=9;h++){
                		 String clubCharStr=String.valueOf(clubChar);
                		 String currentLett=String.valueOf(h);
                          if(ChosungMatcher.matchesChosung(clubCharStr, currentLett )){
                       	   return j;
                          }
                		 }
                	}
                	else{
                	// Sections above 0 compare the row's first character with sectionLetters at
                	// the same index as judged by matchesChosung; with "OP", section 1 finds the
                	// first row starting with P.
                	if (ChosungMatcher.matchesChosung(String.valueOf(clubs[j].getName().toString().charAt(0)),String.valueOf(sectionLetters.charAt(i)) )) {
                		
                        return j;
                    }
                	}
                	
                 	
                	j++;
                	
                	
                }
               
            }
        
        return 0;
    }
    
    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
    
    @Override
    public Object[] getSections() {
        String[] sections=new String[sectionLetters.length()];
        
        for (int i=0; i < sectionLetters.length(); i++) {
          sections[i]=String.valueOf(sectionLetters.charAt(i));
        }
        
        return sections;
    }
    
    
    /**
     * Reuses convertView when given and inflates clublist only for new rows, so every view below
     * must be set for each position; this is why the button visibility is set in both branches.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
  	  
  	  View row = convertView;
  	  
  	  if (row == null) {
		   LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   row = inflater.inflate(R.layout.clublist, parent, false);
		}

  	 
  	   
  	   TextView clubNameTV= (TextView) row.findViewById(R.id.clubname);
  	   TextView clubAddressTV= (TextView) row.findViewById(R.id.clubAddressTV);
  	  ImageView clubImage= (ImageView) row.findViewById(R.id.clubimage);
  	   Button teeTimeBtn= (Button) row.findViewById(R.id.btn_bookteetimeByClub);
  	   
  	  ShortClub club = clubs[position];
  	  
  	  if(club.isTeeTimesAvailable()){
  		teeTimeBtn.setVisibility(View.VISIBLE);
  	  }
  	 else{
  		teeTimeBtn.setVisibility(View.GONE);
  	  }
  	  
  	  
  	   clubNameTV.setText(club.getName());
  	   clubAddressTV.setText(club.getAddress());
  	   
  	   // Built as imagePath, a slash, the PREFIX_130_SQ prefix and the URL-encoded image name.
  	   String clubImageStr=club.getImagePath()+"/"+ ImagePrefix.PREFIX_130_SQ.getPrefix()+GolfHelper.urlEncode(club.getImageName());
  	
  	   
	    com.androidquery.AQuery imageLoader = new com.androidquery.AQuery(clubImage);
	    imageLoader.hardwareAccelerated11();
  		
  	    // Loads into the row's ImageView with memory caching off and file caching on.
  	    imageLoader.id(clubImage).image(clubImageStr, false, true);
  	  
  	  // A new listener is attached on every bind, so a recycled button always books the club of
  	  // its current row.
  	  teeTimeBtn.setOnClickListener(new ClubBookClickListener(this, club));
  	  
  		
  		return row;  
    }
    

}
