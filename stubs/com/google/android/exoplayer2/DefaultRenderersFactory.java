// Stand-in for the video player library (a renderer, not rebuilt): the renderers a player uses.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    /**
     * The context is neither kept nor used.
     */
    public DefaultRenderersFactory(Context context) {
    }
}
