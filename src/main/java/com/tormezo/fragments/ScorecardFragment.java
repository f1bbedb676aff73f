/*
 * Shows and edits one hole of a scorecard inside a pager. It has rows of stroke, putt and penalty
 * buttons, seven shot-type image buttons, a played toggle, and hole details such as par, handicaps
 * and tee yardage. newInstance writes the scorecard id, edit flag, tee code and course id into
 * static fields and into the "scorecardStep3aStaticdata" preferences, and onCreateView reads them
 * back when the static edit flag is null. Taps go from onClick to selectValue or saveScore, which
 * repaint a row and write the value to ScorecardDatabase at the static currentPage index. Because
 * the fields are static, every instance shares one scorecard and one page position.
 */
package com.tormezo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tormezo.R;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.activities.HelpUsDialog;
import com.tormezo.activities.ResultCallback;
import com.tormezo.activities.ScorecardHelpUsMapViewActivity;
import com.tormezo.app.MyApplication;
import com.tormezo.model.Hole;
import com.tormezo.model.RoundStats;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.model2.GolfClubType;
import com.tormezo.model2.ShotType;
import com.tormezo.model2.TeeType;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScorecardFragment extends Fragment implements OnPageChangeListener,View.OnClickListener,ResultCallback{
	/**
	 * Hole number read from the arguments bundle by loadHoleData. The field is static, so the last
	 * fragment to load sets it for all; onDestroy resets it to 0.
	 */
	private static int holeNum;
	/**
	 * Null before any newInstance call; onCreateView treats null as the signal to reload every
	 * shared value from preferences. onDestroy sets it to false, not null, so a later onCreateView
	 * skips that reload.
	 */
	private static Boolean isFromEdit = null;
	/**
	 * The seven shot-type image buttons firBtn1 to firBtn7; the list index is the button number
	 * minus one.
	 */
	private List<ImageButton> firstButtons;
	/**
	 * Buttons strokesBtn0 to strokesBtn12, added in order so that each list index equals the
	 * stroke count the button stands for.
	 */
	private List<Button> strokeButtons;
	private List<TextView> nameLabels;
	/**
	 * Buttons puttsBtn0 to puttsBtn12; each list index equals the putt count.
	 */
	private List<Button> puttsButtons;
	/**
	 * Buttons penaltyBtn0 to penaltyBtn7; each list index equals the penalty count.
	 */
	private List<Button> penaltyButtons;
	private LinearLayout parHandicapLayout;
	private ToggleButton playedToggle;
	private TextView helpUsText;
	/**
	 * Location returned for request code 3 in onActivityResult, kept in static fields across
	 * instances.
	 */
	private static double latitude=0;
	private static double longitude=0;
	private View rootView;
	HorizontalScrollView penaltyScroll,scoreScroll,puttsScroll;
	LinearLayout penaltyLayout,scoreLayout,puttsLayout;
	/**
	 * Tee id that showDistance compares with the TeeType ids to choose which yardage to show; it
	 * is 0 when restored from preferences that hold no value.
	 */
	private static int teeTypeCode;
	private TextView distanceText;
	private TextView holeDataText;
	private TextView firNameText;
	/**
	 * The instance most recently built by newInstance.
	 */
	static ScorecardFragment instance;
	/**
	 * Zero-based page index shared by all instances; saveScore uses it as the hole index for every
	 * database write.
	 */
	static int currentPage=0;
	static String scorecardId,encryptedCourseId;
	/**
	 * 0 until onPageSelected sets it to 1. onActivityCreated keeps currentPage only when it is 1,
	 * and setMenuVisibility shows the unfinished-swing prompt only when it is 1.
	 */
	private static int pageChanged = 0;
	/**
	 * Set to this fragment in onCreateView and passed to the help-us map activity, so the outcome
	 * comes back through onResult.
	 */
	ResultCallback listener;
	Boolean enabled = true;
	/**
	 * Host activity, set by the constructor and again in onAttach; used for database access and
	 * preferences.
	 */
	Activity activity;
	
	/**
	 * No-argument constructor, which the framework needs to recreate the fragment; activity stays
	 * null until onAttach runs.
	 */
	public ScorecardFragment() 
	{
	}

	public ScorecardFragment(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Commits the shared values to preferences synchronously before it sets the static fields, so
	 * a recreated fragment can restore them. The hole number goes only into the arguments bundle,
	 * and loadHoleData reads it as one-based: num 3 loads database index 2.
	 */
	public static ScorecardFragment newInstance(int num, Activity activityContext,String scorecardIdTemp,boolean isFromEdt,int teeTypeCodeTemp,String encryptedCourseIdTemp) 
	{
		activityContext.getSharedPreferences("scorecardStep3aStaticdata", Activity.MODE_PRIVATE).edit().putBoolean("isFromEdt", isFromEdt)
		.putString("SCORECARD_ID",scorecardIdTemp).putInt("teetypeCode", teeTypeCodeTemp).putString("encryptedCourseId", encryptedCourseIdTemp).commit();
		scorecardId=scorecardIdTemp;
		isFromEdit = isFromEdt;
		teeTypeCode = teeTypeCodeTemp;
		encryptedCourseId = encryptedCourseIdTemp;
		ScorecardFragment instanceTemp= new ScorecardFragment(activityContext);
		Bundle bdl = new Bundle();
		bdl.putInt("holeNum", num);
		instanceTemp.setArguments(bdl);
		instance=instanceTemp;
		return instanceTemp;
	}

	/**
	 * Reads the stored stats for this fragment's hole and repaints all four rows and the played
	 * toggle. The database index is holeNum minus one, so holeNum 5 loads index 4. With no
	 * arguments, holeNum keeps its earlier static value. RoundStats getters are called directly,
	 * so loadScoreStep must return an object.
	 */
	final synchronized void loadHoleData() 
	{
		int penalties;
		int strokes;
		int putts;
		int fir;
		Boolean played;
		Bundle b = getArguments();
		if (b != null) 
		{
			holeNum = b.getInt("holeNum", 0);
		}
		
		final ScorecardDatabase database = ScorecardDatabase.getInstance(activity);
		RoundStats result = database.loadScoreStep(scorecardId,holeNum - 1);
		penalties = result.getPenalty();
		strokes = result.getScore();
		putts = result.getPutts();
		fir = result.getFir();
		played = result.getPlayed();
		highlightPenalties(penalties);
		highlightStrokes(strokes);
		highlightPutts(putts);
		highlightFirButtons(fir);
		// A hole with no stored played state is shown as played.
		if(played==null)
		{
			setPlayedState(true); 
		}
		else
		{
			setPlayedState(played);
		}
	}

	/**
	 * Fills the hole details from ServerApi.holeCache for this fragment's hole. If no current
	 * course is set, it first calls ScorecardApi.loadCourse, then checks currentCourse again
	 * before using the cache. Work after the load depends on helpUsText, which exists only once
	 * onCreateView has run.
	 */
	private void refreshCourseData() 
	{
		if(ServerApi.currentCourse==null)
		{
				ScorecardApi.loadCourse(getActivity(), encryptedCourseId);
		}
		
		Bundle b = getArguments();
		int holeNumber = 0;

		if (b != null) 
		{
			holeNumber = b.getInt("holeNum", 0);
		}

		
		if (helpUsText != null)
		{
			if (ServerApi.currentCourse != null)
			{
				ArrayList<Hole> currentScorecardHoleList=ServerApi.holeCache;
				// Finds the hole by its bundle number. The result -1 means the cache has no such
				// hole, and then the help text shows the score_stepa string instead of hole
				// details.
				int currentHoleIndex=ServerApi.indexOfId(currentScorecardHoleList, holeNumber);
				
				if(currentHoleIndex!=-1)
				{
					showHoleInfo(currentScorecardHoleList, currentHoleIndex);
					showDistance(currentScorecardHoleList, currentHoleIndex);
					showHelpUsButton(currentScorecardHoleList, currentHoleIndex);
				}
				else
				{
					helpUsText.setVisibility(View.VISIBLE);
					helpUsText.setText(getString(R.string.score_stepa));
				}
			}
			else
			{
				// With no current course, the help text is hidden.
				helpUsText.setVisibility(View.GONE);
			}
		}
	}

	

	// type: 1 score, 2 putts, 3 penalty, 4 fir, 5 played
	private void saveScore(int type, int value) 
	{
		ScorecardDatabase database=ScorecardDatabase.getInstance(activity);
		if(type == 4)
		{
			
			database.updateFir(scorecardId,currentPage, value);
		}	
		else if(type == 3)
		{
			 database.updatePenalty(scorecardId,currentPage, value);
		}	
		else if(type== 5)
		{
			database.updatePlayed(scorecardId,currentPage, value);
		}	
		else if(type == 2)
		{
			database.updatePutts(scorecardId,currentPage, value);
		}	
		else if(type == 1)
		{
			database.updateScore(scorecardId,currentPage, value);
		}
	}
	
	/**
	 * Shows a cancelable HelpUsDialog that names the current page index, and gives this fragment
	 * to its cancel and dismiss listeners so they can react when it closes.
	 */
	private void showUnfinishedSwingDialog(ScorecardDatabase database) 
	{
		String message = "This Hole = " + currentPage + " has an unfinished swing analysis."
				+ " To finish the analysis, please stand over the hole and tap the button below to retrieve the final location.";

		HelpUsDialog helpUs = new HelpUsDialog(activity, message, getString(R.string.scorecard_tapme), false,false,getString(R.string.scorecard_step3_helpus));
		helpUs.setCancelable(true);
		helpUs.show();
		
		helpUs.setOnCancelListener(new ScorecardCancelListener(this));
		helpUs.setOnDismissListener(new ScorecardDismissListener(this));
	}



		
	/**
	 * Shows the "( Help Us )" text only when both the latitude and the longitude are the literal
	 * text "null" after trimming. A Java null or any other value hides it.
	 */
	private void showHelpUsButton(ArrayList<Hole> holeInfo, int index) 
	{
		String temp1 = holeInfo.get(index).getHoleLatitude();
		String temp2 = holeInfo.get(index).getHoleLongitude();
		if(temp1!=null && temp2!=null)
		{
			if (temp1.trim().equals("null") && temp2.trim().equals("null")) 
			{
				helpUsText.setVisibility(View.VISIBLE);
				helpUsText.setText("( Help Us )");
			}
			else
				helpUsText.setVisibility(View.GONE);
		}
		else
			helpUsText.setVisibility(View.GONE);
		
	}

	/**
	 * Repaints the matching row for types 1 to 3 and then saves. Type 4 is saved without a repaint
	 * here, so onClick highlights the shot-type buttons itself before calling this.
	 */
	private void selectValue(int type, int value)
	{
		if(type == 1)
		{
			highlightStrokes(value);
		}			
		else if(type == 2)
		{
			highlightPutts(value);
		}
		else if(type == 3)
		{
			highlightPenalties(value);
		}
		
		saveScore(type, value);	
	}

	/**
	 * The argument is unboxed, so callers must pass a non-null value; loadHoleData turns null into
	 * true first. Before onCreateView the toggle is null and nothing changes.
	 */
	private void setPlayedState(Boolean played)
	{
		if (playedToggle != null)
		{
			if (played) 
			{
				playedToggle.setBackgroundResource(R.drawable.playedhole_nonselect);
				playedToggle.setChecked(true);
			}
			else
			{
				playedToggle.setBackgroundResource(R.drawable.didnotplay_nonselect);
				playedToggle.setChecked(false);
			}			
		}
	}

	/**
	 * On a par-3 hole the par/handicap layout and the fir label are made INVISIBLE, so they keep
	 * their space. The text adds the par unless it is -1, and each handicap unless it is null or
	 * the text "null". Both handicaps use the same label: par 4, men "7" and women "null" give "
	 * Par: 4 Handicap: 7".
	 */
	private void showHoleInfo(ArrayList<Hole> holeInfo,int index) 
	{
			int par = holeInfo.get(index).getPar();
			if(par==3)
			{
				parHandicapLayout.setVisibility(View.INVISIBLE);
				firNameText.setVisibility(TextView.INVISIBLE);
			}
			else
			{
				parHandicapLayout.setVisibility(View.VISIBLE);
				firNameText.setVisibility(TextView.VISIBLE);
			}
			String menHandicap = holeInfo.get(index).getMaleHandicap();								
			String womenHandicap = holeInfo.get(index).getFemaleHandicap();										
			StringBuilder holeDataStr = new StringBuilder();
			if (par != -1) 
			{
				holeDataStr.append(" Par: " + par);
			}
			if (menHandicap != null && !menHandicap.equals("null")) 
			{
				holeDataStr.append(" Handicap: " + menHandicap);
			}
			if (womenHandicap != null && !womenHandicap.equals("null"))
			{
				holeDataStr.append(" Handicap: " + womenHandicap);
			}
			holeDataText.setText(holeDataStr);
	}

	/**
	 * Picks the yardage field for the selected tee and replaces the text only when the value is
	 * not null, not "null" and not blank. Otherwise, and for tee codes that match no case, the
	 * text view keeps what it showed before. For example, WHITE with "385" shows "Distance From "
	 * plus the tee name plus ": 385 Yds".
	 */
	private void showDistance(ArrayList<Hole> holeInfo,int index) 
	{
		
		if(teeTypeCode==TeeType.GOLD.getId())
		{
			String gold = holeInfo.get(index).getGoldYardage();
			if (gold != null && !gold.equals("null") && !gold.trim().equals(""))
			{
				distanceText.setText("Distance From "+GolfHelper.getTeeName(teeTypeCode)+": " + gold +" Yds");
			}
		}
		else if(teeTypeCode==TeeType.BLACK.getId())
		{
			String black = holeInfo.get(index).getBlackYardage();
			if (black != null && !black.equals("null") && !black.trim().equals(""))
			{
				distanceText.setText("Distance From "+GolfHelper.getTeeName(teeTypeCode)+": " + black +" Yds");
			}
		}
		else if(teeTypeCode==TeeType.BLUE.getId())
		{
			String blue = holeInfo.get(index).getBlueYardage();
			if (blue != null && !blue.equals("null") && !blue.trim().equals(""))
			{
				distanceText.setText("Distance From "+GolfHelper.getTeeName(teeTypeCode)+": " + blue +" Yds");
			}
		}
		else if(teeTypeCode==TeeType.WHITE.getId())
		{
			String white = holeInfo.get(index).getWhiteYardage();
			System.out.println("distance white= "+white);
			if (white != null && !white.equals("null") && !white.trim().equals(""))
			{
				distanceText.setText("Distance From "+GolfHelper.getTeeName(teeTypeCode)+": " + white +" Yds");
			}
		}
		else if(teeTypeCode==TeeType.RED.getId())
		{
			String red = holeInfo.get(index).getRedYardage();
			if (red != null && !red.equals("null") && !red.trim().equals(""))
			{
				distanceText.setText("Distance From "+GolfHelper.getTeeName(teeTypeCode)+": " + red +" Yds");
			}
		}
	}

	/**
	 * The button whose index equals selectedValue gets the highlight colour, and every button
	 * shows the label above its own number. A value outside 0 to 7, such as -1, highlights none.
	 * The scroll runnable is posted with no delay, so it runs after the current work on the UI
	 * thread.
	 */
	private void highlightPenalties(int selectedValue)
	{
		if(penaltyButtons!=null)
		{
			for (int i = 0; i < penaltyButtons.size(); i++) 
			{
				if (selectedValue == i)
				{
					penaltyButtons.get(i).setBackgroundResource(R.color.scorecard_step3HighlisghtBtn);
					penaltyButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.penalty0) + "<br></font>" + "<font color=#ffffff>" + selectedValue + "</font>"));
				}
				else
				{
					penaltyButtons.get(i).setBackgroundResource(R.color.scorecard_step3btn);
					penaltyButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.penalty0) + "<br></font>" + "<font color=#ffffff>" + i + "</font>"));
				}
			}
			
			penaltyScroll.postDelayed(new ScorecardTotalScrollRunnable(this, selectedValue), 0);
		}
		
	}

	/**
	 * Works like the penalty row over values 0 to 12. Queuing the scroll lets it run once the new
	 * backgrounds are applied.
	 */
	private void highlightStrokes(int selectedValue)
	{
		if(strokeButtons!=null)
		{
			for (int i = 0; i < strokeButtons.size(); i++) 
			{
				if (selectedValue == i) 
				{
					strokeButtons.get(i).setBackgroundResource(R.color.scorecard_step3HighlisghtBtn);
					strokeButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.score) + "<br></font>" + "<font color=#ffffff>" + selectedValue + "</font>"));
				}
				else
				{
					strokeButtons.get(i).setBackgroundResource(R.color.scorecard_step3btn);
					strokeButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.score) + "<br></font>" + "<font color=#ffffff>" + i + "</font>"));
				}
			}
			
			scoreScroll.postDelayed(new ScorecardHoleScrollRunnable(this, selectedValue), 0);
		}
	}

	/**
	 * Works like the other rows over values 0 to 12, but the scroll runnable is posted with a 50
	 * ms delay.
	 */
	private void highlightPutts(int selectedValue)
	{
		if(puttsButtons!=null)
		{
			for (int i = 0; i < puttsButtons.size(); i++) 
			{
				if (selectedValue==i)
				{
					puttsButtons.get(i).setBackgroundResource(R.color.scorecard_step3HighlisghtBtn);
					puttsButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.putts) + "<br></font>" + "<font color=#ffffff>" + selectedValue + "</font>"));
				}
				else
				{
					puttsButtons.get(i).setBackgroundResource(R.color.scorecard_step3btn);
					puttsButtons.get(i).setText(Html.fromHtml("<font color=#94A0AB>" + getString(R.string.putts) + "<br></font>" + "<font color=#ffffff>" + i + "</font>"));
				}
			}
			
			penaltyScroll.postDelayed(new ScrollToPositionRunnable(this, selectedValue), 50);
		}
	}

	/**
	 * The buttons are numbered 1 to 7 and selectedValue is compared with that number, not with the
	 * index. So 0 or -1 selects none, and selecting 3 gives button 3 ShotType id 31 while the
	 * others use ids 1, 2, 4 and so on.
	 */
	private void highlightFirButtons(int selectedValue)
	{
		if(firstButtons!=null)
		{
			for (int i = 1; i <= firstButtons.size(); i++)
			{
				if (selectedValue == i)
				{
					// the selected variant's id is the button number followed by "1"
					firstButtons.get(i-1).setBackgroundResource(ShotType.fromId(Integer.parseInt(""+i+"1")).getImageRes());
				}
				else
				{
					firstButtons.get(i-1).setBackgroundResource(ShotType.fromId(i).getImageRes());
				}
			}	
		}
		
	}

	/**
	 * Required by OnPageChangeListener; changes in scroll state need no handling.
	 */
	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}

	/**
	 * Required by OnPageChangeListener; scroll offsets need no handling.
	 */
	@Override
	public void onPageScrolled(int position, float arg1, int arg2) 
	{
		
	}

	/**
	 * Saves the page both to static state and, with a synchronous commit, to preferences, because
	 * setMenuVisibility reads the page from preferences. pageChanged marks that a page switch took
	 * place.
	 */
	@Override
	public void onPageSelected(int position) 
	{
		currentPage = position;
		pageChanged = 1;
		((Application)MyApplication.getAppContext()).getSharedPreferences("scorecardStep3aStaticdata", Activity.MODE_PRIVATE).edit().putInt("pageNo",currentPage).commit();
	}
	
	/**
	 * The retained instance survives configuration changes. If no page has been selected since the
	 * last reset, currentPage goes back to 0.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
 		setRetainInstance(true);
 		if(pageChanged == 0)
 		{
 			currentPage=0;
 		}
	}

	/**
	 * Request 3 stores the picked location in the static fields, sends it for currentPage and
	 * hides the help and distance texts. Request 4 sends the location for currentPage minus one
	 * and updates that hole's database row with the values 1 and 0. Other request codes and
	 * results other than OK are ignored. A missing extra reads as 0, and a latitude of 12.5 is
	 * sent as "12.5".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == android.app.Activity.RESULT_OK)
		{
			if(requestCode==3)
			{
				latitude=data.getDoubleExtra("Lat", 0);
				longitude=data.getDoubleExtra("Long",0);
				ScorecardApi.sendHoleLocation(""+latitude, ""+longitude,0,scorecardId,currentPage,activity,encryptedCourseId);
				helpUsText.setVisibility(View.GONE);
				distanceText.setVisibility(View.GONE);
			}
			else if(requestCode==4)
			{
				double tempLat=data.getDoubleExtra("Lat", 0);
				double tempLong=data.getDoubleExtra("Long",0);
				ScorecardApi.sendHoleLocation(""+tempLat, ""+tempLong,0,scorecardId,currentPage-1,activity,encryptedCourseId);
				ScorecardDatabase database=ScorecardDatabase.getInstance(activity);
				ScorecardApi.updateHoleInDatabase(activity, scorecardId, currentPage-1, 1, 0, database);
			}
		}
	}

	/**
	 * Replaces any activity passed to the constructor with the one this fragment is now attached
	 * to.
	 */
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * Shot-type buttons highlight and then save type 4 with their number from 1 to 7. Putt, stroke
	 * and penalty buttons map their id to the value they show. The toggle saves type 5 as 1 or 0.
	 * The help button starts a CourseLoadTask when no last location is known; otherwise it opens
	 * the map for this page with the one-based hole number currentPage plus one.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.firBtn1:
				highlightFirButtons(1);
				selectValue(4, 1);
			break;
			case R.id.firBtn2:
				highlightFirButtons(2);
				selectValue(4, 2);
			break;
			case R.id.firBtn3:
				highlightFirButtons(3);
				selectValue(4, 3);
			break;
			case R.id.firBtn4:
				highlightFirButtons(4);
				selectValue(4, 4);
			break;
			case R.id.firBtn5:
				highlightFirButtons(5);
				selectValue(4, 5);
			break;
			case R.id.firBtn6:
				highlightFirButtons(6);
				selectValue(4, 6);
			break;
			case R.id.firBtn7:
				highlightFirButtons(7);
				selectValue(4, 7);
			break;
			case R.id.puttsBtn0:
				selectValue(2, 0);
			break;
			case R.id.puttsBtn1:
				selectValue(2, 1);
			break;
			case R.id.puttsBtn2:
				selectValue(2, 2);
			break;
			case R.id.puttsBtn3:
				selectValue(2, 3);
			break;
			case R.id.puttsBtn4:
				selectValue(2, 4);
			break;
			case R.id.puttsBtn5:
				selectValue(2, 5);
			break;
			case R.id.puttsBtn6:
				selectValue(2, 6);
			break;
			case R.id.puttsBtn7:
				selectValue(2, 7);
			break;
			case R.id.puttsBtn8:
				selectValue(2, 8);
			break;
			case R.id.puttsBtn9:
				selectValue(2, 9);
			break;
			case R.id.puttsBtn10:
				selectValue(2, 10);
			break;
			case R.id.puttsBtn11:
				selectValue(2, 11);
			break;
			case R.id.puttsBtn12:
				selectValue(2, 12);
			break;
			case R.id.strokesBtn0:
				selectValue(1, 0);
			break;
			case R.id.strokesBtn1:
				selectValue(1, 1);
			break;
			case R.id.strokesBtn2:
				selectValue(1, 2);
			break;
			case R.id.strokesBtn3:
				selectValue(1, 3);
			break;
			case R.id.strokesBtn4:
				selectValue(1, 4);
			break;
			case R.id.strokesBtn5:
				selectValue(1, 5);
			break;
			case R.id.strokesBtn6:
				selectValue(1, 6);
			break;
			case R.id.strokesBtn7:
				selectValue(1, 7);
			break;
			case R.id.strokesBtn8:
				selectValue(1, 8);
			break;
			case R.id.strokesBtn9:
				selectValue(1, 9);
			break;
			case R.id.strokesBtn10:
				selectValue(1, 10);
			break;
			case R.id.strokesBtn11:
				selectValue(1, 11);
			break;
			case R.id.strokesBtn12:
				selectValue(1, 12);
			break;
			case R.id.penaltyBtn0:
				selectValue(3, 0);
			break;
			case R.id.penaltyBtn1:
				selectValue(3, 1);
			break;
			case R.id.penaltyBtn2:
				selectValue(3, 2);
			break;
			case R.id.penaltyBtn3:
				selectValue(3, 3);
			break;
			case R.id.penaltyBtn4:
				selectValue(3, 4);
			break;
			case R.id.penaltyBtn5:
				selectValue(3, 5);
			break;
			case R.id.penaltyBtn6:
				selectValue(3, 6);
			break;
			case R.id.penaltyBtn7:
				selectValue(3, 7);
			break;
			case R.id.toggleBtnPlayed:
				// A ToggleButton flips its checked state before the click listener runs, so this
				// is already the new value.
				Boolean played = playedToggle.isChecked();
						
				if (played) 
				{
					setPlayedState(true);
					saveScore(5, 1);
				}
				else 
				{
					setPlayedState(false);
					saveScore(5, 0);
				}
			break;
			case R.id.helpupBtn:
				if(ServerApi.lastLocation==null)
				{
					new CourseLoadTask(activity, true).execute();
				}
				else
				{
					// The listener is registered before the map opens so that onResult receives
					// the outcome.
					ScorecardHelpUsMapViewActivity.setListener(listener);
					ScorecardApi.openHelpUs(activity, scorecardId, currentPage, encryptedCourseId, currentPage + 1, true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Inflates the layout, collects each row's buttons in numeric order and sizes and wires them,
	 * restores shared values from preferences if needed, and fills the hole details. The order in
	 * which buttons are added must match their values, because the highlight methods treat the
	 * list index as the value.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		rootView = inflater.inflate(R.layout.scorecardtabswingfragment, container, false);
		listener=this;
		
		penaltyScroll=(HorizontalScrollView)rootView.findViewById(R.id.horizontalScrollViewPenalty);
		penaltyLayout=(LinearLayout)rootView.findViewById(R.id.linearlayoutPenalty);
		scoreScroll=(HorizontalScrollView)rootView.findViewById(R.id.horizontalScrollViewScore);
		scoreLayout=(LinearLayout)rootView.findViewById(R.id.linearLayoutScore);
		puttsScroll=(HorizontalScrollView)rootView.findViewById(R.id.horizontalScrollViewPutts);
		puttsLayout=(LinearLayout)rootView.findViewById(R.id.linearLayoutPutts);
		distanceText=(TextView)rootView.findViewById(R.id.distancetoholeTV);
		
		playedToggle = (ToggleButton) rootView.findViewById(R.id.toggleBtnPlayed);
		helpUsText = (TextView) rootView.findViewById(R.id.helpupBtn);
		parHandicapLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		firNameText = (TextView) rootView.findViewById(R.id.firName);
		
		
		nameLabels = new ArrayList<TextView>();
		nameLabels.add((TextView) rootView.findViewById(R.id.firName1));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName2));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName3));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName4));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName5));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName6));
		nameLabels.add((TextView) rootView.findViewById(R.id.firName7));
		
		firstButtons = new ArrayList<ImageButton>();
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn1));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn2));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn3));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn4));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn5));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn6));
		firstButtons.add((ImageButton) rootView.findViewById(R.id.firBtn7));
		
		strokeButtons = new ArrayList<Button>();
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn0));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn1));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn2));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn3));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn4));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn5));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn6));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn7));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn8));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn9));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn10));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn11));
		strokeButtons.add((Button) rootView.findViewById(R.id.strokesBtn12));
		
		puttsButtons = new ArrayList<Button>();
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn0));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn1));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn2));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn3));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn4));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn5));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn6));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn7));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn8));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn9));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn10));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn11));
		puttsButtons.add((Button) rootView.findViewById(R.id.puttsBtn12));
		
		penaltyButtons = new ArrayList<Button>();
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn0));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn1));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn2));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn3));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn4));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn5));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn6));
		penaltyButtons.add((Button) rootView.findViewById(R.id.penaltyBtn7));
		holeDataText = (TextView) rootView.findViewById(R.id.couseHoleDataTV);
		
		// Buttons are square at screenHeight / 8. For example, 800 gives 100 by 100. Image buttons
		// use screenWidth / 16 wide and / 14 high.
		final LinearLayout.LayoutParams buttonLayoutparams=new LinearLayout.LayoutParams(ServerApi.screenHeight/8,ServerApi.screenHeight/8);
		final LinearLayout.LayoutParams imageLayoutparams=new LinearLayout.LayoutParams(ServerApi.screenWidth/16,ServerApi.screenWidth/14);
		
		for (ImageButton imageButton : firstButtons) 
		{
			imageButton.setOnClickListener(this);
			imageButton.setLayoutParams(imageLayoutparams);
		}
		
		for (Button penaltyButton : penaltyButtons 
			) 
		{
			penaltyButton.setOnClickListener(this);
			penaltyButton.setLayoutParams(buttonLayoutparams);
		}
		
		for (Button puttButton : puttsButtons)
		{
			puttButton.setOnClickListener(this);
			puttButton.setLayoutParams(buttonLayoutparams);
		}
		
		for (Button strokeButton : strokeButtons)
		{
			strokeButton.setOnClickListener(this);
			strokeButton.setLayoutParams(buttonLayoutparams);
		}
	
		
		helpUsText.setOnClickListener(this);
		playedToggle.setOnClickListener(this);
		
		// Reloads the values that newInstance stored, including the last page saved by
		// onPageSelected. The reload happens only when the flag is null, not when it is false.
		if(isFromEdit == null)
		{
			SharedPreferences sp=activity.getSharedPreferences("scorecardStep3aStaticdata", Activity.MODE_PRIVATE);
			isFromEdit=sp.getBoolean("isFromEdt", false);
			scorecardId=sp.getString("SCORECARD_ID", null);
			currentPage = sp.getInt("pageNo", 0);
			
			teeTypeCode=sp.getInt("teetypeCode", 0);
			encryptedCourseId=sp.getString("encryptedCourseId", null);
		}
		
		// Posted so the update runs after onCreateView returns and the view is in place, while the
		// course details below are filled straight away.
		rootView.post(new ScorecardUpdateRunnable(this));
		
		refreshCourseData();
		
		return rootView;
	}

	/**
	 * Clears the shared static state, which other instances also read. Setting isFromEdit to false
	 * rather than null means the next onCreateView does not reload values from preferences.
	 */
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		rootView = null;
		holeNum = 0;
		pageChanged = 0;
		currentPage = 0;
		scorecardId = null;
		isFromEdit = false;
	}

	@Override
	public void onDetach() 
	{
		super.onDetach();
	}


	/**
	 * Each resume increments the global page counter, and only when the counter minus one equals
	 * currentPage does it refresh and fill values. When the hole's swing analysis is finished, any
	 * of strokes, putts or penalties still at -1 is taken from the recorded swings.
	 */
	@Override
	public void onResume() 
	{
		super.onResume();
		ServerApi.pageNumber++;
		if(ServerApi.pageNumber-1==currentPage)
		{	
			refreshCourseData();
			
			final ScorecardDatabase database = ScorecardDatabase.getInstance(activity);
			if (database.isSwingFinished(currentPage, scorecardId) == 1) 
			{
				RoundStats result = database.loadScoreStep(scorecardId, currentPage);
				int penalties = result.getPenalty();
				int strokes = result.getScore();
				int putts = result.getPutts();
				
				// fill in values that were never entered from the recorded swings
				if (penalties == -1 || strokes == -1 || putts == -1)
				{
					List<ScorecardShot> swings = database.loadSwings(currentPage, scorecardId);
					// With no recorded swings, nothing is filled in.
					if (swings.size() != 0) 
					{
						// The score is the number of swings, putts are swings with the putter
						// club, and penalties are dropped swings. For example, 5 swings with 2
						// putter hits and 1 drop give 5, 2 and 1, each shown and saved through
						// selectValue.
						int score = swings.size();
						
						int numOfPutterHit = 0;
						int numOfPenalty = 0;
						for (int i = 0; i < swings.size(); i++) 
						{
							if (swings.get(i).getDropped() == 1)
								numOfPenalty++;
							
							if (swings.get(i).getClubType() == GolfClubType.PUTTER.getId())
								numOfPutterHit++;
						}
						
						if (strokes == -1)
							selectValue(1, score);
						
						if (putts == -1)
							selectValue(2, numOfPutterHit);
						
						if (penalties == -1)
							selectValue(3, numOfPenalty);
					}
				}
			}
		}
	}

	/**
	 * On a true call it reads the page from preferences and reports it to the host, which must
	 * implement HoleChangeListener or the cast throws. After a page switch it checks the hole at
	 * currentPage minus one. If that hole has swings but an unfinished analysis, it shows the
	 * prompt: arriving on page 4 checks index 3.
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible) 
	{
		super.setMenuVisibility(menuVisible);
		
		if(menuVisible)
		{
			currentPage = activity.getSharedPreferences("scorecardStep3aStaticdata", Activity.MODE_PRIVATE).getInt("pageNo",0);
			((HoleChangeListener)activity).onHoleChanged(currentPage);
			
			if(pageChanged == 1)
			{
				ScorecardDatabase database=ScorecardDatabase.getInstance(activity);	
				if(database.isSwingFinished(currentPage-1,scorecardId)==0 && database.hasSwings(currentPage-1, scorecardId)==1)
				{
					showUnfinishedSwingDialog(database);
				}
			}
		
		}
	}

	/**
	 * Hides the help text once a default location has been set; false leaves the text as it is.
	 */
	@Override
	public void onResult(boolean defaultLocSet)
	{
		if(defaultLocSet)
		{
			helpUsText.setVisibility(View.GONE);
		}
	}

}
