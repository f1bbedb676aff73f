/*
 * Deletes a wall post on a background thread through ServerApi.deleteContent. Back on the UI
 * thread it dismisses the adapter's progress dialog; on a "#S" result it shows a toast and removes
 * the row from ServerApi.clubPosts.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class DeleteClubWallPostTask extends AsyncTask {

	final ClubWallAdapter owner;

	
	DeleteClubWallPostTask(ClubWallAdapter owner) {
		this.owner = owner;

	}
	protected String deletePost(String... params) {
		 
		return ServerApi.deleteContent(params[0],owner.context);
		    
	    }
	    
	 protected void handleDeleteResult(final String result) {
	    	
	    	if(owner.progressDialog.isShowing()){
				 owner.progressDialog.dismiss();
	    	}
	    	
	    	if(result.equals("#S")) {
	    			Toast.makeText(owner.context, owner.context.getString(R.string.golfer_wall_deletemsgsuccess), Toast.LENGTH_SHORT).show();
	    			if(ServerApi.clubPosts != null){
	    				// Removes the index stored by ClubWallDeleteClickListener as it stands
	    				// when the task ends, then refreshes the list and the adapter so getCount
	    				// sees the smaller size.
	    				ServerApi.clubPosts.remove(owner.position);
	    				owner.listView.invalidate();
	    				owner.listView.invalidateViews();
	    				owner.notifyDataSetChanged();
	    			}
	    			
	    	}
	 }
	
	@Override
    protected Object doInBackground(Object... params) {
		  
		   // The cast works because execute was given a String[], which Java passes as the varargs
		   // array itself.
		   return deletePost((String[])params);   
    }
   
    protected void onPostExecute(Object result) {
    	handleDeleteResult((String)result);
    }
}
