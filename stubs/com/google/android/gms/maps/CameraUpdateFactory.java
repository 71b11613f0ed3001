/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services
 * on a device and a map server and is not served here for the android.support libraries; written
 * from this app's caller. Makes the camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves the camera to the point and keeps its zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
