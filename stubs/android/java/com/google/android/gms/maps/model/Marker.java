// Stand-in for Google Maps' marker: a point kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> lista;
    private final LatLng position;

    /** Made by GoogleMap.addMarker, which passes its list of markers. */
    public Marker(List<Marker> lista, MarkerOptions options) {
        this.lista = lista;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        lista.remove(this);
    }
}
