/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services
 * on a device and a map server and is not served here for the android.support libraries; written
 * from this app's caller. Told when the map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
