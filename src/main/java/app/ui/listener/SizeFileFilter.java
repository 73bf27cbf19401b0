/*
 * File name filter that accepts only names ending in .size, using a case-sensitive check on the
 * final characters.
 */
package app.ui.listener;

import java.io.File;
import java.io.FilenameFilter;

import org.pelbevia.rewind.aty.AudioHistoryActivity;

public class SizeFileFilter implements FilenameFilter {
    public SizeFileFilter(AudioHistoryActivity activity) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".size");
    }
}
