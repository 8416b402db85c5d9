/*
 * Wraps a full-screen, translucent, title-less Dialog built from the busylayout layout, for
 * showing a busy state. The constructors differ only in message and text color: white, a given
 * color, or the layout's own text. Callers build it, call show(), and later call dismis().
 */
package com.pritelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.widget.TextView;

import com.mibemex.offlineaudio.alquranbangla.R;

public class BusyDialog {

    private final Dialog dialog;


    private TextView busyText;


    public BusyDialog(Context context, boolean cancel, String text) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancel);
        busyText = dialog.findViewById(R.id.busytextview);
        // Concatenating with "" turns a null text into the literal string "null" instead of
        // passing null to setText.
        busyText.setText(text + "");
        busyText.setTextColor(Color.WHITE);

    }
    public BusyDialog(Context context, boolean cancel, String text, int color) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancel);
        busyText = dialog.findViewById(R.id.busytextview);
        busyText.setText(text + "");
        busyText.setTextColor(color);

    }


    /**
     * No message is set here, so busyText stays null and the layout's own text is shown.
     */
    public BusyDialog(Context context, boolean cancel) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.busylayout);
        dialog.setCancelable(cancel);

    }

    public void show() {
        dialog.show();
    }


    public void dismis() {
        if (dialog != null)
            dialog.dismiss();
    }
}
