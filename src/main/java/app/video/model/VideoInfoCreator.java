/*
 * Rebuilds VideoInfo from a Parcel through its Parcel constructor, passing null as the creator
 * argument, and allocates VideoInfo arrays.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new VideoInfo(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
