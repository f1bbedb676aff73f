/*
 * Handles a click on a gallery item by showing a loading dialog and then starting a
 * GalleryListTask for that item's club and gallery ids.
 */
package com.tormezo.adapters;

import android.app.ProgressDialog;
import android.view.View;

import com.tormezo.R;
import com.tormezo.model.ClubGallery;

class LoadDataClickListener implements View.OnClickListener {
    final GalleryPagerAdapter owner;
    private final ClubGallery item;
    LoadDataClickListener(GalleryPagerAdapter owner, ClubGallery item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
      	
      	// Stored on the owner rather than locally, so other code holding the owner can close it.
      	owner.progressDialog = ProgressDialog.show(owner.context, "", owner.context.getString(R.string.general_loading));
 		new GalleryListTask(owner).execute(new String[]{item.getClubId(),item.getGalleryId()});
    }
}
