/*
 * Stores scorecard data in one local SQLite database: per-page score steps, recorded swings with
 * positions, per-hole finish flags, course and hole details, scorecard summaries, deleted-swing
 * markers and queued feedback texts. getInstance builds a single helper and caches its writable
 * and readable handles in static fields, and every other method goes through those fields, so
 * getInstance must have run once in the process before any load, save, update or delete. Several
 * tables carry a 0/1 flag column that the save and update* methods write, that the load-unsynced
 * queries filter on 0, and that the mark-synced calls set to 1 for score steps, swings and swing
 * finishes. Courses, holes, swing finishes and summaries are saved by trying an UPDATE on their
 * key and inserting only when no row changed, while score steps, swings, markers and feedback are
 * plain inserts. The loaders read columns by position, so they depend on the column order fixed in
 * onCreate.
 */
package com.tormezo.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Extends SQLiteOpenHelper so the platform calls onCreate when the database file does not exist
 * yet and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
public class ScorecardDatabase extends SQLiteOpenHelper {

    /**
     * The one shared helper; getInstance sets it once and nothing in this class clears it, so the
     * cached handles below stay open for the life of the process.
     */
    private static ScorecardDatabase dBInstance = null;
    /**
     * Handle used by every save, update and delete method and by the query in loadCourseDetails;
     * it stays null until getInstance has run once, so calling those methods before that throws
     * NullPointerException.
     */
    private static SQLiteDatabase  dBWritable      = null;
    /**
     * Handle used by the other SELECT queries and by getDatabaseSize; it is set and kept alongside
     * the writable handle.
     */
    private static SQLiteDatabase  dBReadable       = null;
    /**
     * File name handed to the helper; the platform places the file in the app's database
     * directory.
     */
    private static final String DATABASE_NAME 	    = "scorecardDB";
    /**
     * Raising this number makes the platform call onUpgrade on existing installs, which drops and
     * recreates every table, so any column change in onCreate needs a bump here and wipes the
     * local data.
     */
    private static final int DATABASE_VERSION 	    = 5;



    //SCORECARD TABLE
    private static final String TABLE_SCORECARDA    	= "scorecardStepa";
    /**
     * Shared name of the autoincrement primary key in every table; it is always column index 0,
     * which is why each loader starts reading at index 1.
     */
    private static final String KEY_ID					= "id";
    private static final String KEY_PAGENO 				= "pageNo";
    private static final String KEY_SCORE 				= "scoreStr";
    private static final String KEY_FIR 				= "firStr";
    private static final String KEY_PENALTY 			= "penaltyStr";
    private static final String KEY_PUTTS 				= "puttsStr";
    /**
     * Holds the tri-state played value encoded by saveScoreStep and decoded by loadScoreStep and
     * loadScoreSteps.
     */
    private static final String KEY_PLAYED 				= "playedStr";
    private static final String KEY_SCORECARDNUMBER 	= "scorecardID";
    /**
     * 0 after saveScoreStep with a 0 flag or any update* call, 1 after markScoreStepsSynced;
     * loadUnsyncedScoreStepScorecardIds lists the ids that still have a 0 here.
     */
    private static final String KEY_ISUPDATE 			= "isUpdate";


    //SWING TABLE
    private static final String TABLE_SWINGS 		    = "swing";
    /**
     * Same column name as the score-step table uses; in the swing table it holds the hole the
     * swing belongs to.
     */
    private static final String KEY_SWINGPAGE 			= "pageNo";
    private static final String KEY_SWINGNUMBER 	    = "swing_no";
    private static final String KEY_GOLFCLUB 		    = "golfClubBtnNum";
    private static final String KEY_LATITUDE 		    = "lat";
    private static final String KEY_LONGITUDE 		    = "long";
    /**
     * Column named isUpdate: saveSwing fills it from getStrokeCount, markSwingsSynced overwrites
     * it with 1, and loadUnsyncedScorecardIds picks only rows where it is 0.
     */
    private static final String KEY_STROKECOUNT 	    = "isUpdate";
    private static final String KEY_DROPPED 		    = "dropSwing";
    /**
     * Column named isDelete: saveSwing fills it from getSwingCount, and loadSwings,
     * loadSwingsByScorecard, hasSwings and loadUnsyncedScorecardIds skip rows where it is not 0.
     */
    private static final String KEY_SWINGCOUNT 		    = "isDelete";
    /**
     * Stored as TEXT, so ORDER BY on it compares strings character by character; only values of
     * equal length are guaranteed to sort in numeric order.
     */
    private static final String KEY_EPOCHTIME 		    = "epochTime";
    private static final String KEY_SWINGSCARDNUMBER    = "scorecardID";




    //SWING TABLE
    private static final String TABLE_SWINGS_FINISH     = "swingFinish";
    private static final String KEY_SWINGFINISHPAGE 	= "pageNo";
    /**
     * A value of 1 is what isSwingFinished looks for; loadSwingFinishValues returns this column
     * for each row.
     */
    private static final String KEY_SWINGFINISHISFINISH = "isFinish";
    /**
     * 0 puts the scorecard into loadUnsyncedFinishedScorecardIds; markSwingFinishSynced sets it to
     * 1.
     */
    private static final String KEY_SWINGFINISHISUPDATE = "isUpdate";
    private static final String KEY_SWINGFINISHSCORECARDID = "scorecardID";



    //COURSE TABLE
    private static final String TABLE_COURSE_DETAILS    = "courseDetails";
    private static final String KEY_CLUBID              = "encryptedClubId";
    private static final String KEY_COURSENAME          = "name";
    private static final String KEY_ATTRIBUTECODES      = "attributeCodes";
    private static final String KEY_EXTERNALID          = "externalId";
    private static final String KEY_ATTRIBUTES          = "attributes";
    private static final String KEY_ACTIVEFLAG          = "activeFlag";
    /**
     * Also declared as a column of scorecardSummary at index 19; the summary methods in this class
     * neither write nor read it there.
     */
    private static final String KEY_COURSEID            = "encryptedId";

    //COURSE TABLE HOLES
    private static final String TABLE_COURSE_DETAILS_HOLES    = "courseDetailsHoles";
    private static final String KEY_COURSEHOLEID      		= "encryptedCourseId";
    private static final String KEY_HOLENUMBER          	= "hole";
    private static final String KEY_YARDAGEGOLD         	= "yardageGold";
    private static final String KEY_YARDAGEBLACK    		= "yardageBlack";
    private static final String KEY_YARDAGEBLUE         	= "yardageBlue";
    private static final String KEY_YARDAGEWHITE        	= "yardageWhite";
    private static final String KEY_YARDAGERED          	= "yardageRed";
    private static final String KEY_PAR                 	= "par";
    private static final String KEY_HANDICAPMALE        	= "handicapMale";
    private static final String KEY_HANDICAPFEMALE      	= "handicapFemale";
    private static final String KEY_IMAGENAME           	= "imageName";
    private static final String KEY_DESCRIPTION         	= "descriptionText";
    private static final String KEY_LONGITUDEHOLE       	= "longHole";
    private static final String KEY_LONGITUDEGOLD       	= "longGold";
    private static final String KEY_LONGITUDEBLACK      	= "longBlack";
    private static final String KEY_LONGITUDEBLUE       	= "longBlue";
    private static final String KEY_LONGITUDEWHITE      	= "longWhite";
    private static final String KEY_LONGITUDERED        	= "longRed";
    private static final String KEY_LATITUDEHOLE        	= "latHole";
    private static final String KEY_LATITUDEGOLD        	= "latGold";
    private static final String KEY_LATITUDEBLACK       	= "latBlack";
    private static final String KEY_LATITUDEBLUE        	= "latBlue";
    private static final String KEY_LATITUDEWHITE       	= "latWhite";
    private static final String KEY_LATITUDERED         	= "latRed";
    private static final String KEY_HOLEID              	= "encryptedId";
    /**
     * Column named isUpdate holding a hole's loaded flag; 0 lists the hole in
     * loadUnsyncedCourseHoles and its course in loadUnsyncedCourseIds, and only saveCourseHole and
     * updateHoleLocation write it.
     */
    private static final String KEY_LOADED              	= "isUpdate";


    //DELETED SWINGS TABLE
    private static final String TABLE_DELETE_SWINGS         = "deleteSwings";
    /**
     * One row per addDeletedSwing call, so the same id can appear many times;
     * loadDeletedScorecardIds collapses them with DISTINCT and deleteDeletedSwings removes them
     * all.
     */
    private static final String KEY_DELETESWINGSDELETEID    = "scorecardID";

    //FEEDBACK
    private static final String TABLE_PENDINGFEEDBACK           = "PendingFeedback";
    private static final String KEY_PENDINGFEEDBACKTEXT         = "feedbackText";

