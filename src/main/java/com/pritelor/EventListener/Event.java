/*
 * Shows two bottom dialogs, one for picking a text size and one for a titled message with OK and
 * optional cancel buttons, and reports the user's choice to a single registered listener as
 * "success" or "failed". The listener sits in ml and is read only when the user acts, so it must
 * be set before the tap, not necessarily before the dialog opens. The text size dialog stores a
 * dimension resource id under "textSize" through PMSharedPrefUtil, which imageAdapter reads back
 * when it sizes verse rows. doEvent fires the same success callback directly, with no dialog.
 */
package com.pritelor.EventListener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritelor.adapter.imageAdapter;
import com.pritelor.utils.print;
import com.pritelor.view.dialog;
import com.mibemex.offlineaudio.alquranbangla.R;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;
import com.sqldb.PMSharedPrefUtil;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.util.ArrayList;

public class Event {

    /**
     * Single listener slot; while it is null every callback in this class is skipped silently.
     */
    OnEventListener ml;

    /**
     * Replaces any earlier listener, so only the most recent one hears later callbacks.
     */
    public void setOnEventListener(OnEventListener mEventListener) {
        this.ml = mEventListener;
    }

    /**
     * fires the success callback
     */
    public void doEvent(){
        if(ml!=null){
            ml.callback_("success");
        }
    }
    /**
     * set text size
     */
    public void textSize(final  Context appContx, final Context context, int scw, int sch){
        print.message("Context"+appContx+".."+context+".."+scw+".."+sch);
        // Dialog is 90% of scw wide and 75% of sch tall, in integer math: scw=1080 gives
        // 1080-108=972, sch=1920 gives 1920-480=1440.
        final Dialog testShow_popup = dialog.showBottomDialog(
                context,
                R.layout.text_size_popup,
                scw-(scw/10),
                sch-(sch/4),
                -1,
                -1
        );
        // The back key can dismiss the dialog, and then neither callback fires, because only the
        // row and close handlers call ml.
        testShow_popup.setCancelable(true);

        TextView textClose = testShow_popup.findViewById(R.id.textClose);
        // The label order must match the position chain in onFinished, since a row's index alone
        // picks the stored size.
        ArrayList<String> items = new ArrayList<>();
        items.clear();
        items.add("Smallest");
        items.add("Smaller");
        items.add("Small");
        items.add("Medium");
        items.add("Large");
        items.add("Larger");
        items.add("Largest");

        ListView simpleList = testShow_popup.findViewById(R.id.textList);
        // Page 3 makes the adapter read these plain strings and use the text-size row layout.
        imageAdapter imageAdapter = new imageAdapter(context, items, 3, 1);
        simpleList.setAdapter(imageAdapter);
        simpleList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        simpleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Settings are saved only when the 400 ms shrink to 90% finishes, so the animation
                // plays before the dialog closes.
                ElasticAnimation elasticAnimation = new ElasticAnimation(view)
                        .setScaleX(0.9f)
                        .setScaleY(0.9f)
                        .setDuration(400);
                elasticAnimation.setOnFinishListener(new ElasticFinishListener() {
                    @Override
                    public void onFinished() {
                        // Stores a dimension resource id, not a pixel size; the adapter later
                        // resolves it with getDimension. For example, tapping "Medium" (position
                        // 3) stores R.dimen.textsize_large.
                        if (position == 0) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_smallest);
                        } else if (position == 1) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_small);
                        } else if (position == 2) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_mediam);
                        } else if (position == 3) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_large);
                        } else if (position == 4) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xlarge);
                        } else if (position == 5) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_x_large);
                        } else if (position == 6) {
                            PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xxlarge);
                        }
                        // Success is reported after the setting is written, so a listener that
                        // redraws will read the new size.
                        if (ml != null) {
                            ml.callback_("success");
                        }

                        testShow_popup.cancel();
                    }
                });
                elasticAnimation.doAction();
            }
        });
        // Closing without a pick reports "failed" and leaves the stored size unchanged.
        textClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ml != null) {
                    ml.callback_("failed");
                }
                testShow_popup.cancel();
            }
        });
    }

    /**
     * alert view
     */
    public void alertBoxCredit(Context appContx, final Context context,String title, String yourMessage, String okBtnTxt, boolean hideCancel, int sw, int sh){
        // Width is 90% of sw and height is 80% of sh; sh=1920 gives 1920-384=1536.
        final Dialog testShow_popup = dialog.showBottomDialog(
                context,
                R.layout.credit_alertbox_show,
                sw-(sw/10),
                sh-(sh/5),
                -1,
                -1
        );
        testShow_popup.setCancelable(true);

        TextView textcancle = testShow_popup.findViewById(R.id.textcancle);
        final TextView textOK = testShow_popup.findViewById(R.id.textOK);
        TextView textMsg = testShow_popup.findViewById(R.id.textMsg);
        TextView textTitle = testShow_popup.findViewById(R.id.textTitle);

        textTitle.setText(title);

        // The message is parsed as HTML, and LinkMovementMethod is needed for taps on its links to
        // open them; links are drawn red.
        textMsg.setLinkTextColor(Color.RED);
        textMsg.setMovementMethod(LinkMovementMethod.getInstance());
        textMsg.setText(Html.fromHtml(yourMessage));

        textOK.setText(okBtnTxt);
        // GONE removes the cancel button from the layout, leaving OK and the back key as the only
        // ways out.
        if (hideCancel) {
            textcancle.setVisibility(View.GONE);
        } else {
            textcancle.setVisibility(View.VISIBLE);
        }
        // Press-down animation shrinks the button by a static 6 dp; a tap reports success and then
        // closes the dialog.
        PushDownAnim.setPushDownAnimTo( textOK ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ml != null) {
                    ml.callback_("success");
                }
                testShow_popup.cancel();
            }
        } ).setScale( PushDownAnim.MODE_STATIC_DP, 6f );

        // Cancel reports "failed" before closing, in the same way the close button does in the
        // text size dialog.
        PushDownAnim.setPushDownAnimTo( textcancle ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ml != null) {
                    ml.callback_("failed");
                }
                testShow_popup.cancel();
            }
        } ).setScale( PushDownAnim.MODE_STATIC_DP, 6f );
    }
}
