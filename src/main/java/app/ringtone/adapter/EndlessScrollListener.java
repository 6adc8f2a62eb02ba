/*
 * Scroll listener that drives paging for a video list. On each scroll it reads the layout
 * manager's visible range and logs the paging state. When the end of the list is in view, it asks
 * the fragment to load more. It reads and changes the paging fields of the VideoListFragment held
 * by its subclass. The fragment's isLoading flag blocks repeat requests, and nothing here clears
 * it.
 */
package app.ringtone.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.fragment.VideoListFragment;
import app.ringtone.fragment.VideoListScrollListener;

import app.core.Utils;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Starts loading the next page once the last item has scrolled into view.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        StringBuilder message = new StringBuilder(">>> Page visibleItemCount >> ").append(visibleItemCount)
                .append(" >> totalItemCount >> ").append(totalItemCount).append(" >> firstVisibleItemPosition >> ");
        message.append(firstVisibleItemPosition);
        message.append(" >> getTotalPageCount() >> ");
        // Every concrete subclass must be a VideoListScrollListener, or this cast throws
        // ClassCastException.
        VideoListScrollListener videoListScrollListener = (VideoListScrollListener) this;
        message.append(VideoListFragment.totalPages);
        Utils.logInfo(message.toString());
        Utils.logInfo(">>Page isLastPage >> " + videoListScrollListener.videoFragment.isLastPage + " >> isLoading() >> " + videoListScrollListener.videoFragment.isLoading);
        VideoListFragment videoListFragment = videoListScrollListener.videoFragment;
        // Example: 4 children visible from position 16 with 20 items gives 16+4 >= 20, so a load
        // starts. The position is -1 when nothing is laid out, which the last test excludes.
        if (!videoListFragment.isLoading && !videoListFragment.isLastPage && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            // Set before loading, so scroll events during the request cannot start a second one.
            videoListFragment.isLoading = true;
            videoListFragment.currentPage++;
            // currentPage grows by one per load while loadedPages grows by ten.
            videoListFragment.loadedPages += 10;
            videoListFragment.loadFirstPage();
        }
    }
}
