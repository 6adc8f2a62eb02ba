/*
 * Handles the video category request for Ring_VideoandCat. A 400 shows the message parsed from the
 * error body. A body replaces the static Ring_VideoandCat.categoryList and, when success is
 * "true", fills it with each video's category image, id and name. A non-empty list is then passed
 * to videoCat.showCategories on the UI thread. Failures only log.
 */
package app.ringtone.ui;

import android.widget.Toast;

import app.core.Utils;

import com.quadalin.videoringtons.Ring_VideoandCat;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.VideoItem;
import app.api.VideoListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class VideoCategoryCallback implements Callback<VideoListResponse> {

    public final Ring_VideoandCat videoCat;

    @Override
    public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
        // For 400, the error body is parsed with the VideoListResponse adapter and its
        // message is shown as a toast.
        if (response.code() == 400) {
            TypeAdapter<VideoListResponse> adapter = new Gson().getAdapter(VideoListResponse.class);
            try {
                VideoListResponse errorResponse = new VideoListResponse();
                if (response.errorBody() != null) {
                    errorResponse = adapter.fromJson(response.errorBody().string());
                }
                // String concatenation turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(videoCat.getActivity(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.body() != null) {
            // Reset on every body, even when success is not "true", so earlier categories are
            // dropped.
            Ring_VideoandCat.categoryList = new ArrayList<>();

            Utils.logDebug(">>> Response Video Category Success >> " + response.body().toString());

            String success = response.body().success;
            // Unlike VideoListCallback, this checks for a null success and treats it as not
            // "true".
            if (success != null && success.equals("true")) {

                for (int i = 0; i < response.body().videos.length; i++) {
                    VideoItem item = new VideoItem();
                    item.categoryImage = response.body().videos[i].categoryImage;
                    item.videoId = response.body().videos[i].videoId;
                    item.categoryName = response.body().videos[i].categoryName;

                    Ring_VideoandCat.categoryList.add(item);

                    Utils.logDebug(">>> Response Video Category Data >> " + response.body().videos[i].categoryImage);
                }
            }

            if (Ring_VideoandCat.categoryList.size() > 0) {
                // requireNonNull throws if the fragment is detached when the reply arrives. An
                // empty list skips showCategories, leaving the previous UI as it is.
                Objects.requireNonNull(videoCat.getActivity()).runOnUiThread(() -> videoCat.showCategories(Ring_VideoandCat.categoryList));
            }
        }
    }

    public VideoCategoryCallback(Ring_VideoandCat videoCat) {
        this.videoCat = videoCat;
    }

    @Override
    public void onFailure(Call<VideoListResponse> call, Throwable t) {
        call.cancel();
        Utils.logDebug(">>> Response Video Category OnFailure >> " + t.toString());
    }
}
