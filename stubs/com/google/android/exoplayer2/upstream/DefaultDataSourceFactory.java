// Stand-in for the video player library (a renderer, not rebuilt): makes data sources for local and remote media.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    /**
     * Ignores all three arguments, which the library hands on to the sources it makes.
     */
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
