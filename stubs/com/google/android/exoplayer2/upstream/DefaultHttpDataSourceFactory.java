// Stand-in for the video player library (a renderer, not rebuilt): makes HTTP data sources.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    /**
     * Ignores both arguments, which the library hands on to its sources.
     */
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    }
}
