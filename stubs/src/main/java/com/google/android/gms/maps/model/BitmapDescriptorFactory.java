// Stand-in for Google Maps' BitmapDescriptorFactory (Play services).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Wraps the raw argument; Google's factory needs Maps initialized first.
 */
public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor(image);
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor(hue);
	}
}
