/*
 * Ties the endless-scroll base class to the fragment's grid layout manager and keeps a reference
 * to the video list fragment; it adds no behavior of its own.
 */
package app.ringtone.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ringtone.adapter.EndlessScrollListener;

public class VideoListScrollListener extends EndlessScrollListener {

    public final VideoListFragment videoFragment;

    public VideoListScrollListener(VideoListFragment videoFragment,
            LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.videoFragment = videoFragment;
    }
}
