// Stand-in for the video player library (a renderer, not rebuilt): a bandwidth estimate.
package com.google.android.exoplayer2.upstream;

/**
 * Has none of the library's bitrate estimate methods.
 */
public class DefaultBandwidthMeter {
}
