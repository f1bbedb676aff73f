/*
 * Wraps one club gallery entry taken from a JSON object. The constructor reads nine required keys
 * in order, and getters expose the gallery image, the gallery id, the club id and the image path.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubGallery {
    
    private String clubId;
    private String imagePath;
    private String galleryName;
    private String description;
    private int itemCount;
    private String galleryImage;
    private String galleryId;
    private String error;
    private String misc;
    /**
     * @return the galleryImage
     */
    public String getGalleryImage() {
        return galleryImage;
    }
    /**
     * @return the galleryId
     */
    public String getGalleryId() {
        return galleryId;
    }
    /**
     * @return the clubId
     */
    public String getClubId() {
        return clubId;
    }
    /**
     * @return the imagePath
     */
    public String getImagePath() {
        return imagePath;
    }
    
    /**
     * Any missing or mistyped key is caught here, so later fields stay null or 0 and the object is
     * still created.
     */
    public ClubGallery(JSONObject json) {
        try {
        this.clubId = json.getString("encryptedClubId");
        this.imagePath = json.getString("imagePath");
        this.galleryName = json.getString("name");
        this.description = json.getString("description");
        this.itemCount = json.getInt("itemCount");
        this.galleryImage = json.getString("galleryImage");
        this.galleryId = json.getString("encryptedId");
        // getString makes "error" and "misc" required. If either is absent, parsing stops there
        // and the remaining fields stay null.
        this.error = json.getString("error");
        this.misc = json.getString("misc");
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
