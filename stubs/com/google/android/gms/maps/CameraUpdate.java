// Stand-in for the Google Maps Android API class CameraUpdate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final CameraPosition cameraPosition;
    final LatLngBounds bounds;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
    }

    CameraPosition apply(CameraPosition current) {
        if (cameraPosition != null) {
            return cameraPosition;
        }
        // Only re-centres on the bounds; the real bounds update also changes zoom to fit.
        return new CameraPosition(bounds.getCenter(), current.zoom, current.tilt, current.bearing);
    }
}
