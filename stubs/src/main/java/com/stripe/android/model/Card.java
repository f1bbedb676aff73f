// Stand-in for the Stripe SDK's Card: the local checks of number (Luhn), expiry and CVC.
package com.stripe.android.model;

import java.util.Calendar;

public class Card {
	private final String number;
	private final Integer expMonth;
	private final Integer expYear;
	private final String cvc;

	public Card(String number, Integer expMonth, Integer expYear, String cvc) {
		this.number = number == null ? null : number.replaceAll("[ -]", "");
		this.expMonth = expMonth;
		this.expYear = expYear;
		this.cvc = cvc == null ? null : cvc.trim();
	}

	public boolean validateCard() {
		return validateNumber() && validateExpiryDate() && validateCVC();
	}

	public boolean validateNumber() {
		// Any 12 to 19 digits passing Luhn pass here; the Stripe SDK also checks the length the
		// card brand needs.
		if (number == null || !number.matches("\\d{12,19}"))
			return false;
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			if (i % 2 == 1)
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}

	public boolean validateExpiryDate() {
		if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12)
			return false;
		int year = expYear < 100 ? expYear + 2000 : expYear;
		Calendar now = Calendar.getInstance();
		int thisYear = now.get(Calendar.YEAR);
		return year > thisYear || (year == thisYear && expMonth >= now.get(Calendar.MONTH) + 1);
	}

	public boolean validateCVC() {
		boolean amex = number != null && (number.startsWith("34") || number.startsWith("37"));
		return cvc != null && cvc.matches(amex ? "\\d{3,4}" : "\\d{3}");
	}
}
