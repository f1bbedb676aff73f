package com.tormezo.model;

/**
 * Computes geodesic distances between geographic positions on a reference
 * ellipsoid using Vincenty's inverse formulae.
 */
public class VincentyDistance {
	/**
	 * Angles in radians: HALF_PI and THREE_HALVES_PI are the due-east and due-west azimuths, and
	 * TWO_PI is used to wrap longitudes.
	 */
	private static final double HALF_PI = 1.5707963267948966;
	private static final double THREE_HALVES_PI = 4.71238898038469;
	private static final double TWO_PI = 6.283185307179586;

	/**
	 * Reference ellipsoid.
	 */
	private Ellipsoid ellipsoid = null;

	/**
	 * Default constructor sets {@link Ellipsoid#WGS84} ellipsoid.
	 */
	public VincentyDistance() {
		this(Ellipsoid.WGS84);
	}

	/**
	 * Initializer specifies which ellipsoid to use.
	 * 
	 * @param ellipsoid Reference ellipsoid.
	 */
	public VincentyDistance(Ellipsoid ellipsoid) {
		this.ellipsoid = ellipsoid;
	}

	/**
	 * Utility method to calculate the distance between two positions given in
	 * degrees.
	 * 
	 * @param latitude1 Latitude of the source position
	 * @param longitude1 Longitude of the source position
	 * @param latitude2 Latitude of the destination position
	 * @param longitude2 Longitude of the destination position
	 * @return The distance between the two positions, in kilometers
	 */
	public static double distanceKm(double latitude1, double longitude1,
			double latitude2, double longitude2) {
		// Builds a new WGS84 calculator on every call, and the inputs are in degrees.
		Distance distance = new VincentyDistance().distance(GeoPosition.fromDegrees(latitude1, longitude1),
				GeoPosition.fromDegrees(latitude2, longitude2));

		// The distance value is in meters, so 1500 m becomes 1.5 km.
		return distance.getValue() / 1000.0;
	}

	/**
	 * Arc length along a meridian, used when both positions share the same
	 * longitude.
	 * 
	 * @param a Semimajor axis
	 * @param f Flattening
	 * @param e2 Squared eccentricity
	 * @param latitude1 Source latitude in radians
	 * @param latitude2 Destination latitude in radians
	 * @return The distance, forward azimuth angle and reverse azimuth angle.
	 */
	private static double[] equatorialArc(double a, double f, double e2,
			double latitude1, double latitude2) {
		// the periodic terms are skipped when going from the equator to a pole
		boolean equatorToPole = Math.abs(latitude1) < 5e-15
				&& Math.abs(Math.abs(latitude2) - HALF_PI) < 5e-15;

		// These are powers of the squared eccentricity for the meridian-arc series. The sum is
		// scaled by (1 - e2) * a, so the result is in the units of a.
		final double e4 = e2 * e2;
		final double e6 = e4 * e2;
		final double e8 = e6 * e2;
		final double c1 = 0.75 * e2;
		final double c2 = e4 * 0.234375;
		final double c3 = e6 * 0.068359375;
		final double c4 = e8 * 0.01922607421875;
		final double c5 = e8 * e2 * 0.00528717041015625;

		// From the equator to a pole, every sin(2n * latitude) term is sin(0) or sin(n * pi),
		// which is zero. Skipping them avoids rounding residue.
		double arc = ((!equatorToPole
				? (4.0 * c2 + c1 + 15.0 * c3 + 56.0 * c4 + 210.0 * c5) * -(Math.sin(2.0 * latitude2) - Math.sin(2.0 * latitude1))
				/ 2.0 + (c2 + 6.0 * c3 + 28.0 * c4 + 120.0 * c5) * (Math.sin(4.0 * latitude2) - Math.sin(4.0 * latitude1)) / 4.0
				- (Math.sin(6.0 * latitude2) - Math.sin(6.0 * latitude1)) * (c3 + 8.0 * c4 + 45.0 * c5) / 6.0
				+ (Math.sin(8.0 * latitude2) - Math.sin(8.0 * latitude1)) * (c4 + 10.0 * c5) / 8.0
				- (Math.sin(10.0 * latitude2) - Math.sin(10.0 * latitude1)) * c5 / 10.0 : 0.0)
				+ (latitude2 - latitude1) * (1.0 + c1 + 3.0 * c2 + 10.0 * c3 + 35.0 * c4 + 126.0 * c5)) * ((1.0 - e2) * a);

		double[] result = new double[3];
		// The arc is negative when heading south, so only its magnitude is returned.
		result[0] = Math.abs(arc);
		// Northward means forward azimuth 0 and reverse pi. Equal latitudes (the same point) take
		// the southward branch with distance 0.
		if (latitude2 > latitude1) {
			result[1] = 0.0;
			result[2] = Math.PI;
		} else {
			result[1] = Math.PI;
			result[2] = 0.0;
		}
		return result;
	}

