/*
 * Each unparcel is passed to UrlParams' Parcel constructor; newArray returns a UrlParams array of
 * the asked length, typed as Object[].
 */
package ad.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that rebuilds UrlParams objects from a Parcel.
 */
public final class UrlParamsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UrlParams(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new UrlParams[i];
    }
}
