package app.ringtone.fragment;

import android.view.View;
import android.widget.Toast;

import c.v.w;

import d.g.d.a0;
import d.g.d.f_2;

import i.b_2;
import i.d_2;
import i.n;

import app.api.VideoListResponse;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Callback for the first page request in VideoListFragment. Every response that reaches a branch
 * clears videoList and sets currentPage and loadedPages back to 0.
 */
public class VideoListCallback implements d_2<VideoListResponse> {

    public final VideoListFragment fragment;

    public VideoListCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2<VideoListResponse> call, n<VideoListResponse> response) {
        // On 400, the paging state is reset and the loading animation is stopped before the toast.
        // The parsed error body does not change the message.
        if (response.a.d_4 == 400) {
            f_2 gson = new f_2();

            // clear the items list
            fragment.videoList = new ArrayList<>();
            fragment.currentPage = 0;
            fragment.loadedPages = 0;

            // Stop and hide the loading animation
            fragment.loadingView.a();
            fragment.loadingView.setVisibility(View.GONE);

            // Error code - 400
            a0<VideoListResponse> adapter =
                    gson.a(VideoListResponse.class);
            try {
                VideoListResponse errorResponse = new VideoListResponse();
                if (response.c != null) {
                    errorResponse = adapter.a(response.c.m());
                }

                Toast.makeText(fragment.m(), "Ooups Your Search Not Found",
                        Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                // handle failure at error parse
                e.printStackTrace();
            }
        } else if (response.b != null) {
            w.b(">> Page VideoList Success >>> " + response.b.success);
            // Reset before the success check, so a body whose success is not "true" still clears
            // the list, but the loading animation keeps running.
            fragment.videoList = new ArrayList<>();

            // clear the items list
            fragment.currentPage = 0;
            fragment.loadedPages = 0;

            if (response.b.success.equals("true")) {

                // Stop and hide the loading animation
                fragment.loadingView.a();
                fragment.loadingView.setVisibility(View.GONE);

                try {
                    // Same page math as loadFirstPage: totalRecords 250 gives pageCount 25, so
                    // totalPages = 3. A ParseException leaves the static totalPages unchanged.
                    int pageCount = Math.round(fragment.numberParser.parse(
                            response.b.totalRecords).intValue() / 10);

                    // Get total pages
                    if (pageCount % 10 == 0) {
                        VideoListFragment.totalPages = pageCount / 10;
                    } else {
                        VideoListFragment.totalPages = pageCount / 10 + 1;
                    }
                    w.b(">> Page TOTAL_PAGES >>> " + VideoListFragment.totalPages + " >>> " + response.b.totalRecords);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                for (int i = 0; i < response.b.videos.length; i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("songname", response.b.videos[i].name);
                    map.put("name", response.b.videos[i].directory);
                    map.put("videoview", response.b.videos[i].viewCount);
                    map.put("videoshare", response.b.videos[i].shareCount);
                    map.put("videodownload", response.b.videos[i].templateCount);
                    map.put("ID", response.b.videos[i].videoId);
                    map.put("uploadvideo", response.b.videos[i].timeAgo);
                    map.put("fname", response.b.videos[i].fileName);
                    fragment.videoList.add(map);

                    w.b("videolist >>> " + fragment.videoList);
                }

                // A full page of 10 gets an extra empty entry, as in loadFirstPage.
                if (fragment.videoList.size() >= 10) {
                    fragment.videoList.add(new HashMap<>());
                }
                fragment.adapter.addItems(fragment.videoList);
                // currentPage was just set to 0, so isLastPage is set only when totalPages is
                // negative; otherwise the load-more footer is added.
                if (fragment.currentPage > VideoListFragment.totalPages) {
                    fragment.isLastPage = true;
                } else {
                    fragment.adapter.showLoadMore = true;
                    fragment.adapter.addItem(new HashMap<>());
                }
            }
        }
    }

    @Override
    public void a(b_2<VideoListResponse> call, Throwable t) {
        // The loading animation is stopped on failure too, so the spinner does not stay visible.
        call.cancel();
        fragment.loadingView.a();
        fragment.loadingView.setVisibility(View.GONE);
        w.b(">> Page VideoList Failer >>> " + t.getMessage());
    }
}
