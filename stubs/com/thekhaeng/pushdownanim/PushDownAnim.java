/*
 * Stand-in for the PushDownAnim library, which no registry here serves: only the members this app
 * calls. The view gets the click listener, and a press scales it down and back.
 */
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim implements View.OnTouchListener {
    /** The scale value is how many dp the view shrinks by on each side. */
    public static final int MODE_STATIC_DP = 1;

    private final View view;
    private float scale = 2f;

    private PushDownAnim(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    public static PushDownAnim setPushDownAnimTo(View view) {
        return new PushDownAnim(view);
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /** Callers pass MODE_STATIC_DP (1), the only mode this stand-in knows. */
    public PushDownAnim setScale(int mode, float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float px = scale * v.getResources().getDisplayMetrics().density;
            float pressed = 1f - 2f * px / Math.max(v.getWidth(), 1);
            v.animate().scaleX(pressed).scaleY(pressed).setDuration(50);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(50);
        }
        return false;
    }
}
