/*
 * Shows a dialog with a text field whose hint the caller supplies, a promoted-app banner, and
 * three push-animated buttons. Callers open it through show(FragmentManager, listener), which
 * stores the listener before showing. The confirm button passes "confirm" and the EditText itself
 * to that listener and leaves the dialog open. The other two buttons only dismiss it.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritelor.utils.promotApps;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class GotoOption extends DialogFragment {

    /**
     * setStyle in onCreate applies these before the dialog window is created, giving a title-less
     * dialog in the TransDialog theme.
     */
    int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.TransDialog;
    String editData_;
    /**
     * Only show(FragmentManager, listener) sets this. It stays null after a plain show or a system
     * re-creation, and then the confirm button does nothing.
     */
    onDialogActionListener mOnDialogActionListener;

    /**
     * The system re-creates a shown dialog through this one, without hint or listener.
     */
    public GotoOption() {
    }

    /**
     * The given text becomes the input field's hint in init, not its content.
     */
    public GotoOption(String editData) {
        editData_ = editData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android needs setStyle before the dialog is built, so it belongs here rather than in
        // onCreateView.
        setStyle(style, theme);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goto_dialog, container, false);
        init(view);
        return view;
    }

    public void init(View view) {

        PushDownAnim.setPushDownAnimTo(view.findViewById(R.id.vp_close_top))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 6f);

        ImageView vp_promot = view.findViewById(R.id.vp_promot);
        TextView textview = view.findViewById(R.id.filename);
        final EditText editText = view.findViewById(R.id.filename1);
        // When the no-argument constructor was used, editData_ is null and the field shows no
        // hint.
        editText.setHint(editData_);
        vp_promot.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shaake_anim));
        //PROMOT MY APPS
        new promotApps().promotMyApps(getContext(),
                vp_promot, textview);

        // The confirm button does not dismiss. The listener gets the live EditText, so it can read
        // the typed text and decide whether to close the dialog.
        PushDownAnim.setPushDownAnimTo(view.findViewById(R.id.surahBtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDismissed("confirm", editText);
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 8f);

        // This button only closes the dialog, as the top close control does.
        PushDownAnim.setPushDownAnimTo(view.findViewById(R.id.tafsirBtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .setScale(PushDownAnim.MODE_STATIC_DP, 8f);
    }

    /**
     * The null check covers dialogs shown without a listener.
     */
    private void onDismissed(String str, EditText editText) {
        if (null != mOnDialogActionListener) {
            mOnDialogActionListener.onDimiss(str, editText);
        }
    }

    /**
     * The listener is stored before showing, so it is in place before any button can be tapped.
     * The tag is an empty string.
     */
    public void show(FragmentManager fragmentManager,
                     onDialogActionListener mOnDialogActionListener) {
        this.mOnDialogActionListener = mOnDialogActionListener;
        show(fragmentManager, "");
    }

    interface onDialogActionListener {
        void onDimiss(String str, EditText editText);

    }
}
