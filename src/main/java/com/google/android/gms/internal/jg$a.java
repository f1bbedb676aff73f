/*
 * Holds a fixed record of two ints, a name, a label and a list of strings, exposed through getters
 * and written to a Parcel by a static helper.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final qf a = new qf();
    private final List<String> d;
    private final int b;
    private final String c;
    private final int e;
    private final String f;

    jg$a(int i, String pName, List<String> pStrings, int pPosition, String pLabel) {
        // Copies the caller's strings into a private list, so later edits to pStrings do not
        // change this record; a null pStrings throws NullPointerException.
        d = new ArrayList<String>();
        b = i;
        c = pName;
        d.addAll(pStrings);
        e = pPosition;
        f = pLabel;
    }

    public String a() {
        return c;
    }

    public int b() {
        return e;
    }

    public String c() {
        return f;
    }

    public List<String> d() {
        // Returns a fresh copy each call, so callers cannot modify the stored list.
        return new ArrayList<String>(d);
    }

    public int describeContents() {
        return 0;
    }

    public int e() {
        return b;
    }

    public void writeToParcel(Parcel pDest, int pFlags) {
        qf.a(this, pDest, pFlags);
    }
}
