/*
 * Fetches gallery images for two string parameters through ServerApi.fetchCourseHoleInfo on a
 * background thread. It then dismisses the owner's progress dialog and either opens a
 * GalleryDialog with the images or shows a toast when the list is empty. execute must receive a
 * String[] of at least two entries, since doInBackground casts the varargs to String[] and reads
 * indices 0 and 1.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.activities.GalleryDialog;
import com.tormezo.model.GalleryImage;
import com.tormezo.utils.ServerApi;

import java.util.List;

class GalleryListTask  extends AsyncTask  {
	
	final GalleryPagerAdapter owner;
	
	GalleryListTask(GalleryPagerAdapter owner){
		this.owner = owner;
	}
	
	protected List<GalleryImage> loadGalleries(String... params) {
		 return ServerApi.fetchCourseHoleInfo(params[0],params[1],owner.context);
		    
	    }
	    
	    protected void showGalleries(final List<GalleryImage> galleries) {

	    	if(owner.progressDialog.isShowing()){
				 owner.progressDialog.dismiss();
	    	}
	    	
			if(galleries.size()>0){
				 GalleryDialog  yardageDialog = new GalleryDialog(owner.context,galleries);
				 // Tapping outside the dialog closes it.
				 yardageDialog.setCanceledOnTouchOutside(true);
				 yardageDialog.show();
			}
			else{
				Toast.makeText(owner.context, owner.context.getString(R.string.noimage_galleries_currently_available), Toast.LENGTH_SHORT).show();
			}	

	    }
	
	@Override
    protected Object doInBackground(Object... params) {
		  
		   return loadGalleries((String[])params);   
    }
   
    protected void onPostExecute(Object result) {
    	showGalleries((List<GalleryImage>)result);
    }
   
}
