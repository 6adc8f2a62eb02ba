// Stand-in for the video player library (a renderer, not rebuilt): a reader of media data.
package com.google.android.exoplayer2.upstream;

/**
 * Lacks the library's open, read and close methods.
 */
public interface DataSource {
    interface Factory {
    }
}
