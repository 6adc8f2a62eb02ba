/*
 * Runs the launch screen. It starts crash reporting and the ad library, then loads a full-screen
 * interstitial and, when a network is available, a 50dp banner into the admob container. Tapping
 * start sets the static clicked flag and calls showAd. If an interstitial is loaded, showAd shows
 * a transparent dialog for two seconds and then the ad, but only if the app is still in the
 * foreground; otherwise it opens Ring_Permission straight away. The interstitial is static, so it
 * outlives each activity instance.
 */
package com.quadalin.videoringtons;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ringtone.ui.InterstitialDismissListener;
import app.ringtone.ui.StartScreenHandler;

import androidx.appcompat.app.AppCompatActivity;

import app.core.Utils;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class Ring_StartScreen extends AppCompatActivity {
	/**
	 * Static, so its value lasts beyond this activity instance; it is set true on every tap of the
	 * start button.
	 */
	public static boolean clicked = false;

	public static boolean interstitialShown = false;
	/**
	 * Only checked for null here; the ids actually used come from the facebook_fullscreen_id and
	 * facebook_banner_id string resources.
	 */
	public static String fullScreenPlacementId = "YOUR_FULLSCREEN_PLACEMENT_ID";
	public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		AudienceNetworkAds.initialize(this);
		setContentView(R.layout.activity_main);
		if (fullScreenPlacementId != null) {
			// The one of an earlier start screen is destroyed before it is replaced.
			if (interstitialAd != null) {
				interstitialAd.destroy();
			}
			interstitialAd = new InterstitialAd(
					Ring_StartScreen.this,
					getResources().getString(R.string.facebook_fullscreen_id));
			// The dismiss listener is given this activity, so it can act on it once the ad is
			// closed.
			interstitialAd.setAdListener(new InterstitialDismissListener(this));
			interstitialAd.loadAd();
		}
		// Asks for a load again through loadInterstitialAd, which does nothing when no
		// interstitial exists.
		loadInterstitialAd();
		handler = new StartScreenHandler(this);
		// The banner is added only when Utils.isNetworkAvailable(this) returns true.
		if (Utils.isNetworkAvailable(Ring_StartScreen.this)) {
			if (bannerPlacementId != null) {
				AdView adView = new AdView(
						Ring_StartScreen.this,
						getResources().getString(R.string.facebook_banner_id),
						AdSize.BANNER_HEIGHT_50);
				RelativeLayout adContainer = findViewById(R.id.admob);
				adContainer.addView(adView);
				adView.setAdListener(
						new AdListener() {
							@Override
							public void onAdClicked(Ad ad) {
							}

							@Override
							public void onAdLoaded(Ad ad) {
							}

							@Override
							public void onLoggingImpression(Ad ad) {
							}

							// Only errors are logged; the banner stays in the container even if it
							// fails to load.
							@Override
							public void onError(Ad ad, AdError adError) {
								Log.e(
										"Banner Ads >>> ",
										">>> 123 >>>" + adError.getErrorMessage());
							}
						});
				adView.loadAd();
			}
		}
		startButton = findViewById(R.id.start);
		startButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clicked = true;
						showAd();
					}
				});
	}

	/**
	 * Whether the ad is loaded decides the path: a loaded ad goes through the dialog and the
	 * delayed show, and an unloaded or missing ad goes straight to Ring_Permission.
	 */
	public void showAd() {
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			try {
				adDialog = new Dialog(Ring_StartScreen.this, R.style.Transparent);
				adDialog.setContentView(R.layout.ads_dilog);
				adDialog.setCancelable(true);
				// Skips showing the dialog if the activity is already finishing, which would
				// otherwise fail on a dead window.
				if (!Ring_StartScreen.this.isFinishing()) adDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After 2000 ms the dialog is dismissed and the ad is shown. Because the delay is
			// scheduled outside the try, it runs even if creating the dialog failed.
			new Handler()
					.postDelayed(
							new Runnable() {
								@Override
								public void run() {
									try {
										if (adDialog != null && adDialog.isShowing()) {
											adDialog.dismiss();
										}
										Context context = Ring_StartScreen.this;
										boolean foreground = false;
										ActivityManager activityManager =
												(ActivityManager)
														context.getSystemService(Context.ACTIVITY_SERVICE);
										// Looks for a process whose name equals the package and
										// whose importance is IMPORTANCE_FOREGROUND. If the user
										// left during the two seconds, or the list is null, the ad
										// is not shown.
										List<ActivityManager.RunningAppProcessInfo>
												runningProcesses =
														activityManager.getRunningAppProcesses();
										if (runningProcesses != null) {
											String packageName = context.getPackageName();
											for (ActivityManager.RunningAppProcessInfo processInfo :
													runningProcesses) {
												if (processInfo.importance
														== ActivityManager.RunningAppProcessInfo
														.IMPORTANCE_FOREGROUND
														&& processInfo.processName.equals(
																packageName)) {
													foreground = true;
													break;
												}
											}
										}
										if (foreground) {
											interstitialAd.show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							},
							2000);
		} else {
			// With no loaded ad, the user goes directly to Ring_Permission and this activity stays
			// in the back stack.
			startActivity(new Intent(Ring_StartScreen.this, Ring_Permission.class));
		}
	}

	/**
	 * Requests an ad load for the static interstitial when it exists.
	 */
	public final void loadInterstitialAd() {
		if (interstitialAd != null) {
			interstitialAd.loadAd();
		}
	}

	/**
	 * Shared across instances: onCreate destroys and replaces it, and showAd reads it.
	 */
	public static InterstitialAd interstitialAd;
	public ImageView startButton;
	public Handler handler;
	public Dialog adDialog;
}
