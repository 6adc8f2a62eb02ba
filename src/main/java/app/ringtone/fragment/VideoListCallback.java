/*
 * Handles the reply to the video list request that VideoListFragment.onCreateView enqueues. On any
 * response it stops the loading animation. On a 400 it resets the fragment's paging fields and
 * shows a toast. On a body it resets them too, recomputes the shared static
 * VideoListFragment.totalPages from totalRecords, turns each video into a string map and passes
 * the maps to fragment.adapter. All state lives in the fragment's public fields, so loadingView
 * and adapter must exist before the call is enqueued, as onCreateView ensures. A failure only
 * stops the animation and logs.
 */
package app.ringtone.fragment;

import android.view.View;
import android.widget.Toast;

import app.core.Utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.VideoListResponse;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoListCallback implements Callback<VideoListResponse> {

    /**
     * Every read and write targets this fragment, and the reference is held until Retrofit
     * delivers the result, even if the fragment's view is gone by then.
     */
    public final VideoListFragment fragment;

    public VideoListCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
        // Every response stops and hides the loading animation. On 400, the paging state is reset
        // before the toast. The parsed error body does not change the message.
        fragment.loadingView.cancelAnimation();
        fragment.loadingView.setVisibility(View.GONE);
        // Retrofit leaves body() null for other unsuccessful codes, so those skip both branches
        // and only the loading view changes.
        if (response.code() == 400) {
            Gson gson = new Gson();

            // clear the items list
            fragment.videoList = new ArrayList<>();
            fragment.currentPage = 0;
            fragment.loadedPages = 0;

            // Error code - 400
            TypeAdapter<VideoListResponse> adapter =
                    gson.getAdapter(VideoListResponse.class);
            try {
                VideoListResponse errorResponse = new VideoListResponse();
                if (response.errorBody() != null) {
                    // The error body can be read only once. An IOException from reading or parsing
                    // it skips the toast and goes to the catch below.
                    errorResponse = adapter.fromJson(response.errorBody().string());
                }

                // A fragment that was left before the response has no context for the toast.
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), "Ooups Your Search Not Found",
                            Toast.LENGTH_SHORT).show();
                }

            } catch (IOException e) {
                // handle failure at error parse
                e.printStackTrace();
            }
        } else if (response.body() != null) {
            Utils.logInfo(">> Page VideoList Success >>> " + response.body().success);
            // Reset before the success check, so a body whose success is not "true" still clears
            // the list.
            fragment.videoList = new ArrayList<>();

            // clear the items list
            fragment.currentPage = 0;
            fragment.loadedPages = 0;

            // success is a string compared with "true", so any other value, such as "false",
            // leaves the adapter untouched after the reset.
            if (response.body().success.equals("true")) {

                try {
                    // Same page math as loadFirstPage: totalRecords 250 gives totalPages = 25.
                    // A ParseException leaves the static totalPages unchanged.
                    int recordCount = fragment.numberParser.parse(
                            response.body().totalRecords).intValue();

                    // Get total pages
                    if (recordCount % 10 == 0) {
                        VideoListFragment.totalPages = recordCount / 10;
                    } else {
                        VideoListFragment.totalPages = recordCount / 10 + 1;
                    }
                    Utils.logInfo(">> Page TOTAL_PAGES >>> " + VideoListFragment.totalPages + " >>> " + response.body().totalRecords);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Each video becomes a map with eight fixed keys, for example its name under
                // "songname" and its directory under "name". Readers of videoList must use the
                // same keys.
                for (int i = 0; i < response.body().videos.length; i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("songname", response.body().videos[i].name);
                    map.put("name", response.body().videos[i].directory);
                    map.put("videoview", response.body().videos[i].viewCount);
                    map.put("videoshare", response.body().videos[i].shareCount);
                    map.put("videodownload", response.body().videos[i].templateCount);
                    map.put("ID", response.body().videos[i].videoId);
                    map.put("uploadvideo", response.body().videos[i].timeAgo);
                    map.put("fname", response.body().videos[i].fileName);
                    fragment.videoList.add(map);

                    Utils.logInfo("videolist >>> " + fragment.videoList);
                }

                // A page of ten or more videos gets one extra empty map at the end, so ten videos
                // reach the adapter as eleven entries.
                if (fragment.videoList.size() >= 10) {
                    fragment.videoList.add(new HashMap<>());
                }
                fragment.adapter.addItems(fragment.videoList);
                if (fragment.currentPage > VideoListFragment.totalPages) {
                    fragment.isLastPage = true;
                } else {
                    // The empty map added with showLoadMore set is the trailing item that
                    // loadFirstPage removes as the loading footer on its next success.
                    fragment.adapter.showLoadMore = true;
                    fragment.adapter.addItem(new HashMap<>());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<VideoListResponse> call, Throwable t) {
        // Only the loading view changes here. videoList, the paging fields and the adapter keep
        // what they had.
        call.cancel();
        fragment.loadingView.cancelAnimation();
        fragment.loadingView.setVisibility(View.GONE);
        Utils.logInfo(">> Page VideoList Failer >>> " + t.getMessage());
    }
}