    //SCORECARDSUMMARY
    private static final String TABLE_SCORECARDSUMMARY          = "scorecardSummary";
    private static final String KEY_SCORECARDSUMMARYSCORECARDID = "scorecardID";
    private static final String KEY_BOOKINGID                   = "encryptedBookingId";
    private static final String KEY_TOTAL                       = "total";
    private static final String KEY_DATEPLAYED                  = "datePlayed";
    private static final String KEY_SUMMARYCOURSEID             = "encryptedCourseId";
    private static final String KEY_TEETYPESTRING               = "teeTypeString";
    private static final String KEY_TOTALPUTTS                  = "totalputts";
    private static final String KEY_NOTESTEXT                   = "notesText";
    private static final String KEY_GOLFERID                    = "encryptedGolferId";
    private static final String KEY_TEETYPECODE                 = "teeTypeCode";
    private static final String KEY_SUMMARYCOURSENAME           = "courseName";
    /**
     * Soft-delete flag: 0 keeps a summary visible to loadScorecardSummaries, getPar and
     * getTeeYardage; 1, set by markScorecardDeleted or by saveScorecardSummary, lists it in
     * loadDeletedScorecardIdsAsJson and countDeletedScorecards.
     */
    private static final String KEY_SCORECARDSUMMARYDELETE      = "isDelete";
    private static final String KEY_GIR                         = "gir";
    private static final String KEY_NAME_GOLD                   = "nameGold";
    private static final String KEY_NAME_BLACK                  = "nameBlack";
    private static final String KEY_NAME_BLUE                   = "nameBlue";
    private static final String KEY_NAME_WHITE                  = "nameWhite";
    private static final String KEY_NAME_RED                    = "nameRed";
    /**
     * Same column name as the hole table's par, but here it is a TEXT column holding whatever
     * getParData returns, read back by getPar at index 20.
     */
    private static final String KEY_PARDATA                     = "par";
    private static final String KEY_TEEYARDAGE                  = "teeYardage";


    /**
     * Synchronized so two threads cannot both see a null instance and build two helpers; the first
     * call opens the database and later calls ignore their context and return the same object.
     */
    public synchronized static ScorecardDatabase getInstance(Context context) {
        if (dBInstance == null) {
            dBInstance = new ScorecardDatabase(context);
            // Opening the database here runs onCreate or onUpgrade if needed, once, inside the
            // synchronized block, before any caller gets the instance.
            dBWritable = dBInstance.getWritableDatabase();
            dBReadable = dBInstance.getReadableDatabase();
        }
        return dBInstance;
    }

    /**
     * Public, but an object made only through this constructor still relies on the static handles
     * that getInstance sets.
     */
    public ScorecardDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Create DB instance
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order in each CREATE statement fixes the cursor indexes the loaders use; for this
        // table loadCourseDetails reads indexes 1, 2, 4, 6 and 7 to 12.
        String CREATE_COURSE_TABLE =
                "CREATE TABLE "                             + TABLE_COURSE_DETAILS                   +" ( "
                + KEY_ID                                    +" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                  KEY_CLUBID                                +" TEXT, "
                + KEY_COURSENAME                            +" TEXT, "
                + KEY_ATTRIBUTECODES                        +" TEXT, "
                + KEY_EXTERNALID                            +" TEXT, "
                + KEY_ATTRIBUTES                            +" TEXT, "
                + KEY_ACTIVEFLAG                            +" INTEGER, "
                + KEY_NAME_GOLD                             +" TEXT, " // NAME GOLD
                + KEY_NAME_BLACK                            +" TEXT, "  // NAME BLACK
                + KEY_NAME_BLUE                             +" TEXT, "  // NAME BLUE
                + KEY_NAME_WHITE                            +" TEXT, "  // NAME WHITE
                + KEY_NAME_RED                              +" TEXT, " //NAME RED
                + KEY_COURSEID                              +" TEXT )";

        db.execSQL(CREATE_COURSE_TABLE);
        // Holes are keyed by course id plus hole number; saveCourseHole and updateHoleLocation
        // match on that pair, and loadCourseHoles reads indexes 1 to 24, leaving the hole id at 25
        // and the loaded flag at 26 unread.
        String CREATE_COURSE_TABLE_HOLES =
                "CREATE TABLE "                             + TABLE_COURSE_DETAILS_HOLES                   +" ( "
                + KEY_ID                                    +" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        KEY_COURSEHOLEID                    +" TEXT, "
                        + KEY_HOLENUMBER                     +" TEXT, "
                        + KEY_YARDAGEGOLD                    +" TEXT, " // YARDAGE GOLD
                        + KEY_YARDAGEBLACK                    +" TEXT, "  // YARDAGE BLACK
                        + KEY_YARDAGEBLUE                      +" TEXT, "  // YARDAGE BLUE
                        + KEY_YARDAGEWHITE                       +" TEXT, "  // YARDAGE WHITE
                        + KEY_YARDAGERED                       +" TEXT, " //YARDAGE RED
                        + KEY_PAR                              +" INTEGER, "  // PAR
                        + KEY_HANDICAPMALE                     +" TEXT, "  // HANDICAP MALE
                        + KEY_HANDICAPFEMALE                   +" TEXT, "  // HANDICAP FEMALE
                        + KEY_IMAGENAME                        +" TEXT, " //IMAGE NAME
                + KEY_DESCRIPTION                        +" TEXT, " //DESCRIPTION
                + KEY_LONGITUDEHOLE                        +" TEXT, " //HOLE LONGITUDE
                + KEY_LONGITUDEGOLD                        +" TEXT, " //GOLD LONGITUDE
                + KEY_LONGITUDEBLACK                        +" TEXT, " //BLACK LONGITUDE
                + KEY_LONGITUDEBLUE                        +" TEXT, " //BLUE LONGITUDE
                + KEY_LONGITUDEWHITE                        +" TEXT, " //WHITE LONGITUDE
                + KEY_LONGITUDERED                        +" TEXT, " //RED LONGITUDE
                + KEY_LATITUDEHOLE                        +" TEXT, " //HOLE LATITUDE
                + KEY_LATITUDEGOLD                        +" TEXT, " //GOLD LATITUDE
                + KEY_LATITUDEBLACK                        +" TEXT, " //BLACK LATITUDE
                + KEY_LATITUDEBLUE                        +" TEXT, " //BLUE LATITUDE
                + KEY_LATITUDEWHITE                        +" TEXT, " //WHITE LATITUDE
                + KEY_LATITUDERED                        +" TEXT, " //RED LATITUDE
                        + KEY_HOLEID                    +" TEXT, " //HOLE ID
                        + KEY_LOADED                      +" INTEGER )";

        db.execSQL(CREATE_COURSE_TABLE_HOLES);



        // Swing indexes: 1 hole, 2 swing number, 3 club, 4 and 5 position, 6 isUpdate, 7 dropped,
        // 8 isDelete, 9 epoch time, 10 scorecard id, which is the order loadSwings and
        // loadSwingsByScorecard read; position is TEXT and parsed back with Double.parseDouble.
        String CREATE_SWING_TABLE =
                "CREATE TABLE "        + TABLE_SWINGS           +" ( "
                + KEY_ID        +" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_SWINGPAGE	 	        +" INTEGER, "
				+ KEY_SWINGNUMBER 			+" INTEGER, "
				+ KEY_GOLFCLUB              +" INTEGER, "
				+ KEY_LATITUDE              +" TEXT, "
				+ KEY_LONGITUDE             +" TEXT, "
                + KEY_STROKECOUNT           +" INTEGER, "
                + KEY_DROPPED          +" INTEGER, "
                + KEY_SWINGCOUNT          +" INTEGER, "
                + KEY_EPOCHTIME             +" TEXT, "
				+ KEY_SWINGSCARDNUMBER 		+" TEXT )";



        db.execSQL(CREATE_SWING_TABLE);


        // Swing-finish indexes: 1 page, 2 scorecard id, 3 isFinish, 4 isUpdate;
        // loadSwingFinishValues reads index 3.
        String CREATE_SWING_FINISH_TABLE =
                "CREATE TABLE "        + TABLE_SWINGS_FINISH           +" ( "
                        + KEY_ID        +" INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + KEY_SWINGFINISHPAGE	 	        +" INTEGER, "
                        + KEY_SWINGFINISHSCORECARDID 			+" TEXT, "
                        + KEY_SWINGFINISHISFINISH              +" INTEGER, "
                        + KEY_SWINGFINISHISUPDATE              +" INTEGER )";


        db.execSQL(CREATE_SWING_FINISH_TABLE);



		// A score step is identified only by its scorecardID and pageNo pair, and no UNIQUE
		// constraint covers them, so the table itself does not stop two steps for one page.
		String CREATE_SCORECARDA_TABLE = "CREATE TABLE " + TABLE_SCORECARDA    + " ( " + KEY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ KEY_PAGENO 		    + " INTEGER, "
				+ KEY_SCORE 		    + " INTEGER, "
                + KEY_FIR 			    + " INTEGER, "
                + KEY_PENALTY 			+ " INTEGER, "
                + KEY_PUTTS             + " INTEGER, "
                + KEY_PLAYED 			+ " INTEGER, "
				+ KEY_SCORECARDNUMBER 		    + " TEXT, "
                + KEY_ISUPDATE        + " INTEGER )";
		
		db.execSQL(CREATE_SCORECARDA_TABLE);

        // Holds only scorecard ids besides the key; loadDeletedScorecardIds reads column 0 of a
        // DISTINCT select over it.
        String CREATE_DELETE_SWINGS_TABLE = "CREATE TABLE " + TABLE_DELETE_SWINGS    + " ( " + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_DELETESWINGSDELETEID 		    + " TEXT )";

