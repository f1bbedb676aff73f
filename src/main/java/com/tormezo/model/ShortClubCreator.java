/*
 * Parcelable.Creator that rebuilds ShortClub objects when Android reads a Parcel, by passing the
 * parcel to ShortClub's Parcel constructor and making arrays of empty slots.
 */
package com.tormezo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
* Parcelable.Creator for ShortClub objects
*/
class ShortClubCreator implements Parcelable.Creator {
	public ShortClub newShortClub(Parcel in) {
		return new ShortClub(in); 
	}
	/**
	 * The new array holds size null slots, which the Parcel code fills one by one.
	 */
	public ShortClub[] newShortClubArray(int size) {
		return new ShortClub[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return newShortClub(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newShortClubArray(size);
	}
}
