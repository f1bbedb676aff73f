/*
 * Wraps a distance in meters and formats it as nautical miles with at most one fraction digit,
 * using one static NumberFormat set up in the static block.
 */
package com.tormezo.model;

import java.text.NumberFormat;

final class Distance
{
	public static final Distance ZERO = new Distance(0.0);

	private static NumberFormat numberFormat = null;	

	private double value;						
	
	static
	{
		numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(0);
		numberFormat.setMaximumFractionDigits(1);
	}

	public Distance(double value)
	{
		this.value = value;
	}
	
	public static final String formatNauticalMiles(double meters)
	{
		numberFormat.setMaximumFractionDigits(1);
		
		// meters per nautical mile
		double ratio = 1852.0;
		// Example: 2778 meters / 1852 = 1.5, giving "1.5 nm" in a locale with a decimal point;
		// 1852 meters gives "1 nm" because the minimum fraction digits is 0.
		double nauticalMiles = meters / ratio;
		
		return numberFormat.format(nauticalMiles) + " nm";
	}
	
	public final double getValue()
	{
		return value;
	}

	public final String getFormatted()
	{
		Double distance = value;
		
		return formatNauticalMiles(distance);
	}

	@Override
	public String toString()
	{
		return getFormatted();
	}
}
