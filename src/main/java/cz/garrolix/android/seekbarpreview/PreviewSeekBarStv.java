/*
 * A SeekBar that is its own change listener and relays each seek bar callback to every registered
 * preview listener, in the order they were added. Each constructor registers the bar with itself,
 * so setting another OnSeekBarChangeListener on it stops the relaying.
 */
package cz.garrolix.android.seekbarpreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.github.rubensousa.previewseekbar.base.PreviewView;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's seek bar. Dragging it is reported to the preview listeners: the start and end of a
 * drag, and every progress change in between.
 */
public class PreviewSeekBarStv extends SeekBar implements PreviewView, SeekBar.OnSeekBarChangeListener {

    private final List<OnPreviewChangeListener> mListeners = new ArrayList<>();

    public PreviewSeekBarStv(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public PreviewSeekBarStv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public PreviewSeekBarStv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void addOnPreviewChangeListener(OnPreviewChangeListener listener) {
        // contains uses equals, so a listener added twice is kept once and notified once per
        // event.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Iterating over a copy lets a listener add listeners while being notified without a
        // ConcurrentModificationException; a listener added then first hears of the next event.
        for (OnPreviewChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPreview(this, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        for (OnPreviewChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onStartPreview(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (OnPreviewChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onStopPreview(this);
        }
    }
}
