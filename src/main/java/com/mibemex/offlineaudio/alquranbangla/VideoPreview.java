/*
 * A dialog fragment with a promotional image and two choice buttons; pressing one reports
 * "meaning" or "tafsir" to the listener, then closes. The close button, and back because the
 * dialog is cancelable, dismiss it without calling the listener. Only the two-argument show sets
 * the listener, so after a plain show the choice buttons just dismiss. "meaning" is also the value
 * MainActivity compares its tag extra against.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritelor.utils.promotApps;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class VideoPreview extends DialogFragment {

    onDialogActionListener mOnDialogActionListener;
    /**
     * Applied in onCreate through setStyle, which has to run before the dialog is created.
     */
    int style = DialogFragment.STYLE_NO_TITLE;
    int theme = R.style.TransDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(style, theme);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_dialog_fragment, container, false);
        init(view);
        return view;

    }

    /**
     * The close and choice buttons get a push-down effect with a fixed 6 dp scale. The promo image
     * starts its shake animation, then the image and the filename label are handed to
     * promotApps.promotMyApps.
     */
    public void init(View view) {

        View vp_close_btn = view.findViewById(R.id.vp_close_top);
        PushDownAnim.setPushDownAnimTo(vp_close_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);
        ImageView vp_promot = view.findViewById(R.id.vp_promot);
        TextView filename=view.findViewById(R.id.filename);
        vp_promot.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shaake_anim));
        promotApps promotApps=new promotApps();
        promotApps.promotMyApps(getContext(),vp_promot,filename);

        View surahBtn = view.findViewById(R.id.surahBtn);
        PushDownAnim.setPushDownAnimTo(surahBtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDismissed("meaning");
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);
        View tafsirBtn = view.findViewById(R.id.tafsirBtn);
        PushDownAnim.setPushDownAnimTo(tafsirBtn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDismissed("tafsir");
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6);

    }

    /**
     * The listener is called before dismiss, so the caller gets the choice while the fragment is
     * still attached.
     */
    private void onDismissed(String actionName) {

        if (mOnDialogActionListener != null) {
            mOnDialogActionListener.onDimiss(actionName);
        }
        dismiss();
    }

    /**
     * Stores the listener, then shows the dialog with an empty tag.
     */
    public void show(FragmentManager fragmentManager, onDialogActionListener dialogActionListener) {
        this.mOnDialogActionListener = dialogActionListener;
        show(fragmentManager, "");
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface onDialogActionListener {
        void onDimiss(String actionName);
    }
}
