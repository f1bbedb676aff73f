/*
 * Runs as a started service that asks the platform LocationManager for GPS fixes and publishes
 * them through static fields of ServerApi and one static LocationCallback. onStartCommand calls
 * fetchLocation, which checks the GPS provider, sets ServerApi.isSyncing and registers this
 * service as listener while no fix is held. Fixes then arrive in onLocationChanged, which stores
 * them and notifies the callback. onDestroy calls stopLocationUpdates, which unregisters and
 * clears the shared ServerApi state.
 */
package com.tormezo.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.tormezo.utils.ServerApi;

/**
 * Service that tracks the location of the device using the GPS provider.
 */
public class GPSTracker extends Service implements LocationListener {

    boolean gpsEnabled = false;
    /**
     * Static, so one listener is shared by every instance; when null, fixes are still stored but
     * nobody is told.
     */
    private static LocationCallback callback;

    public static void setCallback(LocationCallback cb) {
        callback = cb;
    }

    public static void clearCallback() {
        callback = null;
    }

    /**
     * Most recent fix; null until the first onLocationChanged, and fetchLocation registers for
     * updates only while it is null.
     */
    Location lastLocation;
    double latitude, longitude;
    protected LocationManager locationManager;

    public GPSTracker() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the service, it is not restarted without a new
        // start request.
        lastLocation = fetchLocation();
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {

    }


    /**
     * Updates are delivered later through onLocationChanged, so the value returned is whatever fix
     * was already held, null on a first start.
     */
    public Location fetchLocation() {
        try {

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            //getting GPS status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (!gpsEnabled) {
                System.out.println("gps is not enabled");
                Toast.makeText(getBaseContext(), "GPS is not Enable. Please enable it", Toast.LENGTH_LONG).show();
            } else {
                if (ServerApi.isSyncing != true) {
                    ServerApi.isSyncing = true;
                }
                if (gpsEnabled)
                {

                    if (lastLocation == null) {
                        // Minimum time 0 ms and minimum distance 1 m, so every fix that moves at
                        // least a metre is reported.
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                0,
                                1,
                                this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();

                            }
                        }
                    }
                }



            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing location permission on requestLocationUpdates, clears
            // the shared fix and still returns lastLocation.
            ServerApi.lastLocation = null;
        }
        return lastLocation;
    }

    /**
     * Stop using GPS listener
     * Calling this method will stop using GPS in your app
     */
    public void stopLocationUpdates() {
        // The null check makes a second call do nothing; locationManager is set once fetchLocation
        // has run, even when GPS was off.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager = null;
            ServerApi.isSyncing = false;
            ServerApi.lastLocation = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;

        latitude = location.getLatitude();
        longitude = location.getLongitude();
        ServerApi.lastLocation = location;

        if (callback != null) {
            callback.onLocationUpdate(true);
        }
    }

    @Override
    public void onDestroy() {
        this.stopLocationUpdates();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Only the shared fix is cleared; this service's lastLocation keeps the old value.
        ServerApi.lastLocation = null;
    }

    @Override
    public void onProviderEnabled(String provider) {


    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


}
