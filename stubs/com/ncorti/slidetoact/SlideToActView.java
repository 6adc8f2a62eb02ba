// Stand-in for the slide-to-act view library: a slide dragged from the start to the end completes.
package com.ncorti.slidetoact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.resources.SlideAnimationListener;

public class SlideToActView extends View {
    /** The cursor's position from the start. */
    public float x;
    /** Whether the slide has completed. */
    public boolean Q;
    private boolean dragging;
    private OnSlideCompleteListener onSlideCompleteListener;
    private OnSlideToActAnimationEventListener onSlideToActAnimationEventListener;

    public SlideToActView(Context context) {
        this(context, null);
    }

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(0xFF4CAF50);
    }

    /**
     * A drag starts on a touch down in the first quarter of the width and completes when it is
     * released at or past the end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Q) return false;
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= width / 4f;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) x = Math.max(0, Math.min(event.getX(), width));
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging && event.getX() >= width) {
                    ValueAnimator animator = ValueAnimator.ofFloat(x, width);
                    animator.setDuration(200);
                    animator.addListener(new SlideAnimationListener(this));
                    animator.start();
                } else {
                    x = 0;
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                x = 0;
                return true;
        }
    }

    public OnSlideCompleteListener getOnSlideCompleteListener() {
        return onSlideCompleteListener;
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.onSlideCompleteListener = listener;
    }

    public OnSlideToActAnimationEventListener getOnSlideToActAnimationEventListener() {
        return onSlideToActAnimationEventListener;
    }

    public void setOnSlideToActAnimationEventListener(OnSlideToActAnimationEventListener listener) {
        this.onSlideToActAnimationEventListener = listener;
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideToActView view);
    }

    public interface OnSlideToActAnimationEventListener {
        void onSlideCompleteAnimationStarted(SlideToActView view, float threshold);

        /** The completion animation has ended. */
        void a(SlideToActView view);
    }
}
