/*
 * File name filter that accepts any name containing a hyphen at any position and rejects every
 * other name.
 */
package app.ui.listener;

import java.io.File;
import java.io.FilenameFilter;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class AudioNameFilter implements FilenameFilter {
    public AudioNameFilter(AudioHistoryActivity activity) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.contains("-");
    }
}
