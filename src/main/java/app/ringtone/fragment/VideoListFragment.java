/*
 * Shows a two-column grid of videos for the category and search text given to newInstance.
 * onCreate copies those arguments into fields. onCreateView wires the RecyclerView, adapter and
 * scroll listener, then enqueues the first request, which VideoListCallback handles; without a
 * network it shows a dialog instead. loadFirstPage sends the same request but handles the reply
 * inline, removing the previous footer item and appending the new page. The public paging fields
 * are shared with VideoListCallback and the scroll listener, and totalPages is static, so every
 * instance sees one value.
 */
package app.ringtone.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.VideoListResponse;
import app.core.AppContext;
import app.ringtone.adapter.VideoListAdapter;

import app.core.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quadalin.videoringtons.R;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VideoListFragment extends Fragment {

    /**
     * Static, so all instances share it. Each successful response recomputes it from totalRecords
     * in pages of ten; until then it is 3.
     */
    public static int totalPages = 3;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    public LottieAnimationView loadingView;
    public GridLayoutManager layoutManager;
    /**
     * Replaced with a new list on every successful response, so it holds only the maps of the
     * latest page.
     */
    public ArrayList<HashMap<String, String>> videoList;
    public boolean isLastPage = false;
    /**
     * Cleared by loadFirstPage's callback once the old footer is removed; VideoListCallback leaves
     * it alone.
     */
    public boolean isLoading = false;
    public int currentPage = 0;
    /**
     * Sent as the page argument of each request. VideoListCallback resets it and currentPage to 0,
     * and loadFirstPage leaves both unchanged.
     */
    public int loadedPages = 0;
    /**
     * Locale-dependent parser for totalRecords. In a locale using comma grouping, "1,250" parses
     * to 1250, which gives 125 pages.
     */
    public NumberFormat numberParser = NumberFormat.getInstance();
    public String searchQuery = "";
    /**
     * Read from the "createvideo" argument in onCreate and sent unchanged with each request.
     */
    public String category;
    public String filter;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_fragment, container, false);
        // Set before the adapter is built, because the adapter below is constructed with
        // AppContext.appContext.
        AppContext.appContext = getActivity();

        loadingView = view.findViewById(R.id.datamotion);
        recyclerView = view.findViewById(R.id.recyclerview);

        // Network connection checking and show dialog if there no internet connection.
        if (Utils.isNetworkAvailable(getActivity())) {
            Utils.logInfo(">> 101010101010 >>> ");

            // Two columns. The same layout manager is handed to the scroll listener.
            layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(layoutManager);

            adapter = new VideoListAdapter(AppContext.appContext, getActivity());
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new VideoListScrollListener(this, layoutManager));

            Utils.logInfo("firstpages cccccc");
            // Shown before the request; VideoListCallback hides it again on both response and
            // failure.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
            ApiService firstPageService = ApiClient.getRetrofit().create(ApiService.class);
            // Requests page loadedPages (0 on a fresh fragment) with page size 10, matching the
            // ten-per-page math in both callbacks. The time argument is the current milliseconds
            // times 1000, as a string.
            firstPageService.getVideoList("YOUR_API_KEY", loadedPages, 10,
                    searchQuery, category, String.valueOf(System.currentTimeMillis() * 1000), filter)
                    .enqueue(new VideoListCallback(this));
        } else {
            // Offline branch: no layout manager, adapter or request is created. The dialog's ok
            // image finishes the host activity, and requireNonNull throws if the fragment is
            // detached at click time.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.networkdilog);
            ImageView textView = dialog.findViewById(R.id.ok);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(getActivity()).finish();
                }
            });
            dialog.show();
        }

        // Returned in both branches; offline, the recycler view stays empty.
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // Arguments are optional. When they are present, a missing key yields null for category or
        // searchQuery, replacing the "" default.
        if (getArguments() != null) {
            category = getArguments().getString("createvideo");
            searchQuery = getArguments().getString("search");
        }
        Utils.logInfo(">> Page category 1111 >>> " + category);
        Utils.logInfo(">> Page category 222222 >>> " + searchQuery);
    }

    /**
     * The keys "createvideo" and "search" must match those onCreate reads. The arguments are set
     * before the fragment is attached.
     */
    public static VideoListFragment newInstance(String category, String search) {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        args.putString("createvideo", category);
        args.putString("search", search);
        fragment.setArguments(args);
        Utils.logInfo(">>> Number 111 >>> " + category);
        return fragment;
    }


    /**
     * Repeats onCreateView's request with the current loadedPages. Its callback neither resets the
     * paging fields nor touches the loading view. Instead it removes the last adapter item, clears
     * isLoading, appends the page and decides whether to add a new footer.
     */
    public final void loadFirstPage() {
        Utils.logInfo("firstpages cccccc");
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        apiService.getVideoList("YOUR_API_KEY", loadedPages, 10,
                searchQuery, category, String.valueOf(System.currentTimeMillis() * 1000), filter)
                .enqueue(new Callback<VideoListResponse>() {
                    @Override
                    public void onResponse(Call<VideoListResponse> call,
                            Response<VideoListResponse> response) {
                        if (response.code() == 400) {
                            // Error code - 400
                            TypeAdapter<VideoListResponse> adapter =
                                    new Gson().getAdapter(VideoListResponse.class);
                            try {
                                VideoListResponse errorResponse = new VideoListResponse();
                                if (response.errorBody() != null) {
                                    errorResponse = adapter.fromJson(response.errorBody().string());
                                }

                                // Left before the response, the fragment has no context.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "Ooups Your Search Not Found",
                                            Toast.LENGTH_SHORT).show();
                                }

                            } catch (IOException e) {
                                // handle failure at error parse
                                e.printStackTrace();
                            }
                        } else if (response.body() != null) {
                            Utils.logInfo(">> Page VideoList Success >>> " + response.body().success);
                            // A fresh list is made even when success is not "true"; in that case
                            // nothing else changes.
                            videoList = new ArrayList<>();

                            if (response.body().success.equals("true")) {

                                // Remove the loading footer item
                                adapter.showLoadMore = false;
                                // Takes the last adapter entry. The empty map added by a previous
                                // success is non-null, so it is removed and RecyclerView is told
                                // about that single row.
                                int index = adapter.items.size() - 1;
                                HashMap<String, String> item = adapter.items.get(index);
                                if (item != null) {
                                    adapter.items.remove(index);
                                    adapter.notifyItemRangeRemoved(index, 1);
                                }

                                // Cleared only after the footer is gone, before the new items are
                                // added.
                                isLoading = false;

                                try {
                                    // Pages of 10: totalRecords 250 gives totalPages = 25,
                                    // 23 gives 3 and 200 gives 20. If parsing fails, totalPages
                                    // keeps its previous value.
                                    int recordCount = numberParser.parse(response.body().totalRecords).intValue();

                                    // Get total pages
                                    if (recordCount % 10 == 0) {
                                        totalPages = recordCount / 10;
                                    } else {
                                        totalPages = recordCount / 10 + 1;
                                    }
                                    Utils.logInfo(">> Page TOTAL_PAGES >>> " + totalPages + " >>> " +
                                            response.body().totalRecords);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                for (int i = 0; i < response.body().videos.length; i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("songname", response.body().videos[i].name);
                                    map.put("name", response.body().videos[i].directory);
                                    map.put("videoview", response.body().videos[i].viewCount);
                                    map.put("videoshare", response.body().videos[i].shareCount);
                                    map.put("videodownload",
                                            response.body().videos[i].templateCount);
                                    map.put("ID", response.body().videos[i].videoId);
                                    map.put("uploadvideo", response.body().videos[i].timeAgo);
                                    map.put("fname", response.body().videos[i].fileName);
                                    videoList.add(map);

                                    Utils.logInfo("videolist >>> " + videoList);
                                }

                                // Same rule as VideoListCallback: ten or more videos gain one
                                // trailing empty map.
                                if (videoList.size() >= 10) {
                                    videoList.add(new HashMap<>());
                                }
                                adapter.addItems(videoList);
                                // For example, currentPage 2 with totalPages 25 adds a new footer
                                // and sets showLoadMore, while currentPage 25 with totalPages 25
                                // marks the last page and adds no footer.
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
                    public void onFailure(Call<VideoListResponse> call,
                            Throwable t) {
                        // A failure only cancels and logs; the adapter, isLoading and videoList
                        // keep their values.
                        call.cancel();
                        Utils.logInfo(">> Page VideoList Failer >>> " + t.getMessage());
                    }
                });

    }
}
