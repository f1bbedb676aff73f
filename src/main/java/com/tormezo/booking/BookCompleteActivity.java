/*
 * Shows the confirmation for a finished booking from ApiConfig.selectedTeeTime and
 * ApiConfig.bookingPlayerCount. onCreate looks for the tee time's club among the clubs cached in
 * ApiConfig.clubsByRegion under ApiConfig.searchRegionId. When it finds the club it calls
 * bindDetails directly; otherwise it shows a loading dialog and starts BookClubTask with the club
 * id. bindDetails fills the views and hides the address, feature and player-name rows when they
 * have no data. onDestroy dismisses a dialog that is still showing, and clickHandler sends the
 * view-bookings button to AccountFragment.
 */
package com.tormezo.booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.activities.BaseSlidingMenuActivity;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.model2.CourseFeature;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;

import java.util.List;

public class BookCompleteActivity extends BaseSlidingMenuActivity {

    /**
     * Taken once in onCreate from the shared selection. bindDetails reads it and may write a
     * derived time back into it.
     */
    TeeTime teeTime;
    ProgressDialog progressDialog;
    /**
     * Null until a cached club with the tee time's id is found. bindDetails shows the address rows
     * only when it is set.
     */
    ShortClub club = null;
    Context context = this;
    private TableRow playerNamesRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.bookcomplete);

        teeTime = ApiConfig.selectedTeeTime;
        // Looks only at the clubs cached for the current page index. If there are none, or none
        // matches, the club is fetched by id in the background instead.
        ShortClub[] sc = ApiConfig.clubsByRegion.get(ApiConfig.searchRegionId);
        if (sc == null || sc.length==0) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
            new BookClubTask(this).execute(teeTime.getClubId());
        }
        else {
            // club stays null when no cached club has the tee time's id; it is then fetched by id.
            for (ShortClub clb : sc) {
                if (clb.getClubId().equals(teeTime.getClubId())) {
                    club = clb;
                    break;
                }
            }
            if (club == null) {
                progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
                new BookClubTask(this).execute(teeTime.getClubId());
            }
            else {
                bindDetails();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the activity, for
        // example when the screen closes before the club fetch returns.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fills the confirmation views. It needs teeTime to be set; without a club the address is hidden.
     */
    final void bindDetails() {
        playerNamesRow = (TableRow)findViewById(R.id.playernamesRow);
        ((TextView)findViewById(R.id.comfirmation_id)).setText(teeTime.getConfirmationId());
        ((TextView)findViewById(R.id.clubname)).setText(teeTime.getClubName());

        TextView addressView = (TextView)findViewById(R.id.courseaddress);
        // The title and the value are hidden together, so no empty labelled row is left on screen.
        if (club != null && club.getAddress().length() > 0) {
            addressView.setText(teeTime.getAddress());
        }
        else {
            ((TextView)findViewById(R.id.addresstitle)).setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.bookdate)).setText(DateUtil.formatDateFromString(teeTime.getDate()));

        TextView timeView = (TextView)findViewById(R.id.booktime);
        // A missing time is derived from the date field and written back into teeTime, so later
        // readers of the shared object see it too.
        if(teeTime.getTime() == null || teeTime.getTime().length()==0) {
            teeTime.setTime(DateUtil.formatTimeField(teeTime.getDate()));
        }
        timeView.setText(teeTime.getTime());

        LinearLayout attributesLayout = (LinearLayout) findViewById(R.id.clubattributeslayout);
        // Each parsed feature adds one icon with a 2-pixel margin on every side. With no attribute
        // text, the title and the layout are hidden instead.
        if (teeTime.getAttributes() != null && teeTime.getAttributes().length() > 0) {
            CourseFeature[] courseFeatures = CourseFeature.parseList(teeTime.getAttributes());

            for (CourseFeature courseFeature: courseFeatures) {
                ImageView attrImg = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2,2,2,2);
                attrImg.setLayoutParams(params);
                attrImg.setBackgroundResource(courseFeature.getIconRes());
                attributesLayout.addView(attrImg);
            }
        }
        else {
            ((TextView)findViewById(R.id.bookincludetitle)).setVisibility(View.GONE);
            attributesLayout.setVisibility(View.GONE);
        }

        ((TextView)findViewById(R.id.bookcost)).setText(teeTime.getPriceType() ==1 ?
                GolfHelper.formatCurrency(teeTime.getFullHolesPrice()) + "/" + getString(R.string.fullholes) : GolfHelper.formatCurrency(teeTime.getHalfHolesPrice()) + "/" + getString(R.string.halfholes));

        ((TextView)findViewById(R.id.bookphonenumber)).setText(teeTime.getPhoneNumber());

        ((TextView)findViewById(R.id.bookplayernumber)).setText(Integer.toString(ApiConfig.bookingPlayerCount) + "");

        // Names are joined with a comma and a space, so the names A and B give "A, B". With an
        // empty list the whole row is hidden.
        TextView tvName = (TextView)findViewById(R.id.bookplayername);
        if (teeTime.getPlayers().size() != 0) {
            String nameList = "";
            for (String playerName : teeTime.getPlayers()) {
                if (nameList.length() > 0) nameList += ", ";
                nameList += playerName;
            }
            tvName.setText(nameList);
        } else {
            playerNamesRow.setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.bookpayment)).setText(GolfHelper.formatCurrency(teeTime.getPaymentAmount()));
    }

    /**
     * Only the view-bookings button is handled here, and every other click goes to the base class.
     * The intent passes 1 under "indexOfFragment".
     */
    @Override
    public void clickHandler(View v) {
        if (v.getId() == R.id.btn_viewbookings) {
            Intent intent = new Intent(this, AccountFragment.class);
            intent.putExtra("indexOfFragment", 1);
            startActivity(intent);
        }
        else {
            super.clickHandler(v);
        }
    }
}
