// Stand-in for the video player library (a renderer, not rebuilt): a source of media a player prepares.
package com.google.android.exoplayer2.source;

/**
 * Declares no methods, unlike the library's MediaSource.
 */
public interface MediaSource {
}
