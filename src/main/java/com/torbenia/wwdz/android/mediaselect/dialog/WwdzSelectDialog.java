/*
 * Offers a bottom sheet with a camera option, an album option and a cancel button, configured
 * through chained setters before showDialog is called. The setters write labels into a Bundle
 * field. With a FragmentActivity, showDialog installs that Bundle as the fragment arguments,
 * replaces any fragment tagged SelectPhotoDialog and shows synchronously; onCreate then copies the
 * arguments into fields, and onCreateView binds and wires the views. Any other Context gets an
 * AlertDialog built from the same layout, which reads the Bundle directly. Click listeners are
 * held in fields rather than in the arguments, and each runs before the sheet closes.
 */
package com.torbenia.wwdz.android.mediaselect.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbenia.wwdz.android.mediaselect.R;

public class WwdzSelectDialog extends DialogFragment {


    /**
     * Container of the camera row; it is hidden as a whole when the first option is off or its
     * label is empty.
     */
    private LinearLayout layoutPartOne;

    private TextView tvCameraChoice;

    private TextView tvAlbumChoice;

    private TextView tvCancel;

    /**
     * Copy of getArguments() taken in onCreate; if it is null, every option field keeps its Java
     * default, which hides both options and turns off outside-tap cancel.
     */
    private Bundle arguments;

    private String firstText;

    private boolean showFirst;

    private boolean showSecond;

    private View.OnClickListener cameraListener, albumListener;

    /**
     * 可否通过点击外部消失
     */
    private boolean cancelable;

    private String secondText;
    /**
     * Builder state written by the setters; showDialog makes it the fragment arguments, and the
     * AlertDialog path reads it directly.
     */
    private Bundle args = new Bundle();
    /**
     * Set to true when an option is chosen, so onDismiss can tell a choice from a cancel.
     */
    private boolean clicked = false;

    /**
     * Called from onDismiss only when the sheet closes without an option being chosen; may be
     * null.
     */
    private DialogInterface.OnDismissListener dismissListener;

