/*
 * Relays the completion animation of a SlideToActView to the listeners registered on it. Start
 * reports the slider's position, and end marks the slider completed before notifying the
 * animation-end and slide-complete listeners in that order. Cancel and repeat do nothing.
 */
package app.ui.resources;

import android.animation.Animator;

import com.ncorti.slidetoact.SlideToActView;

public final class SlideAnimationListener implements Animator.AnimatorListener {
    public final SlideToActView slider;

    public SlideAnimationListener(SlideToActView slider) {
        this.slider = slider;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // The listener is looked up at each event rather than cached, so a listener set after
        // construction is still reached.
        final SlideToActView.OnSlideToActAnimationEventListener sle = slider.getOnSlideToActAnimationEventListener();

        if (sle != null) {
            sle.onSlideCompleteAnimationStarted(slider, slider.position);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // completed is set before either listener is notified, so both callbacks see it already true.
        slider.completed=true;

        final SlideToActView.OnSlideToActAnimationEventListener sle = slider.getOnSlideToActAnimationEventListener();

        if (sle != null)
            sle.onSlideCompleteAnimationEnded(slider);

        // The slide-complete listener is called after the animation-end listener, and either one
        // may be absent.
        final SlideToActView.OnSlideCompleteListener sl = slider.getOnSlideCompleteListener();
        if (sl != null) {
            sl.onSlideComplete(slider);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {

    }

    @Override
    public void onAnimationRepeat(final Animator animator) {

    }
}
