/*
 * Rebuilds VideoData from a Parcel through its Parcel constructor, passing null as the creator
 * argument, and allocates VideoData arrays.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class VideoDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new VideoData(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new VideoData[size];
    }
}
