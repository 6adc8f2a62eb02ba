// Stand-in for the video player library (a renderer, not rebuilt): the view a player renders to; it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class SimpleExoPlayerView extends View {
    public SimpleExoPlayer player;
    public boolean useController = true;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    /**
     * Only stores the player, whereas the library's view also sends the player's video to its
     * surface.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }
}
