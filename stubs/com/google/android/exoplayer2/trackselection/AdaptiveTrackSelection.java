// Stand-in for the video player library (a renderer, not rebuilt): a track choice that adapts to bandwidth.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Declares none of the library's TrackSelection methods, so no track choice is ever made.
 */
public class AdaptiveTrackSelection implements TrackSelection {
    public static class Factory implements TrackSelection.Factory {
        /**
         * Ignores the meter, which the library's factory keeps for its bandwidth estimates.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
