/*
 * Rebuilds Album objects from a Parcel through Album's Parcel constructor, and allocates Album
 * arrays for the platform's Parcelable machinery.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlbumCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new Album(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new Album[size];
    }
}
