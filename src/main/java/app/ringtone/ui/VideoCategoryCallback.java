package app.ringtone.ui;

import android.widget.Toast;

import c.v.w;

import com.quadalin.videoringtons.Ring_VideoandCat;

import d.g.d.a0;
import d.g.d.f_2;

import i.b_2;
import i.n;

import app.api.VideoItem;
import app.api.VideoListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Callback for the video category request. It rebuilds the static Ring_VideoandCat.categoryList
 * from the response body.
 */
public class VideoCategoryCallback implements i.d_2<VideoListResponse> {

    public final Ring_VideoandCat videoCat;

    @Override
    public void a(b_2<VideoListResponse> call, n<VideoListResponse> response) {
        // For 400, the body in response.c is parsed with the VideoListResponse adapter and its
        // message is shown as a toast.
        if (response.a.d_4 == 400) {
            a0<VideoListResponse> adapter = new f_2().a(VideoListResponse.class);
            try {
                VideoListResponse errorResponse = new VideoListResponse();
                if (response.c != null) {
                    errorResponse = adapter.a(response.c.m());
                }
                Toast.makeText(videoCat.g(), "" + errorResponse.message, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response.b != null) {
            // Replaced only when a body exists, so a 400 or an empty body keeps the previous list.
            Ring_VideoandCat.categoryList = new ArrayList<>();

            w.a(">>> Response Video Category Success >> " + response.b.toString());

            String success = response.b.success;
            // Any value other than "true" leaves the new list empty, so showCategories is not
            // called.
            if (success != null && success.equals("true")) {

                for (int i = 0; i < response.b.videos.length; i++) {
                    VideoItem item = new VideoItem();
                    item.categoryImage = response.b.videos[i].categoryImage;
                    item.videoId = response.b.videos[i].videoId;
                    item.categoryName = response.b.videos[i].categoryName;

                    Ring_VideoandCat.categoryList.add(item);

                    w.a(">>> Response Video Category Data >> " + response.b.videos[i].categoryImage);
                }
            }

            // An empty list skips the UI update and leaves the current display unchanged.
            if (Ring_VideoandCat.categoryList.size() > 0) {
                Objects.requireNonNull(videoCat.g()).runOnUiThread(() -> videoCat.showCategories(Ring_VideoandCat.categoryList));
            }
        }
    }

    public VideoCategoryCallback(Ring_VideoandCat videoCat) {
        this.videoCat = videoCat;
    }

    @Override
    public void a(b_2<VideoListResponse> call, Throwable t) {
        // The call is cancelled and logged; the user is shown nothing.
        call.cancel();
        w.a(">>> Response Video Category OnFailure >> " + t.toString());
    }
}
