/*
 * RecyclerView adapter that shows videos from a list of string maps and opens the player screen
 * when a thumbnail is tapped. Items are appended one at a time, each with its own insert
 * notification. While showLoadMore is true, the entry at the last position is drawn as a loading
 * row instead of a video. Thumbnails are loaded with Glide from a URL built from a string resource
 * and the item's name key. Their size comes from containerWidth, which the caller must set before
 * binding.
 */
package app.ringtone.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.quadalin.videoringtons.R;
import com.quadalin.videoringtons.Ring_Videoplay;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Drawable shown while a thumbnail loads; it stays null unless the caller sets it.
     */
    public Drawable placeholder;
    public boolean showLoadMore = false;
    /**
     * At 0 the computed banner size is 0 by 0.
     */
    public int containerWidth;
    /**
     * These three are recomputed on every bind, so they hold only the last bound item's values.
     */
    public int bannerMargin;
    public int bannerWidth;
    public int bannerHeight;


    /**
     * Each map supplies the keys fname, songname, videodownload, name and ID read during binding
     * and on click.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public final int ITEM_VIEW = 0;
    public final int ITEM_LOADING = 1;



    /**
     * Each ProgressViewHolder reassigns this, so it refers to the most recently created loading
     * row.
     */
    public LottieAnimationView loadMoreView;

    public VideoListAdapter(Context context, FragmentActivity activity) {
        this.context = context;

    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView banner;
        public TextView songName,userName,downloadCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            songName= itemView.findViewById(R.id.songname);
            userName= itemView.findViewById(R.id.username);
            downloadCount= itemView.findViewById(R.id.countdownload);

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
            // The animation starts when the holder is created, not when it is bound.
            loadMoreView = itemView.findViewById(R.id.loadmore_progress);
            loadMoreView.playAnimation();
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * Adds the items one by one so each gets its own insert notification; an empty list changes
     * nothing.
     */
    public void addItems(ArrayList<HashMap<String, String>> videoItems) {
        for (HashMap<String, String> item : videoItems) {
            addItem(item);
        }
    }



    public final void addItem(HashMap<String, String> item) {

        items.add(item);
        // The new item's position is the last index; the fifth item goes to index 4.
        int position = items.size() - 1;
        notifyItemInserted(position);
        Utils.logInfo(">> Page Next Remove Data >>> " + items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a loader, and only while showLoadMore is true; changing
        // the flag does not refresh that row.
        if (position == items.size() - 1 && showLoadMore) {
            return ITEM_LOADING;
        }
        return ITEM_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type picks the layout: item_progress for the loader, videolist otherwise.
        if (viewType == ITEM_LOADING) {
            View v1 = inflater.inflate(R.layout.item_progress, parent, false);
            holder = new ProgressViewHolder(v1);
        } else {
            View v1= inflater.inflate(R.layout.videolist, parent, false);
            holder = new VideoViewHolder(v1);
        }
        return holder;
    }


    @SuppressLint("HandlerLeak")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows get no binding, because their animation was started in the holder's
        // constructor.
        if (getItemViewType(position) == ITEM_VIEW){
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            videoHolder.userName.setText(("- By  ")+items.get(position).get("fname"));
            videoHolder.songName.setText(items.get(position).get("songname"));
            // setSelected(true) is what a marquee-style TextView needs before it scrolls its text.
            videoHolder.songName.setSelected(true);
            videoHolder.downloadCount.setText(items.get(position).get("videodownload"));


            // The URL is the videoLink string resource, then the item's name, then /source.mp4.
            String videosource = context.getResources().getString(R.string.videoLink)+items.get(position).get("name")+"/source.mp4";


            // Banner takes the container width minus a 15% margin, at a 1080x1920 aspect ratio.
            bannerMargin = containerWidth * 15 / 100;
            bannerWidth = containerWidth - bannerMargin;
            // Example: a containerWidth of 1000 gives a margin of 150, a width of 850 and a height
            // of 850*1920/1080 = 1511 after integer division.
            bannerHeight = bannerWidth * 1920 / 1080;


            // The size override and the placeholder are applied as two separate option sets on the
            // same request.
            RequestBuilder<Drawable> thumbReq = Glide.with(context).load(videosource).apply(new RequestOptions().override(bannerWidth, bannerHeight));
            thumbReq.apply(new RequestOptions().placeholder(placeholder)).into(videoHolder.banner);

            videoHolder.banner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ResourceType")
                public void onClick(View view) {

                    Intent videoplay_activity = new Intent(context, Ring_Videoplay.class);
                    // The handler reads items at the position captured at bind time, so it uses
                    // whatever entry is at that index when tapped.
                    videoplay_activity.putExtra("sel", context.getResources().getString(R.string.videoLink)+items.get(position).get("name")+"/source.mp4");
                    videoplay_activity.putExtra("ID",  items.get(position).get("ID"));

                    videoplay_activity.putExtra("songname", items.get(position).get("songname"));
                    videoplay_activity.putExtra("fname", items.get(position).get("fname"));
                    videoplay_activity.putExtra("videodownload", items.get(position).get("videodownload"));


                    context.startActivity(videoplay_activity);
                }
            });

        }

    }

}