        db.execSQL(CREATE_DELETE_SWINGS_TABLE);

        // Summary indexes: 1 scorecard id through 11 course name, 12 isDelete, 13 gir, 14 to 18
        // tee names, 19 course id, 20 par, 21 tee yardage; getPar and getTeeYardage read 20 and 21
        // directly.
        String CREATE_SCORECARD_SUMMARY_TABLE = "CREATE TABLE " + TABLE_SCORECARDSUMMARY    + " ( " + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_SCORECARDSUMMARYSCORECARDID 		    + " TEXT, "
                + KEY_BOOKINGID 		+ " TEXT, "
                + KEY_TOTAL 		    + " INTEGER, "
                + KEY_DATEPLAYED 		+ " TEXT, "
                + KEY_SUMMARYCOURSEID 	+ " TEXT, "
                + KEY_TEETYPESTRING 	+ " TEXT, "
                + KEY_TOTALPUTTS 		+ " INTEGER, "
                + KEY_NOTESTEXT 		+ " TEXT, "
                + KEY_GOLFERID 		    + " TEXT, "
                + KEY_TEETYPECODE 		+ " INTEGER, "
                + KEY_SUMMARYCOURSENAME + " TEXT, "
                + KEY_SCORECARDSUMMARYDELETE     + " INTEGER, "
                + KEY_GIR         + " TEXT, "
                + KEY_NAME_GOLD         + " TEXT, "
                + KEY_NAME_BLACK        + " TEXT, "
                + KEY_NAME_BLUE         + " TEXT, "
                + KEY_NAME_WHITE        + " TEXT, "
                + KEY_NAME_RED         + " TEXT, "
                + KEY_COURSEID         + " TEXT, "
                + KEY_PARDATA         + " TEXT, "
                + KEY_TEEYARDAGE        + " TEXT )";


        db.execSQL(CREATE_SCORECARD_SUMMARY_TABLE);



        // Feedback texts stay here until clearPendingFeedback or clearAllData removes them.
        String CREATE_FEEDBACK_TABLE = "CREATE TABLE " + TABLE_PENDINGFEEDBACK    + " ( " + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_PENDINGFEEDBACKTEXT 		    + " TEXT )";


