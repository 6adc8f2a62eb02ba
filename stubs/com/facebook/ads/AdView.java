// Stand-in for the ad network SDK: a banner view; no ad network here, so every load reports "No fill".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id and the size are ignored.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** With no ad the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Reports at once, on the calling thread.
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }
}
