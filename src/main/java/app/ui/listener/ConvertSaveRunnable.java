/*
 * Task that reads the activity from its ConvertSaveListener at run time and calls
 * ConvertResultActivity.saveToGallery on it.
 */
package app.ui.listener;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertSaveRunnable implements Runnable {
    public final ConvertSaveListener owner;

    public ConvertSaveRunnable(ConvertSaveListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on the thumb executor and saves the conversion result to the gallery.
     */
    @Override
    public void run() {
        ConvertResultActivity.saveToGallery(owner.activity);
    }
}
