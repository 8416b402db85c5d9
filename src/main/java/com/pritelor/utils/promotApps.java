/*
 * Fills an image view and a text view with one randomly chosen entry from the app settings'
 * notification list. Glide loads the entry's image, with the app icon as placeholder and as error
 * image. The entry's title goes into the text view, and tapping the image opens the entry's link
 * in Google Play. With an empty list, the icon and the homepage string are shown instead.
 */
package com.pritelor.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvonix.GenerateRandom;
import com.pritelor.datamodel.AppManager;
import com.mibemex.offlineaudio.alquranbangla.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class promotApps {
    public void promotMyApps(final Context context, final ImageView image, TextView text) {
        if (AppManager.getInstance().getAppSettings().getNotification().size() > 0) {
            // pos is chosen once and reused for the image, the title and the click, so all three
            // refer to the same index.
            final int pos = GenerateRandom.getRandom(AppManager.getInstance().getAppSettings().getNotification().size());
            Glide.with(context).load(AppManager.getInstance().getAppSettings().getNotification().get(pos).getImage()).apply(new RequestOptions().error(R.drawable.icon).placeholder(R.drawable.icon)).into(image);
            PushDownAnim.setPushDownAnimTo(image)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read again when the image is tapped, using the index
                            // captured when the banner was filled.
                            Utilss.gotoGoogleplayApp(context, AppManager.getInstance().getAppSettings().getNotification().get(pos).getLink());
                        }
                    })
                    .setScale(PushDownAnim.MODE_STATIC_DP, 6f);
            text.setText(AppManager.getInstance().getAppSettings().getNotification().get(pos).getTitle());
        } else {
            // In this branch no click listener is attached to the image.
            image.setImageResource(R.drawable.icon);
            text.setText(R.string.homepage);
        }
    }
}
