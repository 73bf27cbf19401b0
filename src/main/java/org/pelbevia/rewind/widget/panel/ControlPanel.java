/*
 * A FrameLayout that inflates a control panel, forwards record touches and button clicks to a
 * PlaybackController, and shows either a record or a TTS button depending on the mode. setupViews
 * runs from the constructor and wires the listeners, but the handlers call controller, so setMode
 * must run before the user interacts. updateRecordState and updateTtsState switch the play and
 * stop buttons between an icon and a progress spinner.
 */
package org.pelbevia.rewind.widget.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.pelbevia.rewind.R;
import org.pelbevia.rewind.util.Analytics;

public class ControlPanel extends FrameLayout {

    /**
     * The default mode is not applied to the views until setMode runs.
     */
    private PanelMode mode = PanelMode.record;
    /**
     * Null until setMode supplies it; the handlers dereference it without a check.
     */
    private PlaybackController controller;

    private ImageView recordButton;
    private ProgressBar playProgress;
    private ImageView playButton;

    private ImageView ttsButton;
    private ProgressBar stopProgress;
    private ImageView stopButton;

    public ControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ControlPanel(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, -1);
    }

    public ControlPanel(final Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        // Runs in the constructor so every view field is set before setMode or the update methods
        // are called.
        setupViews(context);
    }

    private void handleTtsClick() {
        Analytics.trackAction();

        controller.onTtsRequested();

        // After a TTS request, both the play and stop pairs show spinners until the caller reports
        // a new state.
        updateRecordState(RecordState.loading);
        updateTtsState(TtsState.loading);
    }

    /**
     * Wired to the replay button, not the stop button, and it triggers onReplay.
     */
    private void handleStopClick() {
        Analytics.trackAction();

        controller.onReplay();
    }

    private void handlePlayClick() {
        controller.onPlay();
    }

    private void handleStopButtonClick() { controller.onStopClick(); }

    private void handleNextClick() { controller.onNext(); }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews(Context context) {
        inflate(context, R.layout.control_panel_view, this);

        playButton = findViewById(R.id.play_button);
        final ImageView next = findViewById(R.id.review_button);
        final ImageView replay = findViewById(R.id.replay_button);
        playProgress = findViewById(R.id.play_progress);

        recordButton = findViewById(R.id.record_play_button);
        ttsButton = findViewById(R.id.tts_play_button);
        stopButton = findViewById(R.id.stop_button);
        stopProgress = findViewById(R.id.stop_progress);

        // A touch listener rather than a click listener lets press and release map to start and
        // stop recording. Returning true consumes the DOWN, so the view keeps receiving the UP or
        // CANCEL that follows.
        recordButton.setOnTouchListener((view, motionEvent) -> handleRecordTouch(view, motionEvent));
        ttsButton.setOnClickListener(this::onTtsButtonClick);
        playButton.setOnClickListener(this::onPlayButtonClick);
        stopButton.setOnClickListener(this::onStopButtonClick);
        next.setOnClickListener(this::onNextButtonClick);
        replay.setOnClickListener(this::onReplayButtonClick);

        // The play and stop buttons start visible but disabled until a state update enables them.
        updateRecordState(RecordState.error);
        updateTtsState(TtsState.error);
    }

    private boolean handleRecordTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            Analytics.trackAction();
            // recording should start
            controller.onRecordStart();
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            Analytics.trackAction();
            controller.onRecordStop();
        }
        return true;
    }

    private void onTtsButtonClick(View view) {
        handleTtsClick();
    }

    private void onPlayButtonClick(View view) {
        handlePlayClick();
    }

    private void onStopButtonClick(View view) {
        handleStopButtonClick();
    }

    private void onNextButtonClick(View view) { handleNextClick(); }

    private void onReplayButtonClick(View view) { handleStopClick(); }

    /**
     * For any other mode value, both buttons keep their current visibility, but the controller is
     * still stored.
     */
    public void setMode(PanelMode mode, PlaybackController controller) {
        this.mode = mode;
        if (this.mode == PanelMode.record) {
            ttsButton.setVisibility(GONE);
            recordButton.setVisibility(VISIBLE);
        } else if (this.mode == PanelMode.tts) {
            ttsButton.setVisibility(VISIBLE);
            recordButton.setVisibility(GONE);
        }

        this.controller = controller;
    }

    /**
     * For example, loading hides playButton and shows the spinner, and a later idle shows an
     * enabled play icon and hides the spinner. The error state leaves the last icon in place.
     */
    public void updateRecordState(RecordState state) {
        switch (state) {
            case idle:
                playButton.setVisibility(VISIBLE);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setEnabled(true);
                break;
            case loading:
                playButton.setVisibility(GONE);
                playProgress.setVisibility(VISIBLE);
                // Returns early so the spinner stays visible; the states that break fall through
                // to hide it.
                return;
            case playing:
                playButton.setVisibility(VISIBLE);
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_stop);
                break;
            case error:
                playButton.setVisibility(VISIBLE);
                playButton.setEnabled(false);
                break;
            default:
                // Enum values not listed above leave both views untouched.
                return;
        }

        playProgress.setVisibility(GONE);
    }

    /**
     * Mirrors updateRecordState for the stop pair; idle puts the play icon on stopButton.
     */
    public void updateTtsState(TtsState state) {
        switch (state) {
            case idle:
                stopButton.setVisibility(VISIBLE);
                stopButton.setImageResource(R.drawable.ic_play);
                stopButton.setEnabled(true);
                break;
            case loading:
                stopButton.setVisibility(GONE);
                stopProgress.setVisibility(VISIBLE);
                return;
            case playing:
                stopButton.setVisibility(VISIBLE);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop);
                break;
            case error:
                stopButton.setVisibility(VISIBLE);
                stopButton.setEnabled(false);
                break;
            default:
                return;
        }

        stopProgress.setVisibility(GONE);
    }
}
