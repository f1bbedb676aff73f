/*
 * Opens an IncludesDialog with argument 3 when any icon in a tee time's attribute grid is tapped;
 * the tapped position is not used. The adapter's context is cast to Activity, so it must be one.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.helpusscreen.IncludesDialog;

 class TeeTimeItemClickListener implements AdapterView.OnItemClickListener {
	     final TeeTimeListAdapter adapter;

		 TeeTimeItemClickListener(TeeTimeListAdapter adapter){ 
		    	this.adapter = adapter;
		    }

		    @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	   			    	   
	    	    IncludesDialog confirmDlg = new IncludesDialog((Activity) adapter.context, 3);
			    confirmDlg.setCanceledOnTouchOutside(true);
		        confirmDlg.show();
	    	    }
	}
