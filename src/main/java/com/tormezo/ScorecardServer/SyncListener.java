/*
 * Callback for the end of a sync run. The status is true only when all four sync flags were set.
 */
package com.tormezo.ScorecardServer;

public abstract interface SyncListener {
    public abstract void onSyncComplete(boolean status);
}