    // 无 FragmentActivity 时用 AlertDialog 展示
    private void showAlertDialog(final Context context) {
        View selectView = LayoutInflater.from(context).inflate(R.layout.dialog_wwdz_select, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(selectView).create();
        TextView mTvCameraChoice = selectView.findViewById(R.id.tv_choose_camera);
        TextView mTvAlbumChoice = selectView.findViewById(R.id.tv_choose_album);
        TextView mTvCancel = selectView.findViewById(R.id.tv_choose_cancel);
        // Missing labels fall back to the built-in texts, as in onCreate; getCharSequence with a
        // default also returns the default for a null value, so setFirstText(null) shows the
        // default label.
        mTvCameraChoice.setText(args.getCharSequence("firsttext", "拍摄"));
        mTvAlbumChoice.setText(args.getString("secondtext", "从相册选择"));
        // Only the camera text view is hidden here, whereas the fragment path hides its whole
        // container; this path does not read the isshowsecond key.
        if (!args.getBoolean("isshowfirst", true) || "".equals(String.valueOf(args.getCharSequence("firsttext", "拍摄")))) {
            mTvCameraChoice.setVisibility(View.GONE);
        }
        mTvCameraChoice.setOnClickListener(v -> handleCameraChoice(dialog, v));
        mTvAlbumChoice.setOnClickListener(v -> handleAlbumChoice(dialog, v));
        // Cancel only dismisses; the clicked flag and the dismiss listener play no part in this
        // path.
        mTvCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Placed and sized like the fragment path in onStart: at the bottom, full width,
            // content height.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.base_DialogBottomUpAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private void setupViews() {
        // An empty first label hides the camera row just as showFirst false does; equals is used,
        // so a null label does not hide it.
        if ("".equals(firstText) || !showFirst) {
            layoutPartOne.setVisibility(View.GONE);
        }

        if (!showSecond) {
            tvAlbumChoice.setVisibility(View.GONE);
        }

        // Visibility is already settled before this guard, so the rows still hide even without the
        // camera view; only the wiring is skipped.
        if (tvCameraChoice == null) {
            return;
        }

        tvCameraChoice.setText(firstText);
        tvAlbumChoice.setText(secondText);

        tvCameraChoice.setOnClickListener(this::onCameraItemClick);

        tvAlbumChoice.setOnClickListener(this::onAlbumItemClick);

        tvCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * The listener, if set, runs first, and the dialog is then dismissed whether or not a listener
     * exists.
     */
    private void handleCameraChoice(AlertDialog dialog, View v) {
        if (cameraListener != null) {
            cameraListener.onClick(v);
        }
        dialog.dismiss();
    }

    private void handleAlbumChoice(AlertDialog dialog, View v) {
        if (albumListener != null) {
            albumListener.onClick(v);
        }
        dialog.dismiss();
    }

    private void onCameraItemClick(View v) {
        if (cameraListener != null) {
            cameraListener.onClick(v);
        }
        // Marks a real choice so onDismiss skips the dismiss listener; the state-loss dismiss
        // avoids throwing after the host has saved its state.
        clicked = true;
        dismissAllowingStateLoss();
    }

    private void onAlbumItemClick(View v) {
        if (albumListener != null) {
            albumListener.onClick(v);
        }
        clicked = true;
        dismissAllowingStateLoss();
    }

    private void onCancelClick(View v) {
        // Explicitly false so the dismiss listener fires on cancel, just as for an outside tap or
        // back.
        clicked = false;
        dismissAllowingStateLoss();
    }

    public static WwdzSelectDialog newInstance() {
        return new WwdzSelectDialog();
    }

    /**
     * Chainable; the value lands in args and takes effect only when showDialog installs args,
     * because onCreate reads labels from the arguments.
     */
    public WwdzSelectDialog setFirstText(CharSequence text) {
        args.putCharSequence("firsttext", text);
        return this;
    }

    /**
     * Kept in a field, not the Bundle, so a recreated fragment starts with no listener.
     */
    public WwdzSelectDialog setCameraListener(View.OnClickListener listener) {
        this.cameraListener = listener;
        return this;
    }

    public WwdzSelectDialog setSecondText(String text) {
        args.putString("secondtext", text);
        return this;
    }

    public WwdzSelectDialog setAlbumListener(View.OnClickListener listener) {
        this.albumListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomEnterDialogStyle);
        this.arguments = this.getArguments();
        if (this.arguments != null) {
            // Keys absent from the Bundle use their defaults: both options shown and outside-tap
            // cancel allowed. String.valueOf keeps firstText a String, and a null stored label
            // yields the default.
            this.cancelable = this.arguments.getBoolean("canquit", true);
            this.firstText = String.valueOf(this.arguments.getCharSequence("firsttext", "拍摄"));
            this.secondText = this.arguments.getString("secondtext", "从相册选择");
            this.showFirst = this.arguments.getBoolean("isshowfirst", true);
            this.showSecond = this.arguments.getBoolean("isshowsecond", true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Runs before the layout is inflated because feature requests must come before
            // content; the transparent background lets the layout's own shape show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Uses the canquit value read in onCreate, which defaults to true.
            dialog.setCanceledOnTouchOutside(this.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.base_DialogBottomUpAnim);
            }
        }
        View view = inflater.inflate(R.layout.dialog_wwdz_select, container);
        this.layoutPartOne = view.findViewById(R.id.ll_part_one);
        this.tvCameraChoice = view.findViewById(R.id.tv_choose_camera);
        this.tvAlbumChoice = view.findViewById(R.id.tv_choose_album);
        this.tvCancel = view.findViewById(R.id.tv_choose_cancel);
        this.setupViews();
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a dismissal without a chosen option reaches dismissListener, e.g. cancel, an
        // outside tap or back.
        if (!clicked && dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Reapplied on every start, so the sheet stays anchored at the bottom at full screen
            // width.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // A full-width sheet at the bottom.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Swallows IllegalStateException, such as the one raised when showing after the host has
        // saved state, so callers need no guard.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void showDialog(Context mContext) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof FragmentActivity) {
            FragmentManager fM = ((FragmentActivity) mContext).getSupportFragmentManager();
            FragmentTransaction fT = fM.beginTransaction();
            // Removes a previous sheet with the same tag and runs pending transactions so it is
            // gone before this one is shown under that tag.
            Fragment oldSelectPhotoDialog = fM.findFragmentByTag("SelectPhotoDialog");
            if (oldSelectPhotoDialog != null) {
                fT.remove(oldSelectPhotoDialog).commitAllowingStateLoss();
                fM.executePendingTransactions();
            }
            // The Bundle becomes the arguments here, so the setters must be called before
            // showDialog; onCreate reads it next.
            this.setArguments(args);
            try {
                // showNow commits synchronously; an IllegalStateException is dropped, so the call
                // then simply does nothing.
                this.showNow(fM, "SelectPhotoDialog");
            } catch (IllegalStateException e) {
            }
        } else {
            // Only a direct FragmentActivity takes the fragment path; a wrapper around one fails
            // the instanceof check and lands here, since unlike WwdzPermissionDialog no unwrapping
            // is done.
            showAlertDialog(mContext);
        }
    }

}