        db.execSQL(CREATE_FEEDBACK_TABLE);
	}


    /**
     * Upgrading SQLITE DB
     */
	@Override
	public void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORECARDA);
		
		// Every table is dropped whatever oldVersion and newVersion are, so any upgrade discards
		// all stored scores, swings, courses, summaries and feedback before onCreate builds empty
		// tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SWINGS);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SWINGS_FINISH);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COURSE_DETAILS);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COURSE_DETAILS_HOLES);


        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORECARDSUMMARY);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DELETE_SWINGS);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PENDINGFEEDBACK);

		// Create tables again
		onCreate(db);
		
	}



    /**
     * Add pending Swing row in SQLITE
     * @param  swing Swing to add
     */
    public void saveSwing (ScorecardShot swing){

        // Plain insert with no duplicate check; a swing saved twice gives two rows with the same
        // hole and number, and deleteSwing would then remove both, since it deletes by scorecard,
        // hole and number.
        ContentValues values = new ContentValues();
        values.put(KEY_SWINGPAGE, swing.getHole());
        values.put(KEY_SWINGNUMBER, swing.getShotNumber());
        values.put(KEY_GOLFCLUB, swing.getClubType());
        values.put(KEY_LATITUDE, swing.getLatitude());
        values.put(KEY_LONGITUDE, swing.getLongitude());
        // Goes into the column named isUpdate, so a non-zero stroke count keeps the row out of
        // loadUnsyncedScorecardIds.
        values.put(KEY_STROKECOUNT, swing.getStrokeCount());
        values.put(KEY_DROPPED, swing.getDropped());
        // Goes into the column named isDelete, so a non-zero value hides the swing from
        // loadSwings, loadSwingsByScorecard and hasSwings.
        values.put(KEY_SWINGCOUNT, swing.getSwingCount());
        values.put(KEY_EPOCHTIME, swing.getEpochTime());
        values.put(KEY_SWINGSCARDNUMBER, swing.getEncryptedScorecardId());
        dBWritable.insert(TABLE_SWINGS, null, values);



    }



    /**
     * Add or update the swing finish row of a hole in SQLITE
     * @param  scorecardID Scorecard of the hole
     * @param  page Hole
     */
    public void saveSwingFinish (String scorecardID, int page, int isFinish, int isUpdate){

        // The same ContentValues serve both the UPDATE and the fallback INSERT, so an inserted row
        // already carries the page and scorecard id the filter looked for.
        ContentValues values = new ContentValues();
        values.put(KEY_SWINGFINISHPAGE, page);
        values.put(KEY_SWINGFINISHSCORECARDID, scorecardID);
        values.put(KEY_SWINGFINISHISFINISH, isFinish);
        values.put(KEY_SWINGFINISHISUPDATE, isUpdate);

        String strFilter = KEY_SWINGFINISHSCORECARDID + " = ? AND "+ KEY_SWINGFINISHPAGE +" = ?";

        // The page is bound as text; SQLite applies the INTEGER affinity of pageNo to it, so "3"
        // matches a stored 3. If several rows share the pair, every one of them is updated.
        int updateValue = dBWritable.update(TABLE_SWINGS_FINISH, values, strFilter, new String[] {String.valueOf(scorecardID), String.valueOf(page)});

        // update returns the number of changed rows; 0 means this hole has no row yet, e.g. the
        // first call for hole 4 inserts and a second call for hole 4 updates that row.
        if (updateValue <= 0){


            dBWritable.insert(TABLE_SWINGS_FINISH, null, values);
        }




    }

    /**
     * Returns the isFinish value of each swing-finish row of the scorecard, in whatever order
     * SQLite yields since the query has no ORDER BY; an unknown id gives an empty list.
     */
    public ArrayList<Integer> loadSwingFinishValues(String scorecardID){


        ArrayList<Integer> list = new ArrayList<Integer>();

        String selectQuery = "SELECT * FROM " + TABLE_SWINGS_FINISH + " where " + KEY_SWINGFINISHSCORECARDID + " = ?";



        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardID)});

        // looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Index 3 is the isFinish column, so the value added is that row's finish flag.
                int page = cursor.getInt(3);


                list.add(page);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }


        return list;
    }
    /**
     * Check if Swing is finished or not
     * @param  page Current hole
     */
    public int isSwingFinished(int page, String scorecardID){

        // Only a row with isFinish = 1 counts, so a hole saved with isFinish 0 still gives 0; the
        // int page is concatenated into the SQL while the id is bound.
        String selectQuery = "SELECT * FROM " + TABLE_SWINGS_FINISH + " where " + KEY_SWINGFINISHPAGE + " = " + page + " AND "+ KEY_SWINGFINISHSCORECARDID + " = ? AND " + KEY_SWINGFINISHISFINISH + " = 1";

        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardID)});

        // Returns 1 as soon as one matching row exists, closing the cursor on both return paths.
        if (cursor != null && cursor.moveToFirst()) {

            cursor.close();
            return 1;

        }
        if (cursor != null) {
            cursor.close();
        }
        return 0;

    }

    /**
     * Get all unsynced Scorecards ID
     */
    public List<String> loadUnsyncedScorecardIds(){


        List<String> list = new ArrayList<String>();

        // A scorecard is listed once if any of its swings has both isDelete and isUpdate at 0;
        // after markSwingsSynced writes 1 into isUpdate for all its swings it drops out.
        String selectQuery = "SELECT DISTINCT " + KEY_SWINGSCARDNUMBER + " FROM " + TABLE_SWINGS + " where "+KEY_SWINGCOUNT+" = 0 AND " + KEY_STROKECOUNT +" = 0 ORDER BY "+KEY_EPOCHTIME;



        // No selection arguments are needed because the filter values are fixed in the SQL text.
        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);


                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }


    /**
     * Get deleted scorecards IDs
     */
    public List<String> loadDeletedScorecardIds(){


        List<String> list = new ArrayList<String>();

        // Reads the deleteSwings marker table, not the summaries; loadDeletedScorecardIdsAsJson is
        // the method that reads soft-deleted summaries.
        String selectQuery = "SELECT DISTINCT " + KEY_SCORECARDSUMMARYSCORECARDID + " FROM " + TABLE_DELETE_SWINGS;



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);


                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }


    /**
     * Builds a JSON array of the ids of summaries flagged isDelete = 1, e.g. ["a","b"] for two
     * deleted scorecards; with none flagged the array is empty.
     */
    public JSONArray loadDeletedScorecardIdsAsJson(){

        JSONArray jsonArray = new JSONArray();


        String selectQuery = "SELECT DISTINCT " + KEY_SCORECARDSUMMARYSCORECARDID + " FROM " + TABLE_SCORECARDSUMMARY +" where "+ KEY_SCORECARDSUMMARYDELETE + " = 1";



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);


                jsonArray.put(scorecardID);


            } while (cursor.moveToNext());
        }


        cursor.close();
        return jsonArray;
    }



    /**
     * Get unsynced scorecard ID
     */
    public List<String> loadUnsyncedFinishedScorecardIds(){


        List<String> list = new ArrayList<String>();

        // A scorecard is listed if any of its swing-finish rows has isUpdate = 0, which
        // saveSwingFinish writes from its isUpdate argument.
        String selectQuery = "SELECT DISTINCT " + KEY_SWINGFINISHSCORECARDID + " FROM " + TABLE_SWINGS_FINISH + " where "+ KEY_SWINGFINISHISUPDATE + " = 0";



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);


                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }

    /**
     * Mark swing finish rows of a scorecard as synced
     */
    public void markSwingFinishSynced (String swingID){

        // Sets isUpdate to 1 on every swing-finish row of the scorecard, removing it from
        // loadUnsyncedFinishedScorecardIds; an unknown id changes nothing.
        ContentValues values = new ContentValues();

        values.put(KEY_SWINGFINISHISUPDATE, 1);

        String strFilter = KEY_SWINGFINISHSCORECARDID + " = ?";
        dBWritable.update(TABLE_SWINGS_FINISH, values, strFilter, new String[] {String.valueOf(swingID)});

    }
    /**
     * Mark swings of a scorecard as synced and drop its deleted swings marker
     */
    public void markSwingsSynced (String swingID){

        // Writes 1 into the column named isUpdate for all swings of the scorecard, including those
        // with isDelete set, so none of them is picked by loadUnsyncedScorecardIds.
        ContentValues values = new ContentValues();

        values.put(KEY_STROKECOUNT, 1);

        String strFilter = KEY_SWINGSCARDNUMBER + " = ?";
        dBWritable.update(TABLE_SWINGS, values, strFilter, new String[] {String.valueOf(swingID)});

        // Also removes the scorecard's deleteSwings markers, so loadDeletedScorecardIds stops
        // returning it.
        deleteDeletedSwings(swingID);

    }


    /**
     * Returns the non-deleted swings of a scorecard across all holes ordered by the text epoch
     * time; loadSwings is the per-hole variant ordered by swing number.
     */
    public List<ScorecardShot> loadSwingsByScorecard ( String scorecardID){


        List<ScorecardShot> swingList = new ArrayList<ScorecardShot >();

        String selectQuery = "SELECT * FROM " + TABLE_SWINGS + " where " + KEY_SWINGSCARDNUMBER + " = ? AND "+KEY_SWINGCOUNT+" = 0 ORDER BY "+KEY_EPOCHTIME;



        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardID)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ScorecardShot swing = new ScorecardShot();
                // Each column is read as a string and parsed, so a NULL in an int column makes
                // Integer.parseInt throw NumberFormatException and a NULL position makes
                // Double.parseDouble throw NullPointerException.
                swing.setHole(Integer.parseInt(cursor.getString(1)));
                swing.setShotNumber(Integer.parseInt(cursor.getString(2)));
                swing.setClubType(Integer.parseInt(cursor.getString(3)));
                swing.setLatitude(Double.parseDouble(cursor.getString(4)));
                swing.setLongitude(Double.parseDouble(cursor.getString(5)));
                swing.setStrokeCount(Integer.parseInt(cursor.getString(6)));
                swing.setDropped(Integer.parseInt(cursor.getString(7)));
                swing.setSwingCount(Integer.parseInt(cursor.getString(8)));
                swing.setEpochTime((cursor.getString(9)));
                swing.setEncryptedScorecardId(cursor.getString(10));
                // Adding swing to list
                swingList.add(swing);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return swingList;

    }


    public List<ScorecardShot> loadSwings (int page, String scorecardNumber){

		
		List<ScorecardShot> swingList = new ArrayList<ScorecardShot >();

		// Rows come back in ascending swing number, which deleteSwing relies on when it renumbers.
		String selectQuery = "SELECT * FROM " + TABLE_SWINGS + " where " + KEY_SWINGPAGE + " = " + page + " AND "+ KEY_SWINGSCARDNUMBER + " = ? AND "+KEY_SWINGCOUNT+" = 0 ORDER BY "+KEY_SWINGNUMBER;
		
		

		Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardNumber)});
		
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
                ScorecardShot swing = new ScorecardShot();
                swing.setHole(Integer.parseInt(cursor.getString(1)));
                swing.setShotNumber(Integer.parseInt(cursor.getString(2)));
                swing.setClubType(Integer.parseInt(cursor.getString(3)));
                swing.setLatitude(Double.parseDouble(cursor.getString(4)));
                swing.setLongitude(Double.parseDouble(cursor.getString(5)));
                swing.setStrokeCount(Integer.parseInt(cursor.getString(6)));
                swing.setDropped(Integer.parseInt(cursor.getString(7)));
                swing.setSwingCount(Integer.parseInt(cursor.getString(8)));
                swing.setEpochTime((cursor.getString(9)));
                swing.setEncryptedScorecardId(cursor.getString(10));
				// Adding swing to list
                swingList.add(swing);

			} while (cursor.moveToNext());
		}
		cursor.close();


		return swingList;

	}

	
	/**
	 * Returns 1 if the hole has at least one swing with isDelete = 0 for this scorecard, else 0;
	 * only the presence of a first row is checked.
	 */
	public int hasSwings (int page, String scorecardNumber){

		String selectQuery = "SELECT " + KEY_SWINGSCARDNUMBER + " FROM " + TABLE_SWINGS + " where " + KEY_SWINGPAGE + " = " + page + " AND "+ KEY_SWINGSCARDNUMBER + " = ? AND "+KEY_SWINGCOUNT+" = 0";
		
		

		Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardNumber)});
		
		if (cursor != null && cursor.moveToFirst()) {

				cursor.close();
				return 1;
			
		}
		if (cursor != null) {
			cursor.close();
		}
		return 0;

	}


    /**
     * Get course details from SQLITE
     * @param courseId course details to search for
     */
    public Course loadCourseDetails (String courseId){


        // Stays null when no row matches, so callers get null both for a missing course and for a
        // null or "null" id.
        Course course = null;

        // The literal text "null" is handled the same as a null reference.
        if (courseId == null || courseId.equals("null")){
            return null;

        }

        String selectQuery = "SELECT * FROM " + TABLE_COURSE_DETAILS + " where " + KEY_COURSEID + " = ?";



        // Queries through the writable handle, unlike the other loaders.
        Cursor cursor = dBWritable.rawQuery(selectQuery, new String[] {courseId});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // If several rows share the id, each pass builds a new Course, so the last row read is
            // the one returned.
            do {
                course = new Course();
                course.setClubId(cursor.getString(1));
                course.setName((cursor.getString(2)));
                course.setExternalId((cursor.getString(4)));

                // Any non-zero stored flag maps to active; saveCourseDetails writes only 0 or 1.
                int tempActiveFlag = Integer.parseInt(cursor.getString(6));

                if (tempActiveFlag == 0){
                    course.setActive(Boolean.valueOf(false));
                }
                else {
                    course.setActive(Boolean.valueOf(true));
                }


                course.setGoldName(cursor.getString(7)); // NAME GOLD
                course.setBlackName(cursor.getString(8));  // NAME BLACK
                course.setBlueName(cursor.getString(9));  // NAME BLUE
                course.setWhiteName(cursor.getString(10));  // NAME WHITE
                course.setRedName(cursor.getString(11)); //NAME RED

                course.setCourseId(cursor.getString(12));
            } while (cursor.moveToNext());
        }


        cursor.close();
        return course;

    }


    /**
     * Add course in TABLE_COURSE_DETAILS SQLITE
     * @param course Course data to add
     */
    public void saveCourseDetails (Course course){


        // Attribute codes and attributes are stored as their toString() text, and
        // loadCourseDetails does not read them back.
        ContentValues values = new ContentValues();
        values.put(KEY_CLUBID, course.getClubId());
        values.put(KEY_COURSENAME, course.getName());
        values.put(KEY_ATTRIBUTECODES, course.getAttributeCodes().toString());
        values.put(KEY_EXTERNALID, course.getExternalId());
        values.put(KEY_ATTRIBUTES, course.getAttributes().toString());

        // getActive() is unboxed here, so a course whose active flag is null throws
        // NullPointerException.
        if (course.getActive().booleanValue() == true){
            values.put(KEY_ACTIVEFLAG, 1);
        }
        else{
            values.put(KEY_ACTIVEFLAG, 0);
        }
        values.put(KEY_NAME_GOLD, course.getGoldName()); // NAME GOLD
        values.put(KEY_NAME_BLACK, course.getBlackName());  // NAME BLACK
        values.put(KEY_NAME_BLUE, course.getBlueName());  // NAME BLUE
        values.put(KEY_NAME_WHITE, course.getWhiteName());  // NAME WHITE
        values.put(KEY_NAME_RED, course.getRedName()); //NAME RED

        values.put(KEY_COURSEID, course.getCourseId());


        String strFilter = KEY_COURSEID + " = ?";
        // Update-then-insert on the course id keeps one row per id as long as saves go through
        // here; the update also rewrites the id column with the same value.
        int updateValue = dBWritable.update(TABLE_COURSE_DETAILS, values, strFilter, new String[] {String.valueOf(course.getCourseId())});

        if (updateValue <= 0){
            dBWritable.insert(TABLE_COURSE_DETAILS, null, values);
        }




    }

    /**
     * Get course holes from SQLITE
     * @param courseId course to search for
     */
    public List<Hole> loadCourseHoles (String courseId){
        // Returns an empty list for a null or "null" id and for an unknown course; row order is
        // whatever SQLite yields since the query has no ORDER BY.
        List<Hole> holeList = new ArrayList<Hole>();


        if (courseId == null || courseId.equals("null")){
            return holeList;

        }


        String selectQuery = "SELECT * FROM " + TABLE_COURSE_DETAILS_HOLES + " where " + KEY_COURSEHOLEID + " = ?";



        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {courseId});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hole hole = new Hole();
                hole.setCourseId(cursor.getString(1));
                // Hole number and par are parsed from strings, so a NULL in either column throws
                // NumberFormatException.
                hole.setHoleNumber(Integer.parseInt(cursor.getString(2)));
                hole.setGoldYardage(cursor.getString(3));  // YARDAGE GOLD
                hole.setBlackYardage(cursor.getString(4));  // YARDAGE BLACK
                hole.setBlueYardage(cursor.getString(5));  // YARDAGE BLUE
                hole.setWhiteYardage(cursor.getString(6));  // YARDAGE WHITE
                hole.setRedYardage(cursor.getString(7));  //YARDAGE RED
                hole.setPar(Integer.parseInt(cursor.getString(8))); // PAR
                hole.setMaleHandicap(cursor.getString(9));  //HANDICAP MALE
                hole.setFemaleHandicap(cursor.getString(10));  //HANDICAP FEMALE
                hole.setImageName(cursor.getString(11)); // IMAGE NAME
                hole.setDescription(cursor.getString(12)); // DESCRIPTION


                hole.setHoleLongitude(cursor.getString(13)); // LONGITUDE HOLE
                hole.setGoldLongitude(cursor.getString(14)); // LONGITUDE GOLD
                hole.setBlackLongitude(cursor.getString(15)); // LONGITUDE BLACK
                hole.setBlueLongitude(cursor.getString(16)); // LONGITUDE BLUE
                hole.setWhiteLongitude(cursor.getString(17)); // LONGITUDE WHITE
                hole.setRedLongitude(cursor.getString(18)); // LONGITUDE RED


                hole.setHoleLatitude(cursor.getString(19)); // LATITUDE HOLE
                hole.setGoldLatitude(cursor.getString(20)); // LATITUDE GOLD
                hole.setBlackLatitude(cursor.getString(21)); // LATITUDE BLACK
                hole.setBlueLatitude(cursor.getString(22)); // LATITUDE BLUE
                hole.setWhiteLatitude(cursor.getString(23)); // LATITUDE WHITE
                hole.setRedLatitude(cursor.getString(24)); // LATITUDE RED

                // Adding hole to list
                holeList.add(hole);
            } while (cursor.moveToNext());
        }


        cursor.close();
        return holeList;
    }

    /**
     * Add hole in TABLE_COURSE_DETAILS_HOLES SQLITE
     * @param hole Hole data to add
     */
    public void saveCourseHole (Hole hole){


        // Writes every hole column, including the hole id and loaded flag that loadCourseHoles
        // does not read.
        ContentValues values = new ContentValues();
        values.put(KEY_COURSEHOLEID, hole.getCourseId());
        values.put(KEY_HOLENUMBER, hole.getHoleNumber());
        values.put(KEY_YARDAGEGOLD, hole.getGoldYardage()); // YARDAGE GOLD
        values.put(KEY_YARDAGEBLACK, hole.getBlackYardage()); // YARDAGE BLACK
        values.put(KEY_YARDAGEBLUE, hole.getBlueYardage()); // YARDAGE BLUE
        values.put(KEY_YARDAGEWHITE, hole.getWhiteYardage()); // YARDAGE WHITE
        values.put(KEY_YARDAGERED, hole.getRedYardage()); //YARDAGE RED
        values.put(KEY_PAR, hole.getPar()); // PAR
        values.put(KEY_HANDICAPMALE, hole.getMaleHandicap()); // HANDICAP MALE
        values.put(KEY_HANDICAPFEMALE, hole.getFemaleHandicap()); // HANDICAP FEMALE
        values.put(KEY_IMAGENAME, hole.getImageName()); //IMAGE NAME
        values.put(KEY_DESCRIPTION, hole.getDescription()); //DESCRIPTION


        values.put(KEY_LONGITUDEHOLE, hole.getHoleLongitude()); //HOLE LONGITUDE
        values.put(KEY_LONGITUDEGOLD, hole.getGoldLongitude()); //GOLD LONGITUDE
        values.put(KEY_LONGITUDEBLACK, hole.getBlackLongitude()); //BLACK LONGITUDE
        values.put(KEY_LONGITUDEBLUE, hole.getBlueLongitude()); //BLUE LONGITUDE
        values.put(KEY_LONGITUDEWHITE, hole.getWhiteLongitude()); //WHITE LONGITUDE
        values.put(KEY_LONGITUDERED, hole.getRedLongitude()); //RED LONGITUDE


        values.put(KEY_LATITUDEHOLE, hole.getHoleLatitude()); //HOLE LATITUDE
        values.put(KEY_LATITUDEGOLD, hole.getGoldLatitude()); //GOLD LATITUDE
        values.put(KEY_LATITUDEBLACK, hole.getBlackLatitude()); //BLACK LATITUDE
        values.put(KEY_LATITUDEBLUE, hole.getBlueLatitude()); //BLUE LATITUDE
        values.put(KEY_LATITUDEWHITE, hole.getWhiteLatitude()); //WHITE LATITUDE
        values.put(KEY_LATITUDERED, hole.getRedLatitude()); //RED LATITUDE


        values.put(KEY_HOLEID, hole.getHoleId());
        values.put(KEY_LOADED, hole.getLoadedFlag()); //LOADED FLAG

        String strFilter = KEY_COURSEHOLEID + " = ? AND "+ KEY_HOLENUMBER +" = ?";
        // Matches on course id plus hole number, both bound as text; an int 7 put into the TEXT
        // hole column is stored as "7", which the bound "7" matches.
        int updateValue = dBWritable.update(TABLE_COURSE_DETAILS_HOLES, values, strFilter, new String[] {String.valueOf(hole.getCourseId()), String.valueOf(hole.getHoleNumber())});

        if (updateValue <= 0){
            dBWritable.insert(TABLE_COURSE_DETAILS_HOLES, null, values);
        }


    }

    /**
     * Update the hole location; adds the full hole row if it does not exist yet
     * @param hole Hole data to save
     */
    public void updateHoleLocation (Hole hole){


        // Starts with only the key pair, hole position and loaded flag, so an existing row keeps
        // its yardages, par, tee positions and other fields.
        ContentValues values = new ContentValues();
        values.put(KEY_COURSEHOLEID, hole.getCourseId());
        values.put(KEY_HOLENUMBER, hole.getHoleNumber());
        values.put(KEY_LONGITUDEHOLE, hole.getHoleLongitude()); //HOLE LONGITUDE
        values.put(KEY_LATITUDEHOLE, hole.getHoleLatitude()); //HOLE LATITUDE
        values.put(KEY_LOADED, hole.getLoadedFlag()); //LOADED FLAG

        String strFilter = KEY_COURSEHOLEID + " = ? AND "+ KEY_HOLENUMBER +" = ?";
        // The same course id and hole number pair as saveCourseHole, so both methods act on the
        // same row.
        int updateValue = dBWritable.update(TABLE_COURSE_DETAILS_HOLES, values, strFilter, new String[] {String.valueOf(hole.getCourseId()), String.valueOf(hole.getHoleNumber())});

        // Only when no row matched are the remaining fields added to the same ContentValues,
        // turning it into a full row for the insert, as saveCourseHole would write.
        if (updateValue <= 0){
            values.put(KEY_YARDAGEGOLD, hole.getGoldYardage()); // YARDAGE GOLD
            values.put(KEY_YARDAGEBLACK, hole.getBlackYardage()); // YARDAGE BLACK
            values.put(KEY_YARDAGEBLUE, hole.getBlueYardage()); // YARDAGE BLUE
            values.put(KEY_YARDAGEWHITE, hole.getWhiteYardage()); // YARDAGE WHITE
            values.put(KEY_YARDAGERED, hole.getRedYardage()); //YARDAGE RED
            values.put(KEY_PAR, hole.getPar()); // PAR
            values.put(KEY_HANDICAPMALE, hole.getMaleHandicap()); // HANDICAP MALE
            values.put(KEY_HANDICAPFEMALE, hole.getFemaleHandicap()); // HANDICAP FEMALE
            values.put(KEY_IMAGENAME, hole.getImageName()); //IMAGE NAME
            values.put(KEY_DESCRIPTION, hole.getDescription()); //DESCRIPTION

            values.put(KEY_LONGITUDEGOLD, hole.getGoldLongitude()); //GOLD LONGITUDE
            values.put(KEY_LONGITUDEBLACK, hole.getBlackLongitude()); //BLACK LONGITUDE
            values.put(KEY_LONGITUDEBLUE, hole.getBlueLongitude()); //BLUE LONGITUDE
            values.put(KEY_LONGITUDEWHITE, hole.getWhiteLongitude()); //WHITE LONGITUDE
            values.put(KEY_LONGITUDERED, hole.getRedLongitude()); //RED LONGITUDE

            values.put(KEY_LATITUDEGOLD, hole.getGoldLatitude()); //GOLD LATITUDE
            values.put(KEY_LATITUDEBLACK, hole.getBlackLatitude()); //BLACK LATITUDE
            values.put(KEY_LATITUDEBLUE, hole.getBlueLatitude()); //BLUE LATITUDE
            values.put(KEY_LATITUDEWHITE, hole.getWhiteLatitude()); //WHITE LATITUDE
            values.put(KEY_LATITUDERED, hole.getRedLatitude()); //RED LATITUDE

            values.put(KEY_HOLEID, hole.getHoleId());
            dBWritable.insert(TABLE_COURSE_DETAILS_HOLES, null, values);
        }


    }

    /**
     * Returns the par text of the first non-deleted summary with this id, or null when none exists
     * or the summary is flagged deleted.
     */
    public String getPar (String scorecardId){


        String selectQuery = "SELECT * FROM " + TABLE_SCORECARDSUMMARY + " where "+ KEY_SCORECARDSUMMARYDELETE + " = 0 AND "+ KEY_SCORECARDSUMMARYSCORECARDID + " = ?";


        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardId)});

        if (cursor.moveToFirst()) {

            // Index 20 is the par column of scorecardSummary, which saveScorecardSummary fills
            // from getParData.
            String par = cursor.getString(20);
            cursor.close();
            return par;

        }
        cursor.close();


        return null;


    }

    /**
     * Same lookup as getPar but returns index 21, the tee yardage text; null for a missing or
     * deleted summary.
     */
    public String getTeeYardage (String scorecardId){


        String selectQuery = "SELECT * FROM " + TABLE_SCORECARDSUMMARY + " where "+ KEY_SCORECARDSUMMARYDELETE + " = 0 AND "+ KEY_SCORECARDSUMMARYSCORECARDID + " = ?";


        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardId)});

        if (cursor.moveToFirst()) {

            String yardage = cursor.getString(21);
            cursor.close();
            return yardage;

        }
        cursor.close();


        return null;


    }

    /**
     * Get all scorecard Summaries from SQLITE
     */
    public List<Scorecard> loadScorecardSummaries(){


        List<Scorecard> scorecardList = new ArrayList<Scorecard>();

        // Only summaries with isDelete = 0 are returned; a flagged one stays stored until
        // deleteScorecardSummary or a clear method removes it.
        String selectQuery = "SELECT * FROM " + TABLE_SCORECARDSUMMARY + " where "+ KEY_SCORECARDSUMMARYDELETE + " = 0";



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {


                Scorecard scorecard = new Scorecard();
                scorecard.setEncryptedId(cursor.getString(1));
                scorecard.setEncryptedBookingId(cursor.getString(2));
                // Total, total putts and tee type code are parsed from strings, so a NULL in any
                // of them throws NumberFormatException.
                scorecard.setTotal(Integer.parseInt(cursor.getString(3)));
                scorecard.setDatePlayed(cursor.getString(4));
                scorecard.setEncryptedCourseId(cursor.getString(5));
                scorecard.setTeeTypeString(cursor.getString(6));
                scorecard.setTotalPutts(Integer.parseInt(cursor.getString(7)));
                scorecard.setNotesText(cursor.getString(8));
                scorecard.setEncryptedGolferId(cursor.getString(9));
                scorecard.setTeeTypeCode(Integer.parseInt(cursor.getString(10)));
                scorecard.setCourseName(cursor.getString(11));

                // Index 12 (isDelete) is skipped because the query already fixed it at 0; 13 is
                // the gir text passed to saveScorecardSummary.
                scorecard.setStoredGirText(cursor.getString(13));

                scorecard.setNameGold(cursor.getString(14));
                scorecard.setNameBlack(cursor.getString(15));
                scorecard.setNameBlue(cursor.getString(16));
                scorecard.setNameWhite(cursor.getString(17));
                // Last column read; course id, par and tee yardage at 19 to 21 are not set on the
                // Scorecard, and getPar and getTeeYardage fetch the last two separately.
                scorecard.setNameRed(cursor.getString(18));


                // Adding scorecard to list
                scorecardList.add(scorecard);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return scorecardList;

    }



    /**
     * Add score step row in SQLITE
     * @param scoreStep Step to add
     */
    public void saveScoreStep (RoundStats scoreStep){

        // loadScoreStep and loadScoreSteps read indexes 1 to 8 back in this column order, so a
        // change here must be mirrored in both loaders.
        ContentValues values = new ContentValues();

        // The update methods and loadScoreStep look rows up by pageNo and scorecardID.
        values.put(KEY_PAGENO, scoreStep.getPage());
        values.put(KEY_SCORE, scoreStep.getScore());
        values.put(KEY_FIR, scoreStep.getFir());
        values.put(KEY_PENALTY, scoreStep.getPenalty());
        values.put(KEY_PUTTS, scoreStep.getPutts());


        // The played value may be null, so it is stored as 2 for null, 1 for true and 0 for false;
        // both loaders map 2 back to null, 1 to true and every other value to false.
        Boolean CurrentFlag = scoreStep.getPlayed();

        if (CurrentFlag == null){
            values.put(KEY_PLAYED, 2);
        }
        else if (CurrentFlag == true){
            values.put(KEY_PLAYED, 1);
        }
        else {
            values.put(KEY_PLAYED, 0);
        }


        values.put(KEY_SCORECARDNUMBER, scoreStep.getScorecardId());
        // A 0 update flag makes the scorecard show up in
        // loadUnsyncedScoreStepScorecardIds.
        values.put(KEY_ISUPDATE, scoreStep.getUpdateFlag());




        // Always inserts and never updates: saving the same scorecard and page twice leaves two
        // rows, the update* methods then change both, and loadScoreStep reads only the first.
        dBWritable.insert(TABLE_SCORECARDA, null, values);
    }


    /**
     * Add deleted swings marker row in SQLITE
     * @param scorecardID Scorecard whose swings were deleted
     */
    public void addDeletedSwing (String scorecardID){

        // Each call adds a marker row, even for an id already present; markSwingsSynced and
        // deleteDeletedSwings remove every marker of the id.
        ContentValues values = new ContentValues();

        values.put(KEY_DELETESWINGSDELETEID, scorecardID);





        dBWritable.insert(TABLE_DELETE_SWINGS, null, values);
    }



    /**
     * Add pending feedback row in SQLITE
     * @param  feedbackCorpus Feedback text to add
     */
    public void addPendingFeedback (String feedbackCorpus){

        // Each text becomes its own row; loadPendingFeedback returns them all and only the clear
        // methods remove them.
        ContentValues values = new ContentValues();

        values.put(KEY_PENDINGFEEDBACKTEXT, feedbackCorpus);





        dBWritable.insert(TABLE_PENDINGFEEDBACK, null, values);
    }



    /**
     * Add or update scorecard summary row in SQLITE
     * @param scorecard Scorecard to add
     */
    public void saveScorecardSummary (Scorecard scorecard, int isDelete, String gir){

        // isDelete and gir come from the arguments rather than from the Scorecard, so a call with
        // isDelete = 1 hides an existing summary just as markScorecardDeleted does.
        ContentValues values = new ContentValues();

        values.put(KEY_SCORECARDSUMMARYSCORECARDID, scorecard.getEncryptedId());
        values.put(KEY_BOOKINGID, scorecard.getEncryptedBookingId());
        values.put(KEY_TOTAL, scorecard.getTotal());
        values.put(KEY_DATEPLAYED, scorecard.getDatePlayed());
        values.put(KEY_SUMMARYCOURSEID, scorecard.getEncryptedCourseId());
        values.put(KEY_TEETYPESTRING, scorecard.getTeeTypeString());
        values.put(KEY_TOTALPUTTS, scorecard.getTotalPutts());
        values.put(KEY_NOTESTEXT, scorecard.getNotesText());
        values.put(KEY_GOLFERID, scorecard.getEncryptedGolferId());
        values.put(KEY_TEETYPECODE, scorecard.getTeeTypeCode());
        values.put(KEY_SUMMARYCOURSENAME, scorecard.getCourseName());
        values.put(KEY_SCORECARDSUMMARYDELETE, isDelete);
        values.put(KEY_NAME_GOLD, scorecard.getNameGold());
        values.put(KEY_NAME_BLACK, scorecard.getNameBlack());
        values.put(KEY_NAME_BLUE, scorecard.getNameBlue());
        values.put(KEY_NAME_WHITE, scorecard.getNameWhite());
        values.put(KEY_NAME_RED, scorecard.getNameRed());
        values.put(KEY_PARDATA, scorecard.getParData());
        values.put(KEY_TEEYARDAGE, scorecard.getTeeYardage());

        values.put(KEY_GIR, gir);


        String strFilter = KEY_SCORECARDSUMMARYSCORECARDID + " = ?";
        // Update-then-insert on the scorecard id; the update matches deleted and non-deleted rows
        // alike and overwrites isDelete with the argument, so saving with 0 makes a soft-deleted
        // summary visible again.
        int updateValue = dBWritable.update(TABLE_SCORECARDSUMMARY, values, strFilter, new String[] { String.valueOf(scorecard.getEncryptedId())});

        if (updateValue <= 0){
            dBWritable.insert(TABLE_SCORECARDSUMMARY, null, values);
        }




    }

    /**
     * Counts every swing row of the scorecard, including those with isDelete set, unlike
     * loadSwingsByScorecard; returns 0 when there are none.
     */
    public int countSwings (String scorecardID){
        String selectQuery = "SELECT * FROM " + TABLE_SWINGS + " where "+ KEY_SWINGSCARDNUMBER + " = ?";


        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scorecardID)});

        if (cursor != null && cursor.moveToFirst()) {

            // getCount gives the number of rows in the whole result, not just the row the cursor
            // moved to.
            int count = cursor.getCount();
            cursor.close();
            return count;

        }
        cursor.close();

        return 0;
    }

    public int countDeletedScorecards (){

        // count() of the id column skips NULL ids, so a flagged summary without an id is not
        // counted, while two flagged rows with the same id count as 2.
        String selectQuery = "SELECT count("+ KEY_SCORECARDSUMMARYSCORECARDID + ") FROM " + TABLE_SCORECARDSUMMARY + " where "+ KEY_SCORECARDSUMMARYDELETE + " = 1";


        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {

            int count = cursor.getInt(0);
            cursor.close();
            return count;
        }
        cursor.close();
        return 0;
    }


    /**
     * Changes fir on the existing step for the page and resets its update flag to 0, so the
     * scorecard is listed by loadUnsyncedScoreStepScorecardIds again; nothing is inserted when no
     * step exists.
     */
    public void updateFir (String scorecardId, int page, int fir){

        ContentValues values = new ContentValues();

        values.put(KEY_FIR, fir);
        values.put(KEY_ISUPDATE, 0);

        String strFilter = KEY_SCORECARDNUMBER + " = ? AND " + KEY_PAGENO + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] {String.valueOf(scorecardId), String.valueOf(page)});


        // Prints the number of rows changed: 0 means no step for that page, more than 1 means
        // duplicate steps for it.
        System.out.println("updateFIR = "+updateValue);

    }

    /**
     * Same pattern as updateFir for the penalty column, also resetting the update flag to 0.
     */
    public void updatePenalty (String scorecardId, int page, int penalty){

        ContentValues values = new ContentValues();

        values.put(KEY_PENALTY, penalty);
        values.put(KEY_ISUPDATE, 0);

        String strFilter = KEY_SCORECARDNUMBER + " = ? AND " + KEY_PAGENO + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] {String.valueOf(scorecardId), String.valueOf(page)});


        System.out.println("updatePENALTY = "+updateValue);

    }


    /**
     * Same pattern as updateFir for the putts column, also resetting the update flag to 0.
     */
    public void updatePutts (String scorecardId, int page, int putts){

        ContentValues values = new ContentValues();

        values.put(KEY_PUTTS, putts);
        values.put(KEY_ISUPDATE, 0);

        String strFilter = KEY_SCORECARDNUMBER + " = ? AND " + KEY_PAGENO + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] {String.valueOf(scorecardId), String.valueOf(page)});


        System.out.println("updatePUTTS = "+updateValue);

    }
    /**
     * Same pattern as updateFir for the score column, also resetting the update flag to 0.
     */
    public void updateScore (String scorecardId, int page, int score){

        ContentValues values = new ContentValues();

        values.put(KEY_SCORE, score);
        values.put(KEY_ISUPDATE, 0);

        String strFilter = KEY_SCORECARDNUMBER + " = ? AND " + KEY_PAGENO + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] {String.valueOf(scorecardId), String.valueOf(page)});


        System.out.println("updateScore = "+updateValue);

    }
    /**
     * played is stored as given with no check, so it has to follow the encoding the loaders
     * decode: 0 false, 1 true, 2 null.
     */
    public void updatePlayed (String scorecardId, int page, int played){

        ContentValues values = new ContentValues();

        values.put(KEY_PLAYED, played);
        values.put(KEY_ISUPDATE, 0);

        String strFilter = KEY_SCORECARDNUMBER + " = ? AND " + KEY_PAGENO + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] {String.valueOf(scorecardId), String.valueOf(page)});


        System.out.println("updatePLAYED = "+updateValue);


    }


    /**
     * Mark score steps of a scorecard as synced
     */
    public void markScoreStepsSynced (String scorecardID){

        // Sets the update flag to 1 on every step of the scorecard, removing it from
        // loadUnsyncedScoreStepScorecardIds until an update* call or a saveScoreStep with flag 0
        // puts a 0 back.
        ContentValues values = new ContentValues();

        values.put(KEY_ISUPDATE, 1);

        String strFilter = KEY_SCORECARDNUMBER + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDA, values, strFilter, new String[] { String.valueOf(scorecardID)});


        System.out.println("updateScorecardAtServer = "+updateValue);

    }



    /**
     * Load score sheet from SQLITE
     * @param scoreID score and page to load
     */
    public RoundStats loadScoreStep (String scoreID,int page){

        // Stays null when the scorecard has no step for this page.
        RoundStats roundStats = null;



        // The int page is concatenated into the SQL while the scorecard id is bound.
        String selectQuery = "SELECT * FROM " + TABLE_SCORECARDA + " where "+ KEY_SCORECARDNUMBER + " = ? AND "+ KEY_PAGENO+ " = "+page;


        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scoreID)});

        // only the first matching row is read
        if (cursor.moveToFirst()) {
            roundStats = new RoundStats();
            roundStats.setPage(Integer.parseInt(cursor.getString(1)));
            roundStats.setScore(Integer.parseInt(cursor.getString(2)));
            roundStats.setFir(Integer.parseInt(cursor.getString(3)));
            roundStats.setPenalty(Integer.parseInt(cursor.getString(4)));
            roundStats.setPutts(Integer.parseInt(cursor.getString(5)));


            // Decodes the saveScoreStep encoding: 2 gives null, 1 gives true and anything else
            // false, e.g. a stored 0 or 5 both read as false.
            int tempFlag = Integer.parseInt(cursor.getString(6));

            if (tempFlag == 2){
                roundStats.setPlayed(null);
            }
            else if (tempFlag == 1){
                roundStats.setPlayed(Boolean.valueOf(true));
            }
            else {
                roundStats.setPlayed(Boolean.valueOf(false));
            }

            roundStats.setScorecardId(cursor.getString(7));
            roundStats.setUpdateFlag(Integer.parseInt(cursor.getString(8)));
        }
        cursor.close();


        return roundStats;

    }

    /**
     * Load score sheet from SQLITE
     * @param scoreID score to load
     */
    public List<RoundStats> loadScoreSteps (String scoreID){



        // Holds all steps of the scorecard in whatever order SQLite yields, since the query has no
        // ORDER BY; empty for an unknown id.
        List<RoundStats> statsList = new ArrayList<RoundStats>();



        String selectQuery = "SELECT * FROM " + TABLE_SCORECARDA + " where "+ KEY_SCORECARDNUMBER + " = ?";


        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {String.valueOf(scoreID)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RoundStats tempStep = new RoundStats();
                tempStep.setPage(Integer.parseInt(cursor.getString(1)));
                tempStep.setScore(Integer.parseInt(cursor.getString(2)));
                tempStep.setFir(Integer.parseInt(cursor.getString(3)));
                tempStep.setPenalty(Integer.parseInt(cursor.getString(4)));
                tempStep.setPutts(Integer.parseInt(cursor.getString(5)));

                int tempFlag = Integer.parseInt(cursor.getString(6));

                if (tempFlag == 2){
                    tempStep.setPlayed(null);
                }
                else if (tempFlag == 1){
                    tempStep.setPlayed(Boolean.valueOf(true));
                }
                else {
                    tempStep.setPlayed(Boolean.valueOf(false));
                }

                tempStep.setScorecardId(cursor.getString(7));
                tempStep.setUpdateFlag(Integer.parseInt(cursor.getString(8)));
                // Adding step to list
                statsList.add(tempStep);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return statsList;

    }



    /**
     * Get all unsynced scores
     */
    public List<String> loadUnsyncedScoreStepScorecardIds(){


        List<String> list = new ArrayList<String>();

        // One entry per scorecard that has at least one step whose update flag is 0.
        String selectQuery = "SELECT DISTINCT " + KEY_SCORECARDNUMBER + " FROM " + TABLE_SCORECARDA + " where "+KEY_ISUPDATE+" = 0";



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);



                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }


    /**
     * Load pending feedback from SQLITE
     */
    public List<String> loadPendingFeedback (){


        List<String> list = new ArrayList<String>();


        // Returns every stored feedback text; the rows remain until cleared, so repeated calls
        // return the same texts.
        String selectQuery = "SELECT " + KEY_PENDINGFEEDBACKTEXT + " FROM " + TABLE_PENDINGFEEDBACK;



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);



                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }

    /**
     * Get course holes that have not been updated at server
     * @param courseID course details unupdated
     */
    public List<Hole> loadUnsyncedCourseHoles (String courseID){

        // Empty for a null or "null" id; otherwise holds the holes of that course whose loaded
        // flag is 0.
        List<Hole> unsyncedList = new ArrayList<Hole>();

        if (courseID == null || courseID.equals("null")){
            return unsyncedList;

        }

        String selectQuery = "SELECT * FROM " + TABLE_COURSE_DETAILS_HOLES + " where " + KEY_COURSEHOLEID + " = ? AND "+KEY_LOADED+" = 0";



        Cursor cursor = dBReadable.rawQuery(selectQuery, new String[] {courseID});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Hole hole = new Hole();

                // Only hole number, hole position and course id are filled; the position comes
                // from latHole at index 19 and longHole at index 13.
                hole.setHoleNumber(Integer.parseInt(cursor.getString(2)));
                hole.setHoleLatitude(cursor.getString(19));
                hole.setHoleLongitude(cursor.getString(13));
                hole.setCourseId(cursor.getString(1));


                // Adding hole to list
                unsyncedList.add(hole);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return unsyncedList;
    }


    /**
     * Get all unsynced Courses
     */
    public List<String> loadUnsyncedCourseIds(){


        List<String> list = new ArrayList<String>();

        // Distinct course ids with at least one hole whose loaded flag is 0, the ids that
        // loadUnsyncedCourseHoles takes.
        String selectQuery = "SELECT DISTINCT " + KEY_COURSEHOLEID + " FROM " + TABLE_COURSE_DETAILS_HOLES + " where "+KEY_LOADED+" = 0";



        Cursor cursor = dBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                String scorecardID = cursor.getString(0);



                list.add(scorecardID);

            } while (cursor.moveToNext());
        }


        cursor.close();
        return list;
    }



    /**
     * Removes one swing of a hole and then closes the gap it leaves in the numbering of the later
     * swings.
     */
    public void deleteSwing(String scorecardID, int hole, int shotNumber){

        // Looks the shot up among non-deleted swings first; if none has this number nothing is
        // deleted, but the renumbering below still runs, e.g. swings 1 and 3 with shotNumber 2
        // leave 1 and 2.
        List<ScorecardShot> swings = loadSwings(hole, scorecardID);
        for (int i = 0; i < swings.size(); i++){
            ScorecardShot s = swings.get(i);

            if (s.getShotNumber()== shotNumber){
                // The DELETE has no isDelete filter, so every row with this scorecard, hole and
                // number is removed, including duplicates.
                String deleteSwing ="delete from "+ TABLE_SWINGS+" where "+KEY_SWINGSCARDNUMBER+" = ? AND "+KEY_SWINGPAGE+" = ? AND "+KEY_SWINGNUMBER+" = ?";
                dBWritable.execSQL(deleteSwing, new Object[] {String.valueOf(scorecardID), String.valueOf(hole), String.valueOf(shotNumber)});
                break;
            }
        }

        // Reloaded after the delete so the loop sees only the remaining swings, in ascending
        // number.
        List<ScorecardShot> swings1 = loadSwings(hole, scorecardID);

        // renumber the remaining swings after the deleted one
        for (int j=0; j < swings1.size();j++){
            ScorecardShot s = swings1.get(j);
            int value = s.getShotNumber();
            // Example: swings 1, 2, 3, 4 and shotNumber 2 give 3 becoming 2, then 4 becoming 3.
            // Ascending order matters: moving 4 to 3 first would leave two rows numbered 3, and
            // the next update would move both to 2.
            if (shotNumber < value){
                int newSwingCount = value;
                ContentValues values = new ContentValues();

                values.put(KEY_SWINGNUMBER, newSwingCount -1);
                // The update matches by number, so it relies on each number being unique within
                // the hole at that moment.
                dBWritable.update(TABLE_SWINGS, values, KEY_SWINGPAGE + " = ? AND "+ KEY_SWINGNUMBER + " = ? AND "+ KEY_SWINGSCARDNUMBER + " = ?", new String[] {String.valueOf(hole), String.valueOf(newSwingCount), String.valueOf(scorecardID)});

            }
        }


    }




    /**
     * Empties score steps, swing finishes, summaries and deleted-swing markers, but keeps swings,
     * courses, holes and pending feedback.
     */
    public void clearScorecardData(){
        String deleteScorecardA ="delete from "+ TABLE_SCORECARDA;
        dBWritable.execSQL(deleteScorecardA);


        String deleteSwings ="delete from "+ TABLE_SWINGS_FINISH;
        dBWritable.execSQL(deleteSwings);


        String deleteCourses ="delete from "+ TABLE_SCORECARDSUMMARY;
        dBWritable.execSQL(deleteCourses);

        String deleteDeleteSwings ="delete from "+ TABLE_DELETE_SWINGS;
        dBWritable.execSQL(deleteDeleteSwings);
    }

    public void clearPendingFeedback(){
        String deleteCourses ="delete from "+ TABLE_PENDINGFEEDBACK;
        dBWritable.execSQL(deleteCourses);

    }

    /**
     * Empties every table except the deleteSwings markers, ending with the feedback through
     * clearPendingFeedback.
     */
    public void clearAllData(){
        String deleteScorecardA ="delete from "+ TABLE_SCORECARDA;
        dBWritable.execSQL(deleteScorecardA);


        String deleteSwings ="delete from "+ TABLE_SWINGS;
        dBWritable.execSQL(deleteSwings);

        String deleteSwingsFinish ="delete from "+ TABLE_SWINGS_FINISH;
        dBWritable.execSQL(deleteSwingsFinish);

        String deleteCourses ="delete from "+ TABLE_COURSE_DETAILS;
        dBWritable.execSQL(deleteCourses);

        String deleteCourseHoles ="delete from "+ TABLE_COURSE_DETAILS_HOLES;
        dBWritable.execSQL(deleteCourseHoles);

        String deleteScorecardSummary = "delete from "+ TABLE_SCORECARDSUMMARY;
        dBWritable.execSQL(deleteScorecardSummary);


        clearPendingFeedback();
    }


    /**
     * Hard-deletes every step of the scorecard, duplicates included, after which loadScoreStep
     * returns null for each of its pages.
     */
    public void deleteScoreSteps(String scoreStepID){

        String deleteScorecardA ="delete from "+ TABLE_SCORECARDA+" where "+KEY_SCORECARDNUMBER+" = ?";
        dBWritable.execSQL(deleteScorecardA, new Object[] {String.valueOf(scoreStepID)});
    }

    /**
     * Removes the scorecard's swing-finish rows, so isSwingFinished returns 0 for all its holes
     * afterwards.
     */
    public void deleteSwingFinish(String swingID){

        String deleteSwingsFinish ="delete from "+ TABLE_SWINGS_FINISH+" where "+KEY_SWINGFINISHSCORECARDID+" = ?";
        dBWritable.execSQL(deleteSwingsFinish, new Object[] {String.valueOf(swingID)});

    }

    /**
     * Removes all swings of the scorecard, including those with isDelete set; its deleteSwings
     * markers are left in place.
     */
    public void deleteSwingsForScorecard(String scorecardID){

        String deleteSwings ="delete from "+ TABLE_SWINGS+" where "+KEY_SWINGSCARDNUMBER+" = ?";
        dBWritable.execSQL(deleteSwings, new Object[] {String.valueOf(scorecardID)});

    }

    /**
     * Removes every marker row for the id; markSwingsSynced calls this after flagging the swings.
     */
    public void deleteDeletedSwings(String scorecardID){
        String deleteSwings =
                "delete from "+
                TABLE_DELETE_SWINGS+
                                    " where "+
                                            KEY_DELETESWINGSDELETEID+
                                                        " = ?";


        dBWritable.execSQL(deleteSwings, new Object[] {String.valueOf(scorecardID)});

    }

    /**
     * Hard delete of the summary row, unlike markScorecardDeleted, which only flags it.
     */
    public void deleteScorecardSummary(String scorecardID){

        String deleteScorecardSummary ="delete from "+ TABLE_SCORECARDSUMMARY+" where "+KEY_SCORECARDSUMMARYSCORECARDID+" = ?";
        dBWritable.execSQL(deleteScorecardSummary, new Object[] {String.valueOf(scorecardID)});

    }

    /**
     * Soft delete: returns true when at least one summary row was flagged and false for an unknown
     * id.
     */
    public boolean markScorecardDeleted (String scorecardID){

        ContentValues values = new ContentValues();

        values.put(KEY_SCORECARDSUMMARYDELETE, 1);

        String strFilter = KEY_SCORECARDSUMMARYSCORECARDID + " = ?";
        int updateValue = dBWritable.update(TABLE_SCORECARDSUMMARY, values, strFilter, new String[] { String.valueOf(scorecardID)});
            return updateValue > 0;

    }
    /**
     * Get database size for debugging
     */
    public Long getDatabaseSize(){

        // Size in bytes of the main database file at the path SQLite reports; File.length gives 0
        // if the file does not exist, and side files such as a journal are not counted.
        File f = new File(dBReadable.getPath());
        long dbSize = f.length();


        return dbSize;



    }

}
