/*
 * Shows tee-time deals, each row with club name, price, date text and club image. The base
 * ArrayAdapter is given an empty String array of the same length only so that its count matches;
 * each row's data is read from the kept BookingSlot list by position. getView binds the row and
 * attaches three click listeners that share the adapter's context. The club name opens the club
 * screen, while the image and the date area open booking for that deal.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.model.BookingSlot;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;

public class DealListAdapter extends ArrayAdapter<String> {
    /**
     * Package-visible so the deal click listeners can start activities from it.
     */
    final Context context;
    private ArrayList<BookingSlot> deals;
    private int sortMode;


    public DealListAdapter(Context context , ArrayList<BookingSlot> deals, int sortMode){
        // The row count is fixed here, so deals added to the list later do not add rows.
        super(context,R.layout.dealslist,new String[deals.size()]);

        this.context = context;
        this.deals = deals;
        this.sortMode = sortMode;

    }
    /**
     * Shows the no-tee-time message only for the book button's id; other views are ignored.
     */
    public void clickHandler(View view){
        if (view.getId()==R.id.tv_deal_book) {
            Toast.makeText(this.getContext(), this.getContext().getText(R.string.error_noteetime), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the root's layout parameters from XML are not
            // applied.
            convertView = inflater.inflate(R.layout.dealslist, null);

        }

        TextView tvClubName = ( TextView)convertView.findViewById(R.id.tv_deal_clubname);
        final BookingSlot deal2 = deals.get(position);
        tvClubName.setText(deal2.getClubName());
        TextView tvCost = ( TextView)convertView.findViewById(R.id.tv_deal_cost);
        TextView tvCostTitle=( TextView)convertView.findViewById(R.id.tv_deal_costTitle);
        // sort mode 0: featured deals, 1: lowest price, otherwise biggest discount
        if (this.sortMode==0) {
            tvCostTitle.setText(R.string.featuredeals);
            // All three modes show the full cost followed by a slash, and only the title differs.
            // For example, a sort mode of 2, or any other value, shows the biggest-discounts
            // title.
            tvCost.setText(GolfHelper.formatCurrency(deal2.getCostFull())+"/");
        } else if (this.sortMode==1) {
            tvCostTitle.setText(R.string.lowestprices);
            tvCost.setText(GolfHelper.formatCurrency(deal2.getCostFull())+"/");
        } else {
            tvCostTitle.setText(R.string.biggestdiscounts);
            tvCost.setText(GolfHelper.formatCurrency(deal2.getCostFull())+"/");
        }

        TextView tvDate = ( TextView)convertView.findViewById(R.id.tv_deal_date);
        tvDate.setText(deal2.getTeeImage());

        ImageView imageview = (ImageView) convertView.findViewById(R.id.dealsImage);
        // A club image that is null or empty falls back to the placeholder background and skips
        // the download.
        if(deal2.getClubImage()!=null && deal2.getClubImage().length()>0){
            // The URL joins the static path, the club folder, the slot's image path and the
            // PREFIX_600 prefix, followed by the encoded file name.
            String  URL = ApiConfig.staticPath+"/" +"club"+"/"+deal2.getImagePath()+"/"+ ImagePrefix.PREFIX_600.getPrefix()+GolfHelper.urlEncode(deal2.getClubImage());
            Log.d("dealistadapter url",URL);
            AQuery loader = new AQuery(imageview);
            loader.hardwareAccelerated11();
            // deal_ph is the fallback if the image cannot be loaded. The two true flags turn on
            // memory and file caching, and 0 asks for no downsampling.
            loader.id(imageview).image(URL,true,true,0,R.drawable.deal_ph);
        } else{
            imageview.setBackgroundResource(R.drawable.deal_ph);

        }
        // New listeners are created on every bind, replacing those a recycled row held for an
        // earlier deal.
        tvClubName.setOnClickListener(new DealClubClickListener(this,deal2));
        // The slot's date is overwritten with its identifier each time the row is bound, before
        // the listeners get the slot.
        deal2.setDate(deal2.getIdentifier());

        imageview.setOnClickListener(new DealBookClickListener(this,deal2));
        LinearLayout layout=(LinearLayout) convertView.findViewById(R.id.ll_deal_date);
        layout.setOnClickListener(new DealDateClickListener(this,deal2));

        return convertView;
    }

}
