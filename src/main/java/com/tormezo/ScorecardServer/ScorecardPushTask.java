/*
 * Sends one feedback message to the server in the background and, if the send succeeds, clears the
 * pending feedback on the main thread. execute must be given at least two strings, which become
 * the two arguments of the send call.
 */
package com.tormezo.ScorecardServer;

import android.content.Context;
import android.os.AsyncTask;

import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ServerApi;

public class ScorecardPushTask extends AsyncTask {
    private Context context;

    public ScorecardPushTask(Context context) {
        this.context = context;
    }

    protected Boolean sendRecord(String... records) {
        Boolean isSent =ServerApi.sendFeedback(records[0], records[1], this.context);

        return isSent;

    }

    protected void onRecordSent(Boolean status) {
        // Nothing is cleared when the send fails, so the feedback stays pending for the next sync
        // run.
        if (status) {
            ScorecardDatabase.getInstance(this.context).clearPendingFeedback();
        }
    }

    @Override
    protected Object doInBackground(Object... recordList) {
        // Copies the Object varargs into a String array. An element that is not a String throws
        // ArrayStoreException.
        Object obj = sendRecord(java.util.Arrays.copyOf(recordList, recordList.length, String[].class));
        return obj;
    }

    @Override
    protected void onPostExecute(Object recordStatus) {
        onRecordSent((Boolean) recordStatus);
    }
}
