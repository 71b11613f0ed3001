/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services
 * on a device and a map server and is not served here for the android.support libraries; written
 * from this app's caller. A move of the camera: a new target, and a new zoom where one is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
