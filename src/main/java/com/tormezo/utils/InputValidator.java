package com.tormezo.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.tormezo.R;

/** Checks of what the user types in the sign-up, profile, booking and wall forms. */
public class InputValidator {

	public static boolean isValidEmail(String email) {
		return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	}

	/** 2 to 20 letters, digits, '_', '.' or '-'. */
	public static boolean isValidAlias(String alias) {
		return alias.matches("[\\p{L}\\p{N}_.-]{2,20}");
	}

	/** At least 6 characters. */
	public static boolean isValidPassword(String password) {
		return password.length() >= 6;
	}

	public static boolean passwordsMatch(String password, String confirmation) {
		return password.equals(confirmation);
	}

	/** Letters, spaces, '.', '\'' and '-'. */
	public static boolean isValidPlayerName(String name) {
		return name.matches("[\\p{L} .'-]+");
	}

	/** 7 to 15 digits, dashes allowed, an optional leading '+'. */
	public static boolean isValidPhoneNumber(String phone) {
		return phone.matches("\\+?(?=(?:-*[0-9]){7,15}-*$)[0-9][0-9-]*");
	}

	public static boolean isEmpty(EditText field) {
		return field.getText().toString().trim().length() == 0;
	}

	/** The alias must be valid and the phone empty or valid; a failure is shown in a toast. */
	public static boolean isValidProfileInput(String alias, String phone, Context context) {
		int error = !isValidAlias(alias.trim()) ? R.string.error_aliasinvalid
				: phone.trim().length() > 0 && !isValidPhoneNumber(phone.replaceAll("[ ]", "")) ? R.string.error_phonenumber_invalid : 0;
		if (error != 0)
			Toast.makeText(context, error, Toast.LENGTH_LONG).show();
		return error == 0;
	}
}
