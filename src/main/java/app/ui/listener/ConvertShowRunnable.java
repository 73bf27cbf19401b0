package app.ui.listener;

import org.pelbevia.rewind.aty.ConvertResultActivity;

public class ConvertShowRunnable implements Runnable {
    public final ConvertAsyncListener owner;

    public ConvertShowRunnable(ConvertAsyncListener owner) {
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
