// Stand-in for the video player library (a renderer, not rebuilt): a choice of tracks.
package com.google.android.exoplayer2.trackselection;

/**
 * Declares none of the library's track selection methods.
 */
public interface TrackSelection {
    interface Factory {
    }
}
