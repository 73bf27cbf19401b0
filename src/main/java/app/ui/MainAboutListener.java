/*
 * Holds the MainActivity it was built with; MainActivity.onCreate passes one to the drawer's
 * AboutAdapter.
 */
package app.ui;

import org.pelbevia.rewind.MainActivity;

import app.list.AboutAdapter;

/**
 * About-list action listener bound to the main activity; declares no callbacks of its own.
 */
public class MainAboutListener implements AboutAdapter.AboutActionListener {
    public final MainActivity activity;

    public MainAboutListener(MainActivity activity) {
        this.activity = activity;
    }
}
