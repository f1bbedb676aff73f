package com.tormezo.model;

/*************************************************************************
 * <B>Description:</B>  Inmutable and Threadsafe object representing a
 *                      position in Latitude, Longitude
 *
 *************************************************************************/

class GeoPosition {

  /**
   * A position which is not a number
   */
  public static final GeoPosition UNKNOWN = new GeoPosition(Double.NaN, Double.NaN, true);


  //-----------------------------------------------------------------------
  // Members
  //-----------------------------------------------------------------------
  private double latitude;
  private double longitude;



  //-----------------------------------------------------------------------
  // Constructors
  //-----------------------------------------------------------------------

  /**
   * Constructs a Position from the specified latitude and longitude in radians
   * @param latitude
   *            Latitude in radians.
   * @param longitude
   *            Longitude in radians.
   */
  public GeoPosition(double latitude, double longitude) {
    // The public path always validates. Only the private path with dummy true can store NaN, and
    // that is how UNKNOWN is built.
    this(latitude, longitude, false);
  }

  /**
   * @param latitude
   * @param longitude
   * @param dummy when true, the finiteness check is skipped
   */
  private GeoPosition(double latitude, double longitude, boolean dummy) {
    // Infinite values are rejected because they would never leave the longitude loop in
    // setCoordinates.
    if (!dummy && (Double.isNaN(latitude) || Double.isInfinite(latitude) || Double.isNaN(longitude) || Double.isInfinite(longitude))) {
      throw new IllegalArgumentException("Components of a Position must be finite");
    }
    setCoordinates(latitude, longitude);
  }



  //-----------------------------------------------------------------------
  // Public
  //-----------------------------------------------------------------------

  /**
   * Factory method to construct a Position from specified latitude and
   * longitude in degrees.
   * @param latitude
   *            The latitude, in degrees.
   * @param longitude
   *            The longitude, in degrees.
   * @return A new Position with the specified coordinates.
   */
  public static GeoPosition fromDegrees(double latitude, double longitude) {
    // This checks the degree input before converting. The constructor then checks the radians
    // again.
    if (Double.isNaN(latitude) || Double.isInfinite(latitude)||
        Double.isNaN(longitude) ||Double.isInfinite(longitude)) {
      throw new IllegalArgumentException("Components of a Position must be finite");
    }
    return new GeoPosition(Math.toRadians(latitude), Math.toRadians(longitude));
  }


  /**
   * Sets this Position to the specified coordinates.
   * @param latitude
   *                Latitude in radians.
   * @param longitude
   *                Longitude in radians.
   */
  private void setCoordinates(double latitude, double longitude) {

    // NaN is stored unchanged; only UNKNOWN reaches here. Clamping and normalising would not apply
    // to it anyway.
    if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
      // just set the values at this time
    } else {

      // Clamp latitude to -PI/2..PI/2:
      if (latitude < -Math.PI / 2) {
        // Latitude is clamped, not wrapped. For example, 2.0 rad becomes PI/2 and -3.0 rad becomes
        // -PI/2.
        latitude =-Math.PI / 2;
      } else if (latitude > Math.PI / 2) {
        latitude = Math.PI / 2;
      }

      // Normalize longitude to -PI..PI:
      while (longitude < 0) {
        longitude += 2 * Math.PI;
      }
      longitude = (longitude + Math.PI) % (2 * Math.PI) - Math.PI;
    }

    // Both fields are written only here, and setCoordinates is called only during construction.
    this.latitude = latitude;
    this.longitude = longitude;
  }


  /**
   * @see #setCoordinates(double, double)
   * @return Latitude of this Position in radians.
   */
  public double getLatitude() {
    return latitude;
  }

  /**
   * @see #setCoordinates(double, double)
   * @return Longitude of this Position in radians.
   */
  public double getLongitude() {
    return longitude;
  }


  /**
   * Get the human readable coordinates as a String
   * @return  human readable coordinates as a String
   */
  public String toCoordinateString() {
    StringBuilder sb = new StringBuilder();
    // Radians are converted back to degrees for display. UNKNOWN passes NaN through.
    sb.append(AngleFormatter.format(Math.toDegrees(latitude),'N','S')).append(' ');
    sb.append(AngleFormatter.format(Math.toDegrees(longitude),'E','W'));
    return sb.toString();
  }


  //-----------------------------------------------------------------------
  // Reflect
  //-----------------------------------------------------------------------
  @Override
  public String toString() {
    return toCoordinateString();
  }




}
