// Stand-in for the video player library (a renderer, not rebuilt): the player's track selector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    /**
     * Ignores the factory, which the library's selector keeps for adaptive choices.
     */
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
