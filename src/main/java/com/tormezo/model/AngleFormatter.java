/*
 * Builds a fixed 12-character angle text: a caller-chosen sign character, three space-padded
 * degree digits, a degree sign, two minute digits, a dot, three digits of thousandths of a minute,
 * and an apostrophe. format allocates the builder and delegates to formatInto, which can also
 * refill a builder the caller reuses.
 */
package com.tormezo.model;

import java.text.NumberFormat;

class AngleFormatter {

    private double degrees;
    private static NumberFormat degreeFormat = null;
    private static NumberFormat preciseFormat = null;
    private static NumberFormat secondsFormat = null;
    
    static {
        degreeFormat = NumberFormat.getInstance();
        degreeFormat.setMinimumIntegerDigits(3);
        degreeFormat.setMaximumIntegerDigits(3);
        degreeFormat.setMaximumFractionDigits(0);
        
        preciseFormat = NumberFormat.getInstance();
        preciseFormat.setMinimumFractionDigits(0);
        preciseFormat.setMaximumFractionDigits(7);

        secondsFormat = NumberFormat.getInstance();
        secondsFormat.setMinimumFractionDigits(0);
        secondsFormat.setMaximumFractionDigits(3);
    }

    /**
     * Formats an angle as a 12-character string: sign character, degrees,
     * minutes and thousandths of a minute.
     */
    public static String format(double degrees, char positive, char negative) {
        StringBuilder sb = new StringBuilder(12);
        AngleFormatter.formatInto(degrees, positive, negative, sb);
        return sb.toString();
    }

    /**
     * Writes the formatted angle into the given builder, resizing it to 12
     * characters.
     */
    public static void formatInto(double degrees, char positive, char negative,
            StringBuilder sb) {

        if (sb.length() != 12) {
            // Growing pads the builder and shrinking truncates it, but positions 0 to 11 are all
            // overwritten below, so old contents never show through.
            sb.setLength(12);
        }
        if (degrees < 0) {
            sb.setCharAt(0, negative);
            // Only position 0 carries the sign, so the magnitude is made non-negative before the
            // digit arithmetic.
            degrees = -degrees;
        } else {
            sb.setCharAt(0, positive);
        }

        int deg = (int) degrees;
        // Parts are truncated, not rounded: 10.265625 gives deg 10, 615.9375 % 60 = 15.9375 so min
        // 15, and 615937.5 % 1000 = 937.5 so sec 937, producing "+ 10°15.937'" with '+' as
        // positive.
        int min = (int) ((degrees * 60) % 60);
        int sec = (int) ((degrees * 60000) % 1000);

        // Leading zero digits become spaces, so 5 renders as "  5" and 42 as " 42".
        sb.setCharAt(1, (deg < 100) ? ' ' :  (char) (deg / 100 + '0'));
        sb.setCharAt(2, (deg < 10)  ? ' ' :  (char) ((deg / 10) % 10 + '0'));
        sb.setCharAt(3, (char) (deg % 10 + '0'));

        sb.setCharAt(4, '\u00b0');

        sb.setCharAt(5, (char) (min / 10 + '0'));
        sb.setCharAt(6, (char) (min % 10 + '0'));

        sb.setCharAt(7, '.');

        sb.setCharAt(8, (char) (sec / 100 + '0'));
        sb.setCharAt(9, (char) ((sec / 10) % 10 + '0'));
        sb.setCharAt(10, (char) (sec % 10 + '0'));

        sb.setCharAt(11, '\'');
    }
    
    public String formatDegrees()
    {
    	return String.format("%d\u00B0", Math.round(Math.toDegrees(degrees)));
    }
    
    @Override
    public String toString() {
    	return formatDegrees();
    }    
}
