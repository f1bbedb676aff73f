/*
 * Shared static typefaces, assigned from font assets by MyApplication at startup.
 */
package com.tormezo.app;

import android.graphics.Typeface;

public class AppFonts
{
    public static Typeface stark;
    public static Typeface arialBold;
    public static Typeface telegrafico;
}
