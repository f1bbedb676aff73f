/*
 * Holds one recorded golf shot: scorecard id, hole, position, club code, drop flag and time,
 * filled either through setters or from a server JSON object. The JSON constructor reads keys in a
 * fixed order and swallows JSONException, so bad input gives a partly filled shot instead of an
 * exception. encryptedShotId, error and misc are written only by that constructor and have no
 * accessors.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ScorecardShot {

    private String encryptedShotId;
    private String encryptedScorecardId;
    private int shotNumber;
    private int strokeCount;
    private int index;
    private int hole;
    private double latitude;
    private double longitude;
    private int clubType;
    private int swingCount;
    private String epochTime;
    /**
     * 1 for a dropped ball and 0 otherwise; setDropped stores any int as given.
     */
    private int dropped;
    private String error;
    private String misc;

    /**
     * Numbers start at 0 and strings at null until the setters run.
     */
    public ScorecardShot() {

    }

    /**
     * shotNumber, strokeCount and swingCount are not in the JSON and stay 0. A missing key other
     * than error or misc stops
     * parsing and leaves later fields unset. For example, without "index", encryptedShotId, error,
     * misc and epochTime stay null.
     */
    public ScorecardShot(JSONObject object) {
        try {
            this.encryptedScorecardId = object.getString("encryptedScorecardId");

            this.hole = object.getInt("hole");
            this.latitude = object.getDouble("latitude");
            this.longitude = object.getDouble("longitude");
            // A JSON true becomes dropped = 1, false becomes 0.
            if (object.getBoolean("dropFlag")) {
                this.dropped = 1;
            } else { this.dropped = 0; }
            this.clubType = object.getInt("golfClubTypeCode");
            this.index = object.getInt("index");
            this.encryptedShotId = object.getString("encryptedId");

            // isNull is true both for a missing key and for JSON null, so these two fields never
            // abort parsing.
            this.error = object.isNull("error") ? null : object.getString("error");
            this.misc = object.isNull("misc") ? null : object.getString("misc");

            this.epochTime = object.getString("epochTime");



        }catch (JSONException jE) {
            // Fields read before the failing key keep their values; the shot is still constructed.
            jE.printStackTrace();
        }
    }

    public String getEncryptedScorecardId() {
        return this.encryptedScorecardId;
    }

    public void setLatitude(double lat) {
        this.latitude = lat;
    }

    public void setHole(int h) {
        this.hole = h;
    }

    public void setEncryptedScorecardId(String s) {
        this.encryptedScorecardId = s;
    }

    public int getHole() {
        return this.hole;
    }

    public void setLongitude(double lon) {
        this.longitude = lon;
    }

    public void setDropped(int drop) {
        this.dropped = drop;
    }

    public void setEpochTime(String time) {
        this.epochTime = time;
    }

    public int getDropped() {
        return this.dropped;
    }

    public void setClubType(int clubType) {
        this.clubType = clubType;
    }
    public int getClubType() {
        return this.clubType;
    }

    public void setShotNumber(int s) {
        this.shotNumber = s;
    }


    /**
     * Set only by the JSON constructor; shots built with setters report 0.
     */
    public int getIndex(){

        return this.index;
    }

    public void setStrokeCount(int strokes) {
        this.strokeCount = strokes;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setSwingCount(int s) {
        this.swingCount = s;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getShotNumber() {
        return this.shotNumber;
    }

    public int getStrokeCount() {
        return this.strokeCount;
    }

    public String getEpochTime() {
        return this.epochTime;
    }

    public int getSwingCount() {
        return this.swingCount;
    }
}
