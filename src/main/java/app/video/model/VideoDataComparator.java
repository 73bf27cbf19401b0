/*
 * Orders VideoData newest first by dateAdded. For 200 and 100 it returns -1, which puts 200 first;
 * equal dates compare as 0.
 */
package app.video.model;

import java.util.Comparator;

public class VideoDataComparator implements Comparator<VideoData> {

    @Override
    public int compare(VideoData v1, VideoData v2) {
        if (v1.getDateAdded() == v2.getDateAdded()) {
            return 0;
        }
        return v1.getDateAdded() > v2.getDateAdded() ? -1 : 1;
    }
}
