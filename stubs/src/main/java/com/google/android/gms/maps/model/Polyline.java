// Stand-in for Google Maps' Polyline (Play services): a line on a stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.List;

public final class Polyline {
	private final GoogleMap map;
	private final PolylineOptions options;

	public Polyline(GoogleMap map, PolylineOptions options) {
		this.map = map;
		this.options = options;
	}

	public void remove() {
		map.getPolylines().remove(this);
	}

	public List<LatLng> getPoints() {
		return options.points;
	}

	public float getWidth() {
		return options.width;
	}

	public int getColor() {
		return options.color;
	}
}
