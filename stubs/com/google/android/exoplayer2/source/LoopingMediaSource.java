// Stand-in for the video player library (a renderer, not rebuilt): a source that repeats another without end.
package com.google.android.exoplayer2.source;

public class LoopingMediaSource implements MediaSource {
    /** The repeated source. */
    public final MediaSource source;

    public LoopingMediaSource(MediaSource source) {
        this.source = source;
    }
}
