/*
 * Every animation here runs for DURACION milliseconds. showIn and showOut work with initShowOut,
 * which sets up the hidden state they animate from and back to. expand measures the view at its
 * parent's width and grows its layout height from 0 to that measured height, while collapse
 * shrinks the view from its measured height to 0. Both animations end by setting the height back
 * to WRAP_CONTENT.
 */
package com.alrelor.sonrisasdriver.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animations of the map screen: FAB menu items sliding in and out, the menu FAB's rotation and a
 * section that expands and collapses.
 */
public class ViewAnimation {

    /**
     * Duration in milliseconds for every animation in this class.
     */
    private static final int DURACION = 200;

    public interface AnimListener {
        void onFinish();
    }

    public static void initShowOut(View v) {
        v.setVisibility(View.GONE);
        // getHeight is 0 before the first layout, so calling this too early leaves no offset for
        // the view to slide from.
        v.setTranslationY(v.getHeight());
        v.setAlpha(0f);
    }

    public static void showIn(View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v.animate().setDuration(DURACION).translationY(0).alpha(1f).start();
    }

    public static void showOut(View v) {
        v.animate().setDuration(DURACION).translationY(v.getHeight()).alpha(0f)
                .withEndAction(() -> v.setVisibility(View.GONE)).start();
    }

    /**
     * Turns the FAB to 135 degrees when rotate is true and back to 0 otherwise; returns rotate.
     */
    public static boolean rotateFab(View v, boolean rotate) {
        v.animate().setDuration(DURACION).rotation(rotate ? 135f : 0f).start();
        return rotate;
    }

    public static void expand(View v, AnimListener listener) {
        // The parent must already be laid out. Its width is used as the exact measuring width so
        // wrapped content gets the right height; a width of 0 gives the wrong target height.
        int width = ((View) v.getParent()).getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is set to 0 before the view becomes visible, so the view does not show at
        // full size for one frame.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animateHeight(v, 0, v.getMeasuredHeight(), () -> {
            if (listener != null) listener.onFinish();
        });
    }

    public static void collapse(View v) {
        animateHeight(v, v.getMeasuredHeight(), 0, () -> v.setVisibility(View.GONE));
    }

    private static void animateHeight(View v, int from, int to, AnimListener end) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURACION);
        animator.addUpdateListener(a -> {
            // Each frame writes the animated height into the layout params and requests a layout.
            // For example, 0 to 300 with the default ease-in-out interpolator is at 150 halfway
            // through.
            v.getLayoutParams().height = (int) a.getAnimatedValue();
            v.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restoring WRAP_CONTENT lets the view resize with its content later. For
                // collapse, the end action makes the view GONE before the layout request, so the
                // restored height never shows.
                v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                end.onFinish();
                v.requestLayout();
            }
        });
        animator.start();
    }
}
