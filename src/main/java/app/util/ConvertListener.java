package app.util;

/**
 * Told when saving a result to the gallery starts, fails and finishes.
 */
public interface ConvertListener {
    void onStart();

    void onFailure(String desc);

    void onFinish();
}