	/**
	 * Solves the geodetic inverse problem for a pair of positions with
	 * Vincenty's formulae. Angles are in radians.
	 * 
	 * @param a Semimajor axis of the ellipsoid
	 * @param f Flattening of the ellipsoid
	 * @param latitude1 Source latitude
	 * @param longitude1 Source longitude
	 * @param latitude2 Destination latitude
	 * @param longitude2 Destination longitude
	 * @return The distance, forward azimuth angle and reverse azimuth angle.
	 */
	private static double[] inverse(double a, double f,
			double latitude1, double longitude1, double latitude2,
			double longitude2) {
		double e2 = f * (2.0 - f);
		// Shifts negative longitudes into [0, 2pi) so both are measured the same way. For example,
		// -0.1 becomes 6.183.
		if (longitude1 < 0.0) {
			longitude1 += TWO_PI;
		}
		if (longitude2 < 0.0) {
			longitude2 += TWO_PI;
		}
		double lambda2 = longitude2 - longitude1;
		double[] result;

		// same longitude: measure along the meridian
		if (Math.abs(lambda2) < 5e-14) {
			result = equatorialArc(a, f, e2, latitude1, latitude2);
		} else {
			// Wraps the difference into (-pi, pi). For example, 4.0 becomes -2.283.
			if (lambda2 >= Math.PI && lambda2 < TWO_PI) {
				lambda2 -= TWO_PI;
			}
			if (lambda2 <= -Math.PI && lambda2 > -TWO_PI) {
				lambda2 += TWO_PI;
			}
			double absLambda = Math.abs(lambda2);

			// nearly antipodal points close to the equator use the antipodal solution
			if (!((absLambda > Math.PI ? TWO_PI - absLambda : absLambda) >= Math.PI * (1.0 - f))
					|| !(Math.abs(latitude1) < 0.007) || !(Math.abs(latitude2) < 0.007)) {
				double oneMinusF = 1.0 - f;
				double b = a * oneMinusF;
				double ePrime2 = e2 / (1.0 - e2);
				double f2 = f * f;
				double f3 = f * f2;
				double f4 = f * f3;
				// The iteration starts from the unwrapped difference, which can be up to 2pi in
				// size. Only the azimuth step below wraps it.
				double deltaLongitude = longitude2 - longitude1;
				// Reduced latitude: tanU = (1 - f) * tan(latitude).
				double tanU1 = Math.sin(latitude1) * oneMinusF / Math.cos(latitude1);
				double tanU2 = oneMinusF * Math.sin(latitude2) / Math.cos(latitude2);
				double u1 = Math.atan(tanU1);
				double u2 = Math.atan(tanU2);
				double sinU1 = Math.sin(u1);
				double cosU1 = Math.cos(u1);
				double sinU2 = Math.sin(u2);
				double cosU2 = Math.cos(u2);

				double sin3Sigma = 0.0;
				double sin2Sigma = 0.0;
				double cos6SigmaM = 0.0;
				double cos4SigmaM = 0.0;
				double cos2SigmaM = 0.0;
				double cosSqAlpha = 0.0;
				double sinSigma = 0.0;
				double sigma = 0.0;
				double sinAlpha = 0.0;
				double sinLambda = 0.0;
				double cosLambda = 0.0;
				double lambda = deltaLongitude;
				// Runs at most 8 rounds and stops early once lambda moves by less than 5e-14. If
				// it has not settled by then, the last iterate is used as is.
				for (int iterations = 0; iterations < 8; iterations++) {
					cosLambda = Math.cos(lambda);
					sinLambda = Math.sin(lambda);
					double cosSigma = cosU1 * cosU2 * cosLambda + sinU1 * sinU2;
					double temp1 = sinLambda * cosU2;
					double temp2 = sinU2 * cosU1 - sinU1 * cosU2 * cosLambda;
					sinSigma = Math.sqrt(temp1 * temp1 + temp2 * temp2);
					sigma = Math.atan2(sinSigma, cosSigma);
					sinAlpha = cosU1 * cosU2 * sinLambda / sinSigma;
					cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
					double cosSqAlpha2 = cosSqAlpha * cosSqAlpha;
					double cosSqAlpha3 = cosSqAlpha * cosSqAlpha2;
					double a1 = f - (1.0 + f + f2) * f2 * cosSqAlpha / 4.0
							+ 3.0 * f3 * (1.0 + 9.0 * f / 4.0) * cosSqAlpha2 / 16.0 - 25.0 * f4 * cosSqAlpha3 / 128.0;
					double a2 = (1.0 + f + f2) * f2 * cosSqAlpha / 4.0 - (1.0 + 9.0 * f / 4.0) * f3 * cosSqAlpha2 / 4.0
							+ 75.0 * f4 * cosSqAlpha3 / 256.0;
					double a3 = cosSqAlpha2 * ((1.0 + 9.0 * f / 4.0) * f3) / 32.0 - 15.0 * f4 * cosSqAlpha3 / 256.0;
					double a4 = 5.0 * f4 * cosSqAlpha3 / 768.0;

					double cos2SigmaMCorrection = 0.0;
					// cos^2(alpha) is near zero for lines along the equator. The correction then
					// stays 0 so there is no division by zero.
					if (cosSqAlpha > 5e-15) {
						cos2SigmaMCorrection = -2.0 * sinU1 * sinU2 / cosSqAlpha;
					}
					cos2SigmaM = cosSigma + cos2SigmaMCorrection;
					// Multiple-angle identities: cos(4 sigmaM) = 2c^2 - 1, cos(6 sigmaM) = 4c^3 -
					// 3c, sin(2 sigma) = 2 sin cos, and sin(3 sigma) = 3s - 4s^3.
					cos4SigmaM = 2.0 * cos2SigmaM * cos2SigmaM - 1.0;
					cos6SigmaM = cos2SigmaM * (4.0 * cos2SigmaM * cos2SigmaM - 3.0);
					sin2Sigma = cosSigma * (2.0 * sinSigma);
					sin3Sigma = (3.0 - 4.0 * sinSigma * sinSigma) * sinSigma;

					double lambdaCorrection = (a1 * sigma + a2 * sinSigma * cos2SigmaM + a3 * sin2Sigma * cos4SigmaM
							+ a4 * sin3Sigma * cos6SigmaM) * sinAlpha;
					double change = Math.abs(deltaLongitude + lambdaCorrection - lambda);
					lambda = deltaLongitude + lambdaCorrection;
					if (change < 5e-14) {
						break;
					}
				}

				// k = cos^2(alpha) * e'^2. The series in k is scaled by the semiminor axis b.
				double k = cosSqAlpha * ePrime2;
				double distance = b * (sin3Sigma * ((k * 5.0 / 6144.0 + -0.0006510416666666666) * (k * k * k)) * cos6SigmaM
						+ (sin2Sigma * (k * k * (-0.0078125 + (0.005859375 - 35.0 * k / 8192.0) * k)) * cos4SigmaM + (cos2SigmaM
						* (sinSigma * ((-0.25 + (0.0625 + (-0.029296875 + 35.0 * k / 2048.0) * k) * k) * k))
						+ sigma * (1.0 + (0.25 + (-0.046875 + (0.01953125 - 175.0 * k / 16384.0) * k) * k) * k))));

				double azimuth1;
				double azimuth2;
				// Below 5e-05 the points coincide and there is no direction, so both azimuths are
				// 0.
				if (distance < 5e-05) {
					azimuth1 = 0.0;
					azimuth2 = 0.0;
				} else {
					// keep the longitude difference within 180 degrees
					if (deltaLongitude > Math.PI) {
						deltaLongitude -= TWO_PI;
					} else if (deltaLongitude < -Math.PI) {
						deltaLongitude = TWO_PI + deltaLongitude;
					}
					// These defaults apply when both reduced latitudes are on the equator: due
					// east gives a reverse of due west, and vice versa.
					azimuth1 = deltaLongitude < 0.0 ? THREE_HALVES_PI : HALF_PI;
					azimuth2 = deltaLongitude < 0.0 ? HALF_PI : THREE_HALVES_PI;
					if (!(Math.abs(sinU1) < 5e-15) || !(Math.abs(sinU2) < 5e-15)) {
						double tanReverse = sinLambda * cosU1 / (sinU1 * cosU2 - cosLambda * sinU2 * cosU1);
						double forward = sinAlpha / cosU1;
						double reverse = -sinAlpha / cosU2;
						azimuth1 = Math.atan2(forward, forward / (sinLambda * cosU2 / (sinU2 * cosU1 - cosLambda * sinU1 * cosU2)));
						azimuth2 = Math.PI - Math.atan2(reverse, reverse / tanReverse);
					}
				}
				// Result layout is { distance, forward azimuth, reverse azimuth }.
				return new double[] { distance, azimuth1, azimuth2 };
			}
			// Reached only for nearly antipodal points close to the equator.
			result = antipodalArc(a, f, e2, lambda2);
		}
		return result;
	}

