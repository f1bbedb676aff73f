/*
 * Shows an equipment list, one row per item with type label, name, description and an image loaded
 * by AQuery. The list is passed to the base adapter and also kept in a field that getCount,
 * getItem and getView read directly, so both use the same list object. getView reuses recycled
 * rows and sets every text field on each bind, so text from an earlier item never remains.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.model.Equipment;
import com.tormezo.model2.EquipmentType;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.GolfHelper;

import java.util.List;

public class EquipmentListAdapter extends ArrayAdapter {

    private List<Equipment> equipment;
    private Context context;
    private int count;

    public EquipmentListAdapter(Context context, int layoutResourceId, List<Equipment> equipment) {

        super(context, layoutResourceId, equipment);
        this.context = context;
        this.equipment = equipment;
        
    }
    public Equipment getEquipment(int position){
    	return equipment.get(position);
    }

    //return the count of the item for listview
    @Override
    public int getCount() {
            count =  equipment.size();
            return count;
    }

    @Override
    public Object getItem(int position) {
	    return getEquipment(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView; 


        // first check to see if the view is null. if so, we have to inflate it.
        if(view == null) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        view = inflater.inflate(R.layout.equipmentrow, parent, false);
	              
	   }
       
        // get the row's views
	    TextView typeNameView = (TextView)view.findViewById(R.id.equipmentTypeNameTV);    
        TextView equipmentName = (TextView)view.findViewById(R.id.equipmentNameTV);
        TextView equipmentDesc = (TextView)view.findViewById(R.id.equipmentDescriptionTV);
        ImageView equipmentImage = (ImageView)view.findViewById(R.id.equipmentImageView);       
       
        Equipment equipment = this.equipment.get(position);
        String equName = equipment.getName();
        String equDesc = equipment.getDescription();
        // The type label comes from the item's type code through EquipmentType.fromId.
        String typeName = EquipmentType.fromId(equipment.getEquipmentTypeCode()).getLabel();
      
		// A null name or description is shown as empty text, so a recycled row does not keep the
		// previous item's text.
		if (equName != null) {
			equipmentName.setText(equName);
		} else {
			equipmentName.setText("");
		}
		
		typeNameView.setText(typeName);
		if (equDesc != null) {
			equipmentDesc.setText(equDesc);
		} else {
			equipmentDesc.setText("");
		}

		// The image URL is the item's misc value as base path, a slash, the PREFIX_220_SQ prefix,
		// then the URL-encoded image name.
		String url = equipment.getMisc()+"/"+ImagePrefix.PREFIX_220_SQ.getPrefix()+GolfHelper.urlEncode((equipment.getImageName()));
		System.out.println("url = " + url);
		AQuery loader = new AQuery(equipmentImage);
		loader.hardwareAccelerated11();
		// Memory and file caching are both off here, unlike the deals list. default_clubimage_cn
		// is used when the image cannot be loaded.
		loader.id(equipmentImage).image(url, false, false, 0, R.drawable.default_clubimage_cn);
        return view;
    }
}
