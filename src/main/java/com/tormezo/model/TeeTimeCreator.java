/*
 * Raw-typed Parcelable.Creator behind TeeTime.CREATOR: createFromParcel builds a TeeTime through
 * its Parcel constructor, and newArray allocates a TeeTime array of the requested size.
 */
package com.tormezo.model;

import android.os.Parcel;
import android.os.Parcelable;

class TeeTimeCreator implements Parcelable.Creator{

    public TeeTime createTeeTime(Parcel source) {
        return new TeeTime(source);
    }


    public TeeTime[] newTeeTimeArray(int size) {
        return new TeeTime[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTeeTime(parcel);

    }

    @Override
    public Object[] newArray(int i) {
        return newTeeTimeArray(i);

    }

}
