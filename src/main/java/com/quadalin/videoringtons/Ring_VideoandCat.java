/*
 * Builds the home screen fragment. It inflates the layout, starts loading an interstitial ad,
 * wires the menu, upload and capture buttons to listeners that receive this fragment, and asks the
 * API for categories through a callback that also receives it. Tapping a category row swaps the
 * child video list and closes the drawer.
 */
package com.quadalin.videoringtons;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.VideoItem;
import app.ringtone.fragment.VideoListFragment;
import app.ringtone.ui.CaptureClickListener;
import app.ringtone.ui.UploadDialogClickListener;
import app.ringtone.ui.VideoCatDrawerListener;
import app.ringtone.ui.VideoCategoryCallback;

import com.facebook.ads.InterstitialAd;

import d.h.a.DialogHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Home content: the video list with a drawer of categories, and the upload and capture buttons.
 * Picked (request 10) and captured videos become the selected video of the upload dialog.
 */
public class Ring_VideoandCat extends Fragment {
    /**
     * Request code checked in onActivityResult alongside the picker's fixed 10. It is a static
     * non-final field, so a change affects every instance.
     */
    public static int videoCaptureRequestCode = 20;
    /**
     * Static, so the list is shared by all instances. The row click indexes it by position, so it
     * must be in the same order as the list passed to showCategories.
     */
    public static ArrayList<VideoItem> categoryList = new ArrayList<>();
    public DrawerLayout drawerLayout;
    public ListView categoryView;
    public InterstitialAd interstitialAd;
    public DialogHelper uploadDialog;
    public TextView selectedVideoUrlView;
    public Uri selectedVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoandcat, container, false);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        categoryView = view.findViewById(R.id.categorylist);
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.facebook_fullscreen_id));
        interstitialAd.loadAd();
        view.findViewById(R.id.menu).setOnClickListener(new VideoCatDrawerListener(this));
        view.findViewById(R.id.upload).setOnClickListener(new UploadDialogClickListener(this));
        view.findViewById(R.id.capture).setOnClickListener(new CaptureClickListener(this));
        categoryView.setOnItemClickListener((parent, item, position, id) -> {
            showVideos(VideoListFragment.newInstance(categoryList.get(position).videoId, ""));
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        // The second argument is the current time in milliseconds times 1000, as decimal text; for
        // example, 1700000000000 ms gives "1700000000000000".
        ApiClient.getRetrofit().create(ApiService.class)
                .getCategories("YOUR_API_KEY", String.valueOf(System.currentTimeMillis() * 1000))
                .enqueue(new VideoCategoryCallback(this));
        // Only a fresh start adds the first list, with a null category. After recreation, the
        // child fragment manager restores the fragment that was shown before.
        if (savedInstanceState == null) {
            showVideos(VideoListFragment.newInstance(null, ""));
        }
        return view;
    }

    public void showVideos(VideoListFragment fragment) {
        // replace drops whatever fragment is in the container, so only one video list is shown at
        // a time.
        getChildFragmentManager().beginTransaction().replace(R.id.videocontainer, fragment).commit();
    }

    public void showCategories(ArrayList<VideoItem> list) {
        ArrayList<String> names = new ArrayList<>();
        for (VideoItem item : list) {
            names.add(item.categoryName);
        }
        // requireNonNull throws if the fragment is no longer attached to an activity when this
        // runs.
        categoryView.setAdapter(new ArrayAdapter<>(Objects.requireNonNull(getActivity()), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the previous selection unchanged.
        if ((requestCode == 10 || requestCode == videoCaptureRequestCode)
                && resultCode == Activity.RESULT_OK && data != null) {
            selectedVideo = data.getData();
            if (selectedVideoUrlView != null) {
                selectedVideoUrlView.setText(String.valueOf(selectedVideo));
            }
        }
    }
}
