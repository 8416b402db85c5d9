package com.pritelor.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

public class dialog {
    /**
     * Shows a title-less dialog with the given layout at the bottom of the screen, sized width x
     * height, and returns it so the caller can look up its views. The last two values are not
     * used; callers pass -1.
     */
    public static Dialog showBottomDialog(Context context, int layoutId, int width, int height, int x, int y) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, height);
        dialog.show();
        return dialog;
    }
}
