/*
 * Robolectric tests of the home screen's category drawer and its paged video grid, run against the
 * content server that setUp starts. Tests either take the video list from the home screen's
 * Ring_VideoandCat fragment or host a VideoListFragment directly in a Ring_Upload activity.
 * Network answers arrive off the main thread, so each check first polls with waitFor. Error and
 * empty paths are driven by calling VideoCategoryCallback and VideoListCallback by hand with
 * crafted Retrofit responses.
 */
package app.ringtone.fragment;

import static com.quadalin.videoringtons.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.VideoListResponse;
import app.ringtone.ui.VideoCategoryCallback;

import com.quadalin.videoringtons.AppTestSupport;
import com.quadalin.videoringtons.R;
import com.quadalin.videoringtons.Ring_Permission;
import com.quadalin.videoringtons.Ring_Upload;
import com.quadalin.videoringtons.Ring_VideoandCat;
import com.quadalin.videoringtons.Ring_Videoplay;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import retrofit2.Response;

/** Jobs J3 (categories) and J4 (the paged video list) against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    @Before
    public void setUp() {
        // Starts the server only once per JVM; later calls find the proxy property already set.
        AppTestSupport.startContentServer();
        // categoryList is static, so a fresh list keeps the last test's categories out.
        Ring_VideoandCat.categoryList = new ArrayList<>();
    }

    /**
     * Builds and sets up the home activity, then returns the fragment it places in
     * R.id.mainfgragment.
     */
    private static Ring_VideoandCat home() {
        Ring_Permission home = Robolectric.buildActivity(Ring_Permission.class).setup().get();
        return (Ring_VideoandCat) home.getSupportFragmentManager().findFragmentById(R.id.mainfgragment);
    }

    /**
     * commitNow attaches the fragment synchronously, so its views exist when this returns.
     */
    private static VideoListFragment host(VideoListFragment fragment) {
        Ring_Upload activity = Robolectric.buildActivity(Ring_Upload.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void drawerListsCategoriesAndATappedCategoryListsOnlyItsVideos() throws Exception {
        Ring_VideoandCat videoCat = home();
        ListView categories = videoCat.categoryView;
        // The category request finishes on a background thread, so the adapter appears only after
        // polling.
        waitFor(() -> categories.getAdapter() != null);
        assertEquals("Comedy", categories.getAdapter().getItem(2));
        videoCat.getView().findViewById(R.id.menu).performClick();
        // Idling for a second lets the drawer's open request and posted steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Nothing is drawn here, so the drawer's slide is advanced as a frame would.
        videoCat.drawerLayout.computeScroll();
        assertTrue(videoCat.drawerLayout.isDrawerVisible(Gravity.START));

        // Tapping position 2, Comedy, swaps the grid for a list whose category is "3".
        categories.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        VideoListFragment list = (VideoListFragment) videoCat.getChildFragmentManager()
                .findFragmentById(R.id.videocontainer);
        assertEquals("3", list.category);
        waitFor(() -> list.adapter.getItemCount() > 0);
        // The seven comedy videos and the load-more footer.
        assertEquals(8, list.adapter.getItemCount());
        assertEquals("Funny Cat", list.adapter.items.get(0).get("songname"));
        assertEquals("Jumping Frog", list.adapter.items.get(6).get("songname"));
    }

    @Test
    public void categoryErrorToastsTheServersMessage() {
        Ring_VideoandCat videoCat = home();
        new VideoCategoryCallback(videoCat).onResponse(null, Response.error(400, ResponseBody.create(
                MediaType.parse("application/json"), "{\"success\":\"false\",\"message\":\"No categories\"}")));
        assertEquals("No categories", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstPageThenEachScrollLoadsTheNextUntilTheLastAndATapPlaysTheVideo() throws Exception {
        VideoListFragment list = (VideoListFragment) home().getChildFragmentManager()
                .findFragmentById(R.id.videocontainer);
        RecyclerView grid = list.recyclerView;
        waitFor(() -> list.adapter.getItemCount() > 0);
        // The grid uses two columns.
        assertEquals(2, list.layoutManager.getSpanCount());
        // The first page fills 12 adapter items with the load-more footer on, out of three pages
        // in total.
        assertEquals(12, list.adapter.getItemCount());
        assertTrue(list.adapter.showLoadMore);
        assertEquals(3, VideoListFragment.totalPages);

        // Each big scroll reaches the end of the grid and should fetch the next page. The wait
        // ends when the page number has risen and loading has stopped, or on the last page.
        while (!list.isLastPage) {
            int before = list.currentPage;
            grid.scrollBy(0, 100000);
            // && binds tighter than ||, so this reads (page advanced and not loading) or last
            // page.
            waitFor(() -> list.currentPage > before && !list.isLoading || list.isLastPage);
        }
        // 23 videos, a filler after each of the two full pages, and no footer.
        assertEquals(25, list.adapter.getItemCount());
        assertFalse(list.adapter.showLoadMore);
        assertEquals("Jumping Frog", list.adapter.items.get(24).get("songname"));

        // Scrolling back and idling binds a view holder for position 0, so its banner can be
        // clicked.
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking a video's banner starts Ring_Videoplay with that video's URL, id, name,
        // uploader and download count as extras.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Ring_Videoplay.class.getName(), play.getComponent().getClassName());
        assertEquals("http://content-server.example/videos/sunrise_lake/source.mp4", play.getStringExtra("sel"));
        assertEquals("101", play.getStringExtra("ID"));
        assertEquals("Sunrise Lake", play.getStringExtra("songname"));
        assertEquals("Ann Lee", play.getStringExtra("fname"));
        assertEquals("20", play.getStringExtra("videodownload"));
    }

    @Test
    public void searchFiltersAndASearchWithNoMatchToastsNotFound() throws Exception {
        // The second argument is a search term; "loop" matches Guitar Loop first.
        VideoListFragment found = host(VideoListFragment.newInstance(null, "loop"));
        waitFor(() -> found.adapter.getItemCount() > 0);
        assertEquals("Guitar Loop", found.adapter.items.get(0).get("songname"));

        // After the reset the latest toast is null until a new one is shown, so the wait below
        // notices the not-found toast.
        ShadowToast.reset();
        VideoListFragment none = host(VideoListFragment.newInstance(null, "zebra"));
        // A search with no match adds no items, so the test waits on the toast instead.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ooups Your Search Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, none.adapter.getItemCount());
        assertEquals(View.GONE, none.loadingView.getVisibility());
    }

    @Test
    public void aFailedFirstPageStopsTheSpinnerAndALateOneAfterLeavingShowsNothing() throws Exception {
        VideoListFragment list = host(VideoListFragment.newInstance(null, ""));
        waitFor(() -> list.adapter.getItemCount() > 0);
        // The spinner is shown again before each crafted response, so each assertion proves that
        // the response itself hid it.
        list.loadingView.setVisibility(View.VISIBLE);
        // An HTTP 500 counts as a failed first page.
        new VideoListCallback(list).onResponse(null, Response.error(500, ResponseBody.create(
                MediaType.parse("text/plain"), "Server error")));
        assertEquals(View.GONE, list.loadingView.getVisibility());
        list.loadingView.setVisibility(View.VISIBLE);
        // An HTTP success whose body says success "false" must also stop the spinner.
        VideoListResponse unsuccessful = new VideoListResponse();
        unsuccessful.success = "false";
        new VideoListCallback(list).onResponse(null, Response.success(unsuccessful));
        assertEquals(View.GONE, list.loadingView.getVisibility());

        // Once the fragment is removed, a late error response must not show a toast.
        list.getParentFragmentManager().beginTransaction().remove(list).commitNow();
        ShadowToast.reset();
        new VideoListCallback(list).onResponse(null, Response.error(400, ResponseBody.create(
                MediaType.parse("application/json"), "{\"success\":\"false\"}")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkADialogOffersOkWhichFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means the fragment finds itself offline on creation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideoListFragment list = host(VideoListFragment.newInstance(null, ""));
        // The offline dialog is already showing after hosting; its OK button finishes the host
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(list.getActivity().isFinishing());
    }
}
