/*
 * Holds one video record: identifiers, remote and local addresses, MD5 values, playback and
 * display state, yes/no values kept as ints, timestamps, and the URL, MD5 and local path of a 480
 * variant. equals and hashCode use only videoId, compared without regard to case, so two records
 * that differ in every other field still count as one in sets and maps. The Parcel constructor and
 * writeToParcel carry all thirty-two fields in one fixed order, which both must keep.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * 视频 model
 */

public class VideoInfo implements Parcelable {

    public static final Creator<VideoInfo> CREATOR = new VideoInfoCreator();
    /**
     * Numeric row id. It is written to the Parcel but plays no part in equals or hashCode.
     */
    public long id;
    /**
     * Sole key for equality. equals and hashCode both read it, so it must be non-null on any
     * instance that is compared or hashed.
     */
    public String videoId;
    /**
     * 下载地址
     */
    public String videoDownloadUrl;
    /**
     * 分享网页地址
     */
    public String videoShareUrl;
    /**
     * 首帧地址
     */
    public String videoFrameUrl;
    /**
     * 本地路径
     */
    public String videoLocalPath;
    /**
     * 播放时长
     */
    @Deprecated
    public int playTime = 10;
    /**
     * 播放状态
     */
    public int state;
    /**
     * 文件 MD5
     */
    public String videoFileMd5;
    /**
     * 资源类型
     */
    public int videoType;
    /**
     * 主色值
     */
    public String videoFrameColor;
    /**
     * 是否收藏
     */
    public int isCollected;
    /**
     * 是否使用中
     */
    public int isCurrent;
    /**
     * 最后更新时间
     */
    public long lastUpdateTime;
    /**
     * 视频开始时间
     */
    public int startTime;
    /**
     * 视频结束时间
     */
    public int endTime;
    /**
     * 是否是本地视频
     */
    public int isLocal;
    /**
     * 是否下载完成
     */
    public int isDownloaded;
    /**
     * 視頻评分
     */
    public int score;
    /**
     * 封面图片地址
     */
    public String coverUrl;
    /**
     * 封面图片版本号
     */
    public int coverVersion;
    /**
     * 是否推荐
     */
    @Deprecated
    public int isRecommend;
    /**
     * 是否历史
     */
    public int isHistory;
    /**
     * 记录历史的时间
     */
    public long historyTime;
    /**
     * Has no default, so it stays null until it is assigned or read from a Parcel.
     */
    public String uploadUrl;
    /**
     * 加密key版本
     */
    public int encryptedVersion;
    /**
     * 视频分类
     */
    public int categoryId;
    /**
     * Defaults to 0. Within this class it is only copied through the Parcel and shown in toString.
     */
    public int truncate;
    /**
     * The three video480 strings start null and travel through the Parcel right after truncate.
     */
    public String video480Url;
    public String video480FileMd5;
    public String video480LocalPath;
    /**
     * Last value in the Parcel order. A new field added after it must be appended in both
     * writeToParcel and the Parcel constructor.
     */
    public long firstShowTime;

    /**
     * Reads every field in the order writeToParcel writes them, matching the type of each slot.
     * readLong serves id, lastUpdateTime, historyTime and firstShowTime, and readInt or readString
     * serves the rest. Reordering either side misreads every later field.
     */
    public VideoInfo(Parcel in, VideoInfoCreator creator) {
        id = in.readLong();
        videoId = in.readString();
        videoDownloadUrl = in.readString();
        videoShareUrl = in.readString();
        videoFrameUrl = in.readString();
        videoLocalPath = in.readString();
        playTime = in.readInt();
        state = in.readInt();
        videoFileMd5 = in.readString();
        videoType = in.readInt();
        videoFrameColor = in.readString();
        isCollected = in.readInt();
        isCurrent = in.readInt();
        lastUpdateTime = in.readLong();
        startTime = in.readInt();
        endTime = in.readInt();
        isLocal = in.readInt();
        isDownloaded = in.readInt();
        score = in.readInt();
        coverUrl = in.readString();
        coverVersion = in.readInt();
        isRecommend = in.readInt();
        isHistory = in.readInt();
        historyTime = in.readLong();
        uploadUrl = in.readString();
        encryptedVersion = in.readInt();
        categoryId = in.readInt();
        truncate = in.readInt();
        video480Url = in.readString();
        video480FileMd5 = in.readString();
        video480LocalPath = in.readString();
        firstShowTime = in.readLong();
    }

