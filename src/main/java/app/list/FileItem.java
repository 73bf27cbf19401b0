package app.list;

import java.io.File;

/**
 * File entry ordered by the on-disk modification time of its path.
 */
public class FileItem implements Comparable<FileItem> {
    public long sizeBytes;
    public String name;
    public String path;
    public String secondPath;
    public long duration;

    public FileItem(String fileName, String path, String secondPath, long size, long duration) {
        // Full-width colons in names are shown as ASCII colons.
        this.name = fileName.replace("：", ":");
        this.path = path;
        this.secondPath = secondPath;
        this.sizeBytes = size;
        this.duration = duration;
    }

    @Override
    public int compareTo(FileItem that) {
        int comparison;
        try {
            File thisFile = new File(this.path);
            File thatFile = new File(that.path);
            // A missing file always sorts before an existing one, two missing files compare equal,
            // and the earliest modified comes first. Any exception makes the pair compare equal.
            if (!thisFile.exists()) {
                comparison = thatFile.exists() ? -1 : 0;
            }  else if (!thatFile.exists()) {
                comparison = 1;
            } else {
                comparison = Long.compare(
                        thisFile.lastModified(),
                        thatFile.lastModified());

            }
        } catch (Exception e) {
            e.printStackTrace();
            comparison =0;
        }
        return comparison;
    }
}
