/*
 * Fetches the images of one gallery in the background through ServerApi.fetchGolferGalleries, with
 * ids[0] as the photo's encrypted user id and ids[1] as its encrypted id. On the main thread it
 * first dismisses the adapter's progress dialog. It then opens a GalleryDialog that closes on an
 * outside touch, or shows a toast when the list is empty.
 */
package com.tormezo.adapters;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.activities.GalleryDialog;
import com.tormezo.model.GalleryImage;
import com.tormezo.utils.ServerApi;

import java.util.List;

class LoadGalleriesTask extends AsyncTask<String,Void,List<GalleryImage>>{

	final GolferGalleryPagerAdapter adapter;

	LoadGalleriesTask(GolferGalleryPagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	protected List<GalleryImage> loadGalleries(String...ids){
		return ServerApi.fetchGolferGalleries(ids[0], ids[1], adapter.context);
	}
	
	protected void onGalleriesLoaded(List<GalleryImage> list){
		if(adapter.progressDialog.isShowing()){
			adapter.progressDialog.dismiss();
		}
		if (list.size() > 0) {
			GalleryDialog dialog = new GalleryDialog(adapter.context, list);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else {
			Toast.makeText(adapter.context, adapter.context.getString(R.string.noimage_galleries_currently_available),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected List<GalleryImage> doInBackground(String... params) {
		return loadGalleries(params);
	}
	
	@Override
	protected void onPostExecute(List<GalleryImage> result) {
		onGalleriesLoaded(result);
	}
	
}
