// Stand-in for the slide-to-act view library: a slide dragged from the start to the end completes;
// the bar shows its word.
package com.ncorti.slidetoact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.resources.SlideAnimationListener;

public class SlideToActView extends View {
    /** The cursor's position from the start. */
    public float position;
    /** Whether the slide has completed. */
    public boolean completed;
    private boolean dragging;
    private OnSlideCompleteListener onSlideCompleteListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideToActView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(0xFF4CAF50);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
        // Draws a fixed word in place of the library's text attribute, and no cursor or rounded
        // bar.
        canvas.drawText("Slide to set", getWidth() / 2f, baseline, textPaint);
    }

    /**
     * A drag starts on a touch down in the first quarter of the width and completes when it is
     * released at or past the end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (completed) return false;
        int width = getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = event.getX() <= width / 4f;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) position = Math.max(0, Math.min(event.getX(), width));
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging && event.getX() >= width) {
                    ValueAnimator animator = ValueAnimator.ofFloat(position, width);
                    animator.setDuration(200);
                    animator.addListener(new SlideAnimationListener(this));
                    animator.start();
                } else {
                    position = 0;
                }
                dragging = false;
                return true;
            default:
                dragging = false;
                position = 0;
                return true;
        }
    }

    public OnSlideCompleteListener getOnSlideCompleteListener() {
        return onSlideCompleteListener;
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.onSlideCompleteListener = listener;
    }

    /** No animation event listener is set here. */
    public OnSlideToActAnimationEventListener getOnSlideToActAnimationEventListener() {
        return null;
    }

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideToActView view);
    }

    public interface OnSlideToActAnimationEventListener {
        void onSlideCompleteAnimationStarted(SlideToActView view, float threshold);

        /** The completion animation has ended. */
        void onSlideCompleteAnimationEnded(SlideToActView view);
    }
}
