// Stand-in for the video player library (a renderer, not rebuilt): the container format readers.
package com.google.android.exoplayer2.extractor;

/**
 * Empty here: it creates no extractors, unlike the library's.
 */
public class DefaultExtractorsFactory {
}
