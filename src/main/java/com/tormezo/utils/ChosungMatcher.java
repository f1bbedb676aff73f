package com.tormezo.utils;

/**
 * Matches a typed text against a name: the text may stand anywhere in the name, letters match
 * regardless of case, and a Korean initial consonant (chosung, e.g. U+3131) matches every
 * Hangul syllable that starts with it.
 */
public class ChosungMatcher {

	private static final String CHOSUNG = "\u3131\u3132\u3134\u3137\u3138\u3139\u3141\u3142\u3143\u3145\u3146"
			+ "\u3147\u3148\u3149\u314a\u314b\u314c\u314d\u314e";

	public static boolean matchesChosung(String value, String keyword) {
		for (int i = 0; i + keyword.length() <= value.length(); i++) {
			int j = 0;
			while (j < keyword.length() && matches(value.charAt(i + j), keyword.charAt(j)))
				j++;
			if (j == keyword.length())
				return true;
		}
		return false;
	}

	private static boolean matches(char v, char k) {
		if (CHOSUNG.indexOf(k) >= 0 && v >= '\uac00' && v <= '\ud7a3')
			return CHOSUNG.charAt((v - '\uac00') / 588) == k;
		return Character.toUpperCase(v) == Character.toUpperCase(k);
	}
}
