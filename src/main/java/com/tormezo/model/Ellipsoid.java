package com.tormezo.model;

/**
 * A reference ellipsoid for VincentyDistance: its semi-major axis in metres and its flattening.
 */
final class Ellipsoid
{
	/** The WGS84 ellipsoid that GPS positions refer to. */
	public static final Ellipsoid WGS84 = new Ellipsoid(6378137.0, 1 / 298.257223563);

	public final double semiMajorAxis;
	public final double flattening;

	Ellipsoid(double semiMajorAxis, double flattening)
	{
		this.semiMajorAxis = semiMajorAxis;
		this.flattening = flattening;
	}
}
