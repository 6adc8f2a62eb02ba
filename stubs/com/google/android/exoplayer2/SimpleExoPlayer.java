// Stand-in for the video player library (a renderer, not rebuilt): a player that only keeps its state.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayer {
    public MediaSource source;
    public boolean playWhenReady;
    public boolean released;

    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl) {
    }

    /**
     * Only stores the source; no media is loaded, buffered or rendered.
     */
    public void prepare(MediaSource source) {
        this.source = source;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void release() {
        released = true;
    }
}
