/*
 * Uploads a course's hole scores as a side effect of construction, on the calling thread. The
 * call's result is not kept.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;

import com.tormezo.utils.ServerApi;

import org.json.JSONArray;

public class ScorecardPusher {
    public ScorecardPusher(String encScrcrdId, JSONArray holeScore, Context context) {
        ServerApi.saveCourseHoles(encScrcrdId, holeScore,context);
    }
}
