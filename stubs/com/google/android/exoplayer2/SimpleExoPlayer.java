// Stand-in for the video player library (a renderer, not rebuilt): a player that only keeps its state.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class SimpleExoPlayer {
    public final Impl b = new Impl();
    public boolean released;

    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
            DefaultLoadControl loadControl) {
    }

    /** Releases the player. */
    public void n() {
        released = true;
    }

    /** The player core: the prepared source and whether it plays when ready. */
    public static class Impl {
        public MediaSource source;
        public boolean playWhenReady;

        /** Prepares the source. */
        public void a(MediaSource source) {
            this.source = source;
        }

        /** Sets playWhenReady. */
        public void a(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }
    }
}
