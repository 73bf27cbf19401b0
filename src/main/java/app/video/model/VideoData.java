/*
 * Describes one video entry by id, size, dates, dimensions, path, names, MIME type and duration,
 * and copies those fields through a Parcel. The Parcel constructor and writeToParcel must keep the
 * same field order and types. getDateAdded is the key that VideoDataComparator sorts by.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoData implements Parcelable {

    public static final Creator<VideoData> CREATOR = new VideoDataCreator();
    /**
     * The defaults of 0 and empty string are the values the no-argument constructor leaves in
     * place.
     */
    public int id = 0;
    public int size = 0;
    public int dateAdded = 0;
    public int dateModified = 0;
    public int width = 0;
    public int height = 0;
    public String data = "";
    public String displayName = "";
    public String title = "";
    public String mimeType = "";
    public long duration;

    /**
     * Reads eleven values in write order: six ints, then four strings, then the long duration. Any
     * mismatch with writeToParcel shifts every later read.
     */
    public VideoData(Parcel in, VideoDataCreator creator) {
        id = in.readInt();
        size = in.readInt();
        dateAdded = in.readInt();
        dateModified = in.readInt();
        width = in.readInt();
        height = in.readInt();
        data = in.readString();
        displayName = in.readString();
        title = in.readString();
        mimeType = in.readString();
        duration = in.readLong();
    }

    public VideoData() {
        // do nothing here
    }

    public int getDateAdded() {
        return this.dateAdded;
    }

    public long getDuration() {
        return this.duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel format that the Parcel constructor reads back slot for
        // slot.
        dest.writeInt(id);
        dest.writeInt(size);
        dest.writeInt(dateAdded);
        dest.writeInt(dateModified);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(data);
        dest.writeString(displayName);
        dest.writeString(title);
        dest.writeString(mimeType);
        dest.writeLong(duration);
    }

    @Override
    public String toString() {
        return "VideoData{" +
                "data='" + data + '\'' +
                ", id=" + id +
                ", size=" + size +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", width=" + width +
                ", height=" + height +
                ", displayName='" + displayName + '\'' +
                ", title='" + title + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
