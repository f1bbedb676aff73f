/*
 * Deletes a wall post on the server off the main thread, then closes the adapter's progress dialog
 * on the main thread. When ServerApi.deleteContent returned "#S", it also shows a success toast,
 * removes the row at adapter.position from ServerApi.feedPosts and refreshes the list. Any other
 * result only closes the dialog.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ServerApi;

class WallDeleteTask extends AsyncTask<String, Void, String> {
	
	final WallPostAdapter adapter;

	WallDeleteTask(WallPostAdapter adapter) {
		this.adapter = adapter;
	}

	protected String deletePost(String... params) {

 		return ServerApi.deleteContent(params[0], adapter.context);
	}

	protected void onDeleted(String resultCode) {
    	if(adapter.progressDialog.isShowing())	adapter.progressDialog.dismiss();

    	if(resultCode.equals("#S")){
 			Toast.makeText(adapter.context, adapter.context.getString(R.string.golfer_wall_deletemsgsuccess), Toast.LENGTH_SHORT).show();
 			if (ServerApi.feedPosts != null) {
				ServerApi.feedPosts.remove(adapter.position);
                adapter.listView.invalidate();
				adapter.listView.invalidateViews();
                adapter.notifyDataSetChanged();
			}
    	}

	}

	@Override
	protected String doInBackground(String... params) {
		return deletePost(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onDeleted(result);
	}

}
