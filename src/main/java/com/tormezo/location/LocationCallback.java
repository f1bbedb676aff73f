/*
 * Listener that GPSTracker calls after each fix it receives, passing true.
 */
package com.tormezo.location;

public interface LocationCallback {
    public abstract void onLocationUpdate(boolean hasLocation);
}
