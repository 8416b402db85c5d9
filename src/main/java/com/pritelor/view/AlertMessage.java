/*
 * Shows a titled message dialog with a single OK button.
 */
package com.pritelor.view;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {
    /**
     * A plain alert with an OK button.
     */
    public static void showMessage(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // With a null listener, the button only dismisses the dialog.
        builder.setPositiveButton("OK", null);
        builder.show();
    }
}
