package com.tormezo.utils;

/** A failure of CryptoUtil: the text could not be encrypted or decrypted. */
public class UtilityException extends Exception {

	public UtilityException(Throwable cause) {
		super(cause);
	}
}
