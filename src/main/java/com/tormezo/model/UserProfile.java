/*
 * Holds a user's profile: identity, contact details, location, golf statistics, images and a list
 * of badge codes, built either empty or from a server JSON object. The JSON constructor requires a
 * few keys and treats the rest as optional, turning a missing or JSON-null optional value into an
 * empty string, except firstName, which becomes null. A required key that is absent stops parsing
 * at that point, and the catch leaves every later field at its default.
 */
package com.tormezo.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class encapsulating information about a user's profile.
 */
public class UserProfile {

    private String firstName;
    private String lastName;
    private String email;
    private String alias;
    /**
     * Created in both constructors and never reassigned, so it is never null after construction;
     * it may be empty.
     */
    private LinkedList<Integer> badgeCodes;
    private String encryptedId;
    private String about;
    private String city;
    private String province;
    private String country;
    private String occupation;
    private String phoneNumber;
    private String credit;
    private String scorecards;
    private String sex;
    private String imagePath;
    private String school;
    private String userImage;
    private String avatarImage;
    private String avatarPath;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * Empty string, not null, when the JSON had no handicap; null on a profile built with the
     * no-arg constructor.
     */
    public String getHandicap() {
        return handicap;
    }

    public void setGolfAverage(String golfAverage) {
        this.golfAverage = golfAverage;
    }

    private String handicap;
    private String golfAverage;
    private String equipmentText;
    private String regionName;

    /**
     * Unlike the JSON constructor, every string field stays null here, not empty.
     */
    public UserProfile() {
        badgeCodes = new LinkedList<Integer>();
    }

    public UserProfile(JSONObject json) {
        badgeCodes = new LinkedList<Integer>();
        try {
            // encryptedId, email and alias are required: if any is missing, nothing after it is
            // read.
            encryptedId = json.getString("encryptedId");
            email = json.getString("email");
            alias = json.getString("alias");
            if(json.isNull("firstName") == false) {
                firstName = json.getString("firstName");
            } else {
                // firstName alone falls back to null; other optional strings fall back to an empty
                // string, so callers must null-check it.
                firstName = null;
            }
            if(json.isNull("lastName") == false) {
                lastName = json.getString("lastName");
            } else {
                lastName = "";
            }
            if(json.isNull("about") == false) {
                about = json.getString("about");
            } else {
                about = "";
            }

            if(json.isNull("city") == false) {
                city = json.getString("city");
            } else {
                city = "";
            }

            if(json.isNull("province") == false) {
                province = json.getString("province");
            } else {
                province = "";
            }

            if(json.isNull("country") == false) {
                country = json.getString("country");
            } else {
                country = "";
            }

            if(json.isNull("school") == false) {
                school = json.getString("school");
            } else {
                school = "";
            }

            if(json.isNull("occupation") == false) {
                occupation = json.getString("occupation");
            } else {
                occupation = "";
            }

            if(json.isNull("sex") == false) {
                sex = json.getString("sex");
            } else {
                sex = "";
            }

            if(json.isNull("golfAverage") == false) {
                golfAverage = json.getString("golfAverage");
            } else {
                golfAverage = "";
            }

            if(json.isNull("equipmentText") == false) {
                equipmentText = json.getString("equipmentText");
            } else {
                equipmentText = "";
            }

            if(json.isNull("phoneNumber") == false) {
                phoneNumber = json.getString("phoneNumber");
            } else {
                phoneNumber = "";
            }

            if(json.isNull("credit") == false) {
                credit = json.getString("credit");
            } else {
                credit = "";
            }

            if(json.isNull("scorecards") == false) {
                scorecards = json.getString("scorecards");
            } else {
                scorecards = "";
            }

            // The server key here is userimage, all lowercase.
            if(json.isNull("userimage") == false) {
                userImage = json.getString("userimage");
            } else {
                userImage = "";
            }

            if(json.isNull("handicap") == false) {
                handicap = json.getString("handicap");
            } else {
                handicap = "";
            }

            if(json.isNull("regionName") == false) {
                regionName = json.getString("regionName");
            } else {
                regionName = "";
            }
            // Read without an isNull check, so a missing avatarPath aborts parsing: imagePath and
            // avatarImage then stay null instead of empty, and badgeCodes stays empty.
            avatarPath = json.getString("avatarPath");
            if(json.isNull("imagePath") == false) {
                imagePath = json.getString("imagePath");
            } else {
                imagePath = "";
            }
            if(json.isNull("avatarImage") == false) {
                avatarImage = json.getString("avatarImage");
            } else {
                avatarImage = "";
            }
            // badgeCode is required; codes are appended in array order, e.g. [3, 7] gives 3 then
            // 7. An element getInt cannot convert stops the loop, keeping the codes added before
            // it.
            JSONArray badgeArray = json.getJSONArray("badgeCode");

            for (int n = 0; n < badgeArray.length(); n++) {
                badgeCodes.add(badgeArray.getInt(n));
            }
        } catch (JSONException jE) {
            // The exception is only printed, so the profile is still built with whatever was read
            // before the failure.
            jE.printStackTrace();
        }
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public void setAlias(String s) {
        this.alias = s;
    }

    /**
     * Returns the internal list itself, so changes by the caller alter this profile.
     */
    public LinkedList<Integer> getBadgeCodes() {
        return badgeCodes;

    }

    public void setFirstName(String s) {
        this.firstName = s;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setLastName(String s) {
        this.lastName = s;
    }

    public String getGolfAverage() {
        return golfAverage;
    }

    public void setAbout(String s) {
        this.about = s;
    }

    public String getEmail() {
        return email;
    }

    public void setCity(String s) {
        this.city = s;
    }

    public String getAlias() {
        return alias;
    }

    public void setProvince(String s) {
        this.province = s;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setCountry(String s) {
        this.country = s;
    }

    public String getLastName() {
        return lastName;

    }

    public void setOccupation(String s) {
        this.occupation = s;
    }

    public String getAbout() {
        return about;
    }

    public void setPhoneNumber(String s) {
        this.phoneNumber = s;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCredit() {
        return credit;
    }

    public String getScorecards() {
        return scorecards;
    }
}
