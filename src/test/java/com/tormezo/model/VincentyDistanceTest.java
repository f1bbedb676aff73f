package com.tormezo.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VincentyDistanceTest {

	private static double degrees(double d, double m, double s) {
		return Math.signum(d) * (Math.abs(d) + m / 60 + s / 3600);
	}

	/** Vincenty's own worked example: Flinders Peak to Buninyong is 54 972.271 m on WGS84. */
	@Test
	public void distanceKmMatchesTheKnownGeodesic() {
		double km = VincentyDistance.distanceKm(degrees(-37, 57, 3.72030), degrees(144, 25, 29.52440),
				degrees(-37, 39, 10.15610), degrees(143, 55, 35.38390));
		assertEquals(54.972271, km, 0.000001);
	}

	/** Along one meridian the meridian-arc branch is taken: one degree of latitude at the equator. */
	@Test
	public void distanceKmAlongAMeridian() {
		assertEquals(110.574, VincentyDistance.distanceKm(0, 10, 1, 10), 0.001);
	}
}
