/*
 * Opens an app's Google Play details page as a web URL through ACTION_VIEW.
 */
package com.pritelor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utilss {
    /**
     * Opens the store page of the given package.
     */
    public static void gotoGoogleplayApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        // NEW_TASK lets a context that is not an activity, such as the application, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