    /**
     * Leaves each field at its Java default except playTime, which starts at 10. videoId stays
     * null here, so it must be set before the object is compared or hashed.
     */
    public VideoInfo() {
        // do nothing here
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument compares unequal. Otherwise only the videoId of each side is compared,
        // ignoring case, so "AbC" equals "abc".
        if (obj == null) {
            return false;
        }
        VideoInfo info = (VideoInfo) obj;
        return this.videoId.equalsIgnoreCase(info.videoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Lowercasing with Locale.ROOT makes ids that differ only in case, such as "AbC" and
        // "abc", hash the same, in line with equalsIgnoreCase.
        return videoId.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor slot for slot, including the long versus
        // int choice for each field.
        dest.writeLong(id);
        dest.writeString(videoId);
        dest.writeString(videoDownloadUrl);
        dest.writeString(videoShareUrl);
        dest.writeString(videoFrameUrl);
        dest.writeString(videoLocalPath);
        dest.writeInt(playTime);
        dest.writeInt(state);
        dest.writeString(videoFileMd5);
        dest.writeInt(videoType);
        dest.writeString(videoFrameColor);
        dest.writeInt(isCollected);
        dest.writeInt(isCurrent);
        dest.writeLong(lastUpdateTime);
        dest.writeInt(startTime);
        dest.writeInt(endTime);
        dest.writeInt(isLocal);
        dest.writeInt(isDownloaded);
        dest.writeInt(score);
        dest.writeString(coverUrl);
        dest.writeInt(coverVersion);
        dest.writeInt(isRecommend);
        dest.writeInt(isHistory);
        dest.writeLong(historyTime);
        dest.writeString(uploadUrl);
        dest.writeInt(encryptedVersion);
        dest.writeInt(categoryId);
        dest.writeInt(truncate);
        dest.writeString(video480Url);
        dest.writeString(video480FileMd5);
        dest.writeString(video480LocalPath);
        dest.writeLong(firstShowTime);
    }


    @Override
    public String toString() {
        // Covers 28 of the 32 fields; lastUpdateTime, isDownloaded, coverUrl and coverVersion are
        // left out.
        return "VideoInfo{" +
                "id=" + id +
                ", videoId=" + videoId +
                ", videoDownloadUrl='" + videoDownloadUrl + '\'' +
                ", videoShareUrl='" + videoShareUrl + '\'' +
                ", videoFrameUrl='" + videoFrameUrl + '\'' +
                ", videoLocalPath='" + videoLocalPath + '\'' +
                ", playTime=" + playTime +
                ", state=" + state +
                ", videoFileMd5='" + videoFileMd5 + '\'' +
                ", videoType=" + videoType +
                ", videoFrameColor='" + videoFrameColor + '\'' +
                ", isCollected =" + isCollected +
                ", isCurrent =" + isCurrent +
                ", startTime =" + startTime +
                ", endTime =" + endTime +
                ", isLocal =" + isLocal +
                ", score =" + score +
                ", isRecommend =" + isRecommend +
                ", isHistory =" + isHistory +
                ", historyTime =" + historyTime +
                ", uploadUrl =" + uploadUrl +
                ", encryptedVersion =" + encryptedVersion +
                ", categoryId =" + categoryId +
                ", truncate =" + truncate +
                ", video480Url =" + video480Url +
                ", video480FileMd5 =" + video480FileMd5 +
                ", video480LocalPath =" + video480LocalPath +
                ", firstShowTime =" + firstShowTime +
                '}';
    }
}
