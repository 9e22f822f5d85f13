/*
 * Gets one location fix for the calling activity, handling the fine-location permission and the
 * device location setting along the way. The constructor checks the permission and either starts
 * gpsStatusCheck or requests it. The flow goes on only when the activity passes its permission
 * result to onRequestPermissionsResult. gpsStatusCheck asks Play services to enable location when
 * GPS is off, then registers the shared listener, which unregisters itself on its first non-null
 * location and passes that location to the LocationResponse set through getLocationData. The
 * context is cast to Activity for the permission and settings dialogs, so it must be one.
 */
package com.app.hphds.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationUtil {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int TIME_UPDATES = 2000;
    private static final int DISTANCE_UPDATES = 1;
    Context context;
    private GoogleApiClient googleApiClient;
    private LocationResponse locationResponse;
    private LocationRequest mLocationRequest;
    LocationManager mlocManager;
    /**
     * These start at 0.0 and change only through the setters; fixes are delivered through
     * LocationResponse, not stored here.
     */
    private double latitude=0.0, longitude=0.0;

    // listener for changes in location
    private final LocationListener listener= new LocationListener() {
        // On change in location

        public void onLocationChanged(Location location) {
            // Null fixes are ignored. The listener is removed before the callback runs, so each
            // registration delivers at most one fix.
            if (location!=null) {
                if(mlocManager!=null)
                    mlocManager.removeUpdates(listener);
                // locationResponse is called without a null check, so getLocationData must be
                // called before the first fix arrives.
                locationResponse.onResponse(location);

            }
        }

        // on user disable gps
        public void onProviderDisabled(String provider) {
            Toast.makeText(context,"Gps is turned off!! ",Toast.LENGTH_SHORT).show();
        }

        // on user enable gps
        // try to get location
        public void onProviderEnabled(String provider) {
            Toast.makeText(context,"Gps is turned on!! ",Toast.LENGTH_SHORT).show();
            // The old registration is dropped before gpsStatusCheck registers again, so the
            // listener is not registered twice and the provider choice is recomputed.
            if(mlocManager!=null)
                mlocManager.removeUpdates(listener);
            gpsStatusCheck();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
    public LocationUtil(Context context){
        this.context=context;
        if(mlocManager!=null)
            mlocManager.removeUpdates(listener);
        if (checkPermission()) {
           gpsStatusCheck();
        } else {
            requestPermission();
        }
    }
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }else {
            return false;

        }
    }

    private void requestPermission() {
        // Both branches request the permission; the rationale branch only shows an explanatory
        // toast first.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.ACCESS_FINE_LOCATION)) {

            Toast.makeText(context, "This app relies on location data for it's main functionality. Please enable GPS data to access all features.", Toast.LENGTH_LONG).show();
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array, as when the request is interrupted, falls through to the
                // not-granted toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (checkPermission()) {
                       gpsStatusCheck();
                    }else {
                        requestPermission();

                    }
                } else {
                    Toast.makeText(context, "Permission Not Granted.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }



    public void gpsStatusCheck() {
        mlocManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = mlocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // When GPS is off, the settings dialog is triggered, but the registration below still
        // happens right away.
        if (!isGPSEnabled) {
            enbleGPS();
        }
        // The network provider is used whenever it is enabled, even if GPS is on; otherwise GPS is
        // used. Updates come every 3000 ms or 10 m. For example, with network on and GPS off, this
        // uses NETWORK_PROVIDER and the settings dialog also appears.
        mlocManager.requestLocationUpdates(isNetworkEnabled ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER, 3000, 10, listener);

    }
    void enbleGPS(){
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        final GoogleApiClient apiClient = googleApiClient;
        googleApiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        // These values only state which settings the check requires; this client requests no
        // updates itself.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow(true) marks location as required, which changes how the settings dialog is
        // presented.
        builder.setAlwaysShow(true);
        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                final Status status = result.getStatus();
                // The client serves only this one settings check, so it is disconnected as soon as
                // the result arrives.
                apiClient.disconnect();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        ContextCompat.checkSelfPermission( context,Manifest.permission.ACCESS_FINE_LOCATION);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {
                            // Show the dialog by calling startResolutionForResult()
                            status.startResolutionForResult((Activity) context, 1000);
                        } catch (IntentSender.SendIntentException e) {
                            //PendingIntent unable to execute request.
                        }
                        break;
                }
            }
        });
    }
     public void getLocationData(LocationResponse loc){
         locationResponse = loc;
     }
    /**
     * Single-method callback through which the listener delivers the one fix.
     */
    public static interface LocationResponse{
         public abstract void onResponse(Location loc);
     }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
           this.longitude=longitude;
    }

    public double getLatitude() {
   return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude=latitude;
    }
}
