package progress;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import nl.soldetor.delta.model.StreamProperties;

/**
 * The seek bar of a player's controls: shows the position, lets the user seek (not forward where that
 * isn't allowed), and hides itself for the radio or when the position is unknown.
 */
public class ProgressBarController {

    /** Told when the user seeks, and asked whether seeking forward is allowed and how to show a position. */
    public interface SeekBarListener {

        void onSeek(int progress);

        boolean isSeekForwardAllowed();

        String formatPosition(int position);
    }

    private final boolean seekingLocked;
    private View holder;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView forwardDisabledText;
    private View maxSeekIndicator;
    private SeekBarListener listener;
    private StreamProperties streamProperties;
    private boolean dragging;
    private int position;

    public ProgressBarController(boolean seekingLocked) {
        this.seekingLocked = seekingLocked;
    }

    public void bindViews(View holder, SeekBar seekBar, ProgressBar progressBar, TextView progressText,
                          TextView forwardDisabledText, View maxSeekIndicator) {
        this.holder = holder;
        this.seekBar = seekBar;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.forwardDisabledText = forwardDisabledText;
        this.maxSeekIndicator = maxSeekIndicator;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (!fromUser || listener == null) return;
                boolean forwardRefused = progress > position && !listener.isSeekForwardAllowed();
                forwardDisabledText.setVisibility(forwardRefused ? View.VISIBLE : View.GONE);
                if (forwardRefused) {
                    bar.setProgress(position);
                    return;
                }
                progressText.setText(listener.formatPosition(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                forwardDisabledText.setVisibility(View.GONE);
                if (listener != null && bar.getProgress() != position) {
                    listener.onSeek(bar.getProgress());
                }
            }
        });
    }

    public void setSeekBarListener(SeekBarListener listener) {
        this.listener = listener;
    }

    public void setPlayerSettings(StreamProperties streamProperties) {
        this.streamProperties = streamProperties;
    }

    public void setProgress(long position, long max) {
        this.position = (int) position;
        progressBar.setMax((int) max);
        progressBar.setProgress((int) position);
        if (!dragging) {
            seekBar.setMax((int) max);
            seekBar.setProgress((int) position);
            if (listener != null) progressText.setText(listener.formatPosition((int) position));
        }
    }

    public void setProgressUnknown(boolean unknown) {
        seekBar.setVisibility(unknown ? View.INVISIBLE : View.VISIBLE);
        progressText.setVisibility(unknown ? View.INVISIBLE : View.VISIBLE);
        progressBar.setIndeterminate(unknown);
    }

    /** Live without start-over can't be seeked; the radio has no bar; a fast-forward allowance marks how far one may go. */
    public void setPlaybackMode(boolean startOver, boolean live, boolean radio, boolean enabled) {
        holder.setVisibility(radio ? View.GONE : View.VISIBLE);
        seekBar.setEnabled(enabled && !seekingLocked && (!live || startOver));
        maxSeekIndicator.setVisibility(live && streamProperties != null && streamProperties.fastForwardAllowance > 0
                ? View.VISIBLE : View.GONE);
    }

    // details overlay
    public boolean isDragging() {
        return dragging;
    }

    /** The screen is paused: a drag left unfinished ends, without seeking. */
    public void stop() {
        dragging = false;
        if (forwardDisabledText != null) {
            forwardDisabledText.setVisibility(View.GONE);
        }
    }
}
