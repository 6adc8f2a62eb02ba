package app.ringtone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.VideoListResponse;
import app.core.AppContext;
import app.ringtone.adapter.VideoListAdapter;

import c.t.c.g_2;
import c.v.w;

import com.airbnb.lottie.LottieAnimationView;
import com.quadalin.videoringtons.R;

import d.g.d.a0;
import d.g.d.f_2;

import i.b_2;
import i.n;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Fragment with a paged grid of videos. Pages hold 10 items, and the 10 must stay the same in the
 * request size, the full-page check and the page-count division.
 */
public class VideoListFragment extends Fragment {

    /**
     * Static, so every instance of this fragment reads and writes one shared value. It stays at 3
     * until a response parses.
     */
    public static int totalPages = 3;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public LottieAnimationView loadingView;
    public GridLayoutManager layoutManager;
    public ArrayList<HashMap<String, String>> videoList;
    /**
     * Paging state shared with VideoListCallback and the scroll listener.
     */
    public boolean isLastPage = false;
    public boolean isLoading = false;
    public int currentPage = 0;
    public int loadedPages = 0;
    public NumberFormat numberParser = NumberFormat.getInstance();
    public String searchQuery = "";
    public String category;
    public String filter;

    @Override
    public View a(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        // Reassigned each time the view is created, so AppContext.appContext follows the latest
        // activity.
        AppContext.appContext = g();

        loadingView = view.findViewById(R.id.datamotion);
        recyclerView = view.findViewById(R.id.recyclerview);

        // Network connection checking and show dialog if there no internet connection.
        if (w.a(g())) {
            w.b(">> 101010101010 >>> ");

            ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
            // Two columns.
            layoutManager = new GridLayoutManager(m(), 2);
            recyclerView.setItemAnimator(new g_2());
            recyclerView.setLayoutManager(layoutManager);

            adapter = new VideoListAdapter(AppContext.appContext, g());
            recyclerView.setAdapter(adapter);
            // VideoListScrollListener takes this fragment so scroll paging can reach its state.
            recyclerView.a(new VideoListScrollListener(this, layoutManager));

            w.b("firstpages cccccc");
            loadingView.setVisibility(View.VISIBLE);
            loadingView.h();
            ApiService firstPageService = ApiClient.getRetrofit().a(ApiService.class);
            // loadedPages is 0 here. The last value is the time in milliseconds times 1000, so
            // each request carries a different value. category and filter may be null.
            firstPageService.getVideoList("YOUR_API_KEY", loadedPages, 10,
                    searchQuery, category, String.valueOf(System.currentTimeMillis() * 1000), filter)
                    .a(new VideoListCallback(this));
        } else {
            // In this branch no adapter or layout manager is set, and tapping ok ends the
            // activity.
            final Dialog dialog = new Dialog(g());
            dialog.setContentView(R.layout.networkdilog);
            ImageView textView = dialog.findViewById(R.id.ok);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(g()).finish();
                }
            });
            dialog.show();
        }

        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        if (!D) {
            D = true;

            if (K()) {
                if (!L()) {
                    t_2.e();
                }
            }
        }
        // The keys "createvideo" and "search" must match newInstance. Without arguments, category
        // stays null and searchQuery stays "".
        if (g != null) {
            category = g.getString("createvideo");
            searchQuery = g.getString("search");
        }
        w.b(">> Page category 1111 >>> " + category);
        w.b(">> Page category 222222 >>> " + searchQuery);
    }

    /**
     * Builds the fragment with category and search stored in its arguments.
     */
    public static VideoListFragment newInstance(String category, String search) {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        args.putString("createvideo", category);
        args.putString("search", search);
        fragment.k(args);
        w.b(">>> Number 111 >>> " + category);
        return fragment;
    }


    /**
     * Loads a page into the existing adapter. Unlike VideoListCallback, it does not reset
     * currentPage or loadedPages, and it removes the trailing loading footer before appending.
     */
    public final void loadFirstPage() {
        w.b("firstpages cccccc");
        ApiService apiService = ApiClient.getRetrofit().a(ApiService.class);
        apiService.getVideoList("YOUR_API_KEY", loadedPages, 10,
                searchQuery, category, String.valueOf(System.currentTimeMillis() * 1000), filter)
                .a(new i.d_2<VideoListResponse>() {
                    @Override
                    public void a(b_2<VideoListResponse> call,
                            n<VideoListResponse> response) {
                        // A 400 shows a fixed "not found" toast whatever the body holds; the
                        // paging state is untouched.
                        if (response.a.d_4 == 400) {
                            // Error code - 400
                            a0<VideoListResponse> adapter =
                                    new f_2().a(VideoListResponse.class);
                            try {
                                VideoListResponse errorResponse = new VideoListResponse();
                                if (response.c != null) {
                                    errorResponse = adapter.a(response.c.m());
                                }

                                Toast.makeText(m(), "Ooups Your Search Not Found",
                                        Toast.LENGTH_SHORT).show();

                            } catch (IOException e) {
                                // handle failure at error parse
                                e.printStackTrace();
                            }
                        } else if (response.b != null) {
                            w.b(">> Page VideoList Success >>> " + response.b.success);
                            videoList = new ArrayList<>();

                            if (response.b.success.equals("true")) {

                                // Remove the loading footer item
                                adapter.showLoadMore = false;
                                // Assumes the last item is the empty footer map added by the
                                // previous load.
                                int index = adapter.items.size() - 1;
                                HashMap<String, String> item = adapter.items.get(index);
                                if (item != null) {
                                    adapter.items.remove(index);
                                    adapter.a_4.b(index, 1);
                                }

                                // Cleared here so the scroll listener may ask for another page.
                                isLoading = false;

                                try {
                                    // Integer division, so Math.round has nothing to round.
                                    // Example: totalRecords 250 gives pageCount 25, which is not a
                                    // multiple of 10, so totalPages = 3; totalRecords 200 gives
                                    // 20, so totalPages = 2. If parsing fails, totalPages keeps
                                    // its previous value.
                                    int pageCount = Math.round(numberParser.parse(response.b.totalRecords).intValue() / 10);

                                    // Get total pages
                                    if (pageCount % 10 == 0) {
                                        totalPages = pageCount / 10;
                                    } else {
                                        totalPages = pageCount / 10 + 1;
                                    }
                                    w.b(">> Page TOTAL_PAGES >>> " + totalPages + " >>> " +
                                            response.b.totalRecords);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < response.b.videos.length; i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("songname", response.b.videos[i].name);
                                    map.put("name", response.b.videos[i].directory);
                                    map.put("videoview", response.b.videos[i].viewCount);
                                    map.put("videoshare", response.b.videos[i].shareCount);
                                    map.put("videodownload",
                                            response.b.videos[i].templateCount);
                                    map.put("ID", response.b.videos[i].videoId);
                                    map.put("uploadvideo", response.b.videos[i].timeAgo);
                                    map.put("fname", response.b.videos[i].fileName);
                                    videoList.add(map);

                                    w.b("videolist >>> " + videoList);
                                }

                                // A full page of 10 gets an extra empty entry appended.
                                if (videoList.size() >= 10) {
                                    videoList.add(new HashMap<>());
                                }
                                adapter.addItems(videoList);
                                // The footer is added again unless currentPage equals totalPages
                                // exactly.
                                if (currentPage != totalPages) {
                                    adapter.showLoadMore = true;
                                    adapter.addItem(new HashMap<>());
                                } else {
                                    isLastPage = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void a(b_2<VideoListResponse> call,
                            Throwable t) {
                        call.cancel();
                        w.b(">> Page VideoList Failer >>> " + t.getMessage());
                    }
                });

    }
}
