// Stand-in for Google Maps' marker options: the new marker's position (icon and flat are accepted, nothing is drawn).
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng latlng) {
        position = latlng;
        return this;
    }

    /** The renderer draws nothing, so the icon is not kept. */
    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        return this;
    }
}
