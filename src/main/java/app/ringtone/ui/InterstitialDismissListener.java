/*
 * Reacts to an interstitial ad being dismissed by sending message 1010 to up to two handlers,
 * chosen by the static flags Ring_StartScreen.clicked and Ring_StartScreen.interstitialShown, and
 * then loads the next interstitial. Load errors are only logged, and the other ad events do
 * nothing.
 */
package app.ringtone.ui;

import android.os.Handler;
import android.os.Message;

import app.core.Utils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quadalin.videoringtons.Ring_StartScreen;
import com.quadalin.videoringtons.Ring_Videoplay;

public class InterstitialDismissListener implements InterstitialAdListener {
    public final Ring_StartScreen startScreen;

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Each flag is cleared before its message is sent, so one dismissal triggers each handler
        // at most once. A null handler drops the message but still clears the flag.
        if(Ring_StartScreen.clicked)
        {
            Message msg = new Message();
            msg.what = 1010;
            Ring_StartScreen.clicked = false;
            Handler handler = startScreen.handler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
        if (Ring_StartScreen.interstitialShown) {
            Message msg = new Message();
            msg.what = 1010;
            Ring_StartScreen.interstitialShown = false;
            Handler handler = Ring_Videoplay.handler;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
        // Runs after every dismissal, whether or not a flag was set.
        startScreen.loadInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Utils.logDebug(">>> ADS failed To Load 000 >>> "+adError.getErrorMessage());
    }

    public InterstitialDismissListener(Ring_StartScreen startScreen) {
        this.startScreen = startScreen;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
