// Stand-in for the video player library (a renderer, not rebuilt): buffering settings.
package com.google.android.exoplayer2;

/**
 * Empty here: none of the library's buffer durations can be set.
 */
public class DefaultLoadControl {
}