	/**
	 * Distance between two nearly antipodal positions close to the equator,
	 * where the general Vincenty iteration does not converge.
	 * 
	 * @param a Semimajor axis
	 * @param f Flattening
	 * @param e2 Squared eccentricity
	 * @param deltaLambda Longitude difference in radians
	 * @return The distance, forward azimuth angle and reverse azimuth angle.
	 */
	private static double[] antipodalArc(double a, double f, double e2,
			double deltaLambda) {
		double absDeltaLambda = Math.abs(deltaLambda);
		// In the antipodal region |deltaLambda| >= pi * (1 - f), so eps falls in [0, 1] and asin
		// is defined.
		double eps = (Math.PI - absDeltaLambda) / (Math.PI * f);
		double alpha = Math.asin(eps);
		final double a1 = -0.25 * f * (1.0 + f + f * f);
		final double a2 = 0.1875 * f * f * (1.0 + 2.25 * f);
		final double a3 = -0.1953125 * f * f * f;
		double nextAlpha = 0.0;
		double sa = 0.0;

		// Fixed-point iteration for the azimuth, at most 7 rounds, stopping at a change under
		// 5e-14.
		for (int alphaIterations = 0; alphaIterations < 7; alphaIterations++) {
			double cosAlpha = Math.cos(alpha);
			double csa = cosAlpha * cosAlpha;
			sa = a1 * csa + 1.0 + a2 * csa * csa + csa * (a3 * csa * csa);
			nextAlpha = Math.asin(eps / sa);
			if (Math.abs(nextAlpha - alpha) < 5e-14) {
				break;
			}
			alpha = nextAlpha;
		}

		// For westward differences the azimuth is reflected to 2pi - alpha.
		if (deltaLambda < 0.0) {
			nextAlpha = TWO_PI - nextAlpha;
		}
		double deltaLambdaPrime = TWO_PI - nextAlpha;

		double ePrime2 = e2 / (1.0 - e2);
		double cosAzimuth = Math.cos(nextAlpha);
		double k = ePrime2 * cosAzimuth * cosAzimuth;
		double kSqr = k * k;
		double kCube = kSqr * k;
		return new double[] { a * absDeltaLambda - (1.0 - sa * (Math.abs(Math.sin(nextAlpha)) * f)
				- (k * 0.25 + 1.0 + kSqr * -0.046875 + kCube * 0.01953125 + kCube * k * -0.01068115234375) * (1.0 - f))
				* (Math.PI * a), nextAlpha, deltaLambdaPrime };
	}

	/**
	 * Get the reference ellipsoid for this calculator.
	 * 
	 * @return ellipsoid.
	 */
	Ellipsoid getEllipsoid() {
		return ellipsoid;
	}

	/**
	 * Compute the distance between two geo positions.
	 * 
	 * @param geo1 Source geo location
	 * @param geo2 Destination geo location
	 * @return Distance between geo positions in meters
	 */
	public Distance distance(GeoPosition geo1, GeoPosition geo2) {
		// inverse expects radians. Only result[0] is kept, and the azimuths are dropped.
		Ellipsoid ellipsoid = getEllipsoid();
		double result[] =
				inverse(ellipsoid.semiMajorAxis, ellipsoid.flattening, geo1.getLatitude(),
						geo1.getLongitude(), geo2.getLatitude(), geo2.getLongitude());
		return new Distance(result[0]);
	}
}
