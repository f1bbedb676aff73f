// Stand-in for Google Maps' BitmapDescriptor (Play services): names the image a marker shows.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	private final Object source;

	BitmapDescriptor(Object source) {
		this.source = source;
	}

	/** The resource id (Integer), the Bitmap, or the default marker's hue (Float). */
	public Object getSource() {
		return source;
	}
}
