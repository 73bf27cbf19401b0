/*
 * Holds a named list of VideoData entries that can travel in a Parcel. The no-argument constructor
 * starts with an empty list and a comparator that orders by date added. toString reports the name
 * and the list size.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑类
 */
public class Album implements Parcelable {

    public static final Creator<Album> CREATOR = new AlbumCreator();
    /**
     * 专辑名称
     */
    public String name;
    /**
     * 专辑下的媒体文件
     */
    public List<VideoData> videos;
    public VideoDataComparator comparator;

    /**
     * Reads the name and then the list, in the same order writeToParcel writes them, so the two
     * methods must change together.
     */
    public Album(Parcel in) {
        this.name = in.readString();
        this.videos = in.createTypedArrayList(VideoData.CREATOR);
    }

    public Album() {
        videos = new ArrayList<>();
        comparator = new VideoDataComparator();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.videos);
    }

    @Override
    public
    @NonNull
    String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name : ").append(this.name).append("\nsize : ").append(this.videos.size());
        return sb.toString();
    }
}
