/*
 * Confirm dialog with a title, body text, optional image, left and right buttons, a close icon and
 * a no-hint checkbox. The chained setters either write into the extras bundle, which showDialog
 * attaches as fragment arguments and onCreate reads back, or set plain fields such as gravity,
 * colors and listeners. From a FragmentActivity it is shown as a DialogFragment under the tag
 * commonDialog and bound for tracking. From any other context showAlert builds a plain AlertDialog
 * straight from extras. On the fragment path, onCreateView inflates the layout and setupButtons
 * applies the values to it.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.modelcommon.R;
import com.torbenia.tracker.interfaces.IDialogDataTrack;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * 目前优先使用以下两个通用Dialog。
 * (1) {@link WwdzBaseTipsDialog} 上下结构的通用弹窗
 * (2) {@link WwdzBaseHorTipsDialog} 左右结构的通用弹窗
 */
@Deprecated
public class CommonDialog extends DialogFragment implements IDialogDataTrack {
    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    /**
     * Page object handed to TrackUtil.bindDialog. It must be set through bindTargetPage before
     * showDialog runs for tracking to see it.
     */
    private Object targetPage;
    private Bundle arguments;
    /**
     * Set only by showAlert. When it is non-null, dismissDialog closes it instead of the fragment.
     */
    private AlertDialog alertDialog;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView bodyView;
    private ImageView closeIcon;
    private CheckBox noHintCheckBox;
    private ImageView bodyImage;

    /**
     * -1 means unset and leaves the layout's own value in place. These live only on this instance,
     * not in extras, so showAlert does not use them and they are not part of the fragment
     * arguments.
     */
    private int leftColor = -1, rightColor = -1, gravity = -1;

    private CharSequence body;
    private String title, rightText, leftText, titleColor;
    /**
     * Filled from arguments in onCreate, except boldRight and alwaysShowClose, which keep their
     * field values.
     */
    private boolean canQuit, showTitle, showLeftButton, closeIconEnabled, showNoHint, boldRight = false, alwaysShowClose = false;

    /**
     * Closes the AlertDialog if the fallback path created one, otherwise the fragment. Any
     * exception is swallowed, for example dismissing after the activity saved its state.
     */
    public void dismissDialog() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            } else {
                dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener closeClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private int imageRes;

    @Override
    public void bindTargetPage(Object targetPage) {
        this.targetPage = targetPage;
    }

    /**
     * Collects the setter values. It becomes the fragment arguments in showDialog, so every key
     * written here must match the keys read in onCreate and showAlert.
     */
    private final Bundle extras = new Bundle();
    private View middleLine;
    private final Handler handler = new Handler();

    /**
     * False hides the left button and its divider even when left text is set.
     */
    public CommonDialog setShowLeftButton(boolean isShowLeftButton) {
        this.extras.putBoolean("isShowLeftButton", isShowLeftButton);
        return this;
    }

    /**
     * Any value other than -1 goes to the body in applyBody. That also switches the body to 14dp
     * text and both buttons to 15dp.
     */
    public CommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonDialog setBodyText(CharSequence msg) {
        this.extras.putCharSequence("body", msg);
        return this;
    }

    /**
     * Shows the close icon whatever the closeicon extra says. As a plain field it is not chainable
     * and is ignored by showAlert.
     */
    public void setAlwaysShowClose(boolean alwaysShowClose) {
        this.alwaysShowClose = alwaysShowClose;
    }

    /**
     * Drives setCanceledOnTouchOutside on both the fragment and the AlertDialog paths. Unset means
     * false.
     */
    public CommonDialog setCanQuit(boolean canQuit) {
        this.extras.putBoolean("canquit", canQuit);
        return this;
    }

    /**
     * If the right text is empty or never set, setupButtons dismisses the dialog as soon as its
     * view is built.
     */
    public CommonDialog setRightButtonText(String text) {
        this.extras.putString("rightbutton", text);
        return this;
    }

    /**
     * The string is resolved now with the given context, so only the text is stored in extras.
     */
    public CommonDialog setRightButtonTextRes(Context context, int textResId) {
        this.extras.putString("rightbutton", context.getString(textResId));
        return this;
    }

    public CommonDialog setCloseIconVisible(boolean closeIconVisible) {
        this.extras.putBoolean("closeicon", closeIconVisible);
        return this;
    }

    /**
     * Runs before the right button's dismiss or rightCallback step.
     */
    public CommonDialog setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    /**
     * Runs before the left button dismisses the dialog.
     */
    public CommonDialog setLeftClickListener(View.OnClickListener onClickListener) {
        this.leftClickListener = onClickListener;
        return this;
    }

    /**
     * When true, the checkbox is shown and forwards its changes to checkedChangeListener.
     */
    public CommonDialog setNoHintVisible(boolean showNoHint) {
        this.extras.putBoolean("no_hint", showNoHint);
        return this;
    }

    /**
     * Dismisses the fragment and prints any exception instead of throwing it, so click handlers
     * can call it at any point.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ids above 0 show the body image. onCreate defaults the id to 0.
     */
    public CommonDialog setImageRes(int res) {
        this.extras.putInt("imageBody", res);
        return this;
    }

    public CommonDialog setLeftButtonText(String text) {
        this.extras.putString("leftbutton", text);
        return this;
    }

    public CommonDialog setLeftButtonTextRes(Context context, int textResId) {
        this.extras.putString("leftbutton", context.getString(textResId));
        return this;
    }

    public CommonDialog setLeftColor(int leftColor) {
        this.leftColor = leftColor;
        return this;
    }

    /**
     * Receives changes from the no-hint checkbox. It is wired only when setNoHintVisible(true) was
     * called.
     */
    public CommonDialog setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    /**
     * -1 keeps the layout's color. Unlike most setters here, this one does not return the dialog.
     */
    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    /**
     * When rightCallback is set, the right button passes the dialog here instead of dismissing it,
     * so the implementation decides when to close.
     */
    public interface CommonDialogConfirmListener {
        void onConfirm(CommonDialog commonDialog);
    }

    public CommonDialog setTitle(String msg) {
        this.extras.putString("title", msg);
        return this;
    }

    /*
     * The callers also use the confirm/cancel spelling of the setters above: content is the body,
     * confirm the right button, cancel the left button.
     */
    public CommonDialog setContent(CharSequence content) {
        return setBodyText(content);
    }

    public CommonDialog setConfirmText(String text) {
        return setRightButtonText(text);
    }

    public CommonDialog setCancelText(String text) {
        return setLeftButtonText(text);
    }

    public CommonDialog setConfirmListener(View.OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public CommonDialog setCancelListener(View.OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    /**
     * Shows through showDialog with the context of an activity, a fragment or a view.
     */
    public void show(Object from) {
        // Shows through showDialog using the activity of a fragment, the context of a view, or a
        // context passed directly. Any other object, including null, shows nothing. A fragment
        // whose getActivity() is null reaches showDialog's null check and nothing is shown.
        if (from instanceof Fragment) {
            showDialog(((Fragment) from).getActivity());
        } else if (from instanceof View) {
            showDialog(((View) from).getContext());
        } else if (from instanceof Context) {
            showDialog((Context) from);
        }
    }

    /**
     * Reports the title and body read in onCreate. The body goes through toString, so any spans
     * become plain text.
     */
    @Override
    public TrackDialogData makeTrackData(View view, boolean isSync) {
        TrackDialogData dialogData = new TrackDialogData();
        dialogData.setTitle(title);
        dialogData.setContent(body.toString());
        return dialogData;
    }

    /**
     * When non-null, the right button hands the dialog to it instead of dismissing.
     */
    private CommonDialogConfirmListener rightCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are the extras attached in showDialog. The defaults below cover keys no setter
        // wrote, such as isShowTitle, which stays true.
        arguments = getArguments();
        if (arguments != null) {
            canQuit = arguments.getBoolean("canquit", false);

            showTitle = arguments.getBoolean("isShowTitle", true);
            showLeftButton = arguments.getBoolean("isShowLeftButton", true);
            title = arguments.getString("title", "");
            titleColor = arguments.getString("title_color", "");
            body = arguments.getCharSequence("body", "");
            rightText = arguments.getString("rightbutton", "");
            leftText = arguments.getString("leftbutton", "");
            closeIconEnabled = arguments.getBoolean("closeicon", false);
            showNoHint = arguments.getBoolean("no_hint", false);
            imageRes = arguments.getInt("imageBody", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check covers the case of no dialog. FEATURE_NO_TITLE has to be requested before
        // the dialog's content is set, which DialogFragment does with the view returned here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(canQuit);
        }

        View view = inflater.inflate(R.layout.view_common_dialog, container);
        titleView = view.findViewById(R.id.title);
        leftButton = view.findViewById(R.id.left_button);
        rightButton = view.findViewById(R.id.common_button);
        bodyView = view.findViewById(R.id.body);
        middleLine = view.findViewById(R.id.middie_line);
        closeIcon = view.findViewById(R.id.iv_close_dialog);
        noHintCheckBox = view.findViewById(R.id.cb_no_hint);
        bodyImage = view.findViewById(R.id.iv_body);

        // setupButtons needs every view looked up above and the fields filled in onCreate.
        setupButtons();
        return view;
    }


    /**
     * Clears anything queued on the handler and drops the listener references so the destroyed
     * fragment no longer holds the callers' objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != rightClickListener) {
            rightClickListener = null;
        }
        if (null != leftClickListener) {
            leftClickListener = null;
        }
        if (null != closeClickListener) {
            closeClickListener = null;
        }
        if (null != checkedChangeListener) {
            checkedChangeListener = null;
        }
    }



    /**
     * Unbinds both the fragment dialog and the AlertDialog from tracking before the fragment's own
     * dismiss handling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        TrackUtil.get().unBindDialog(dialog);
        TrackUtil.get().unBindDialog(alertDialog);
        super.onDismiss(dialog);
    }

    /**
     * Applies the values from onCreate and the plain fields to the views inflated in onCreateView.
     * It runs only on the fragment path.
     */
    private void setupButtons() {

        // Either the closeicon extra or alwaysShowClose shows the icon. Otherwise the layout's
        // visibility stays.
        if (closeIconEnabled || alwaysShowClose) {
            closeIcon.setVisibility(View.VISIBLE);
        }

        if (showNoHint) {
            noHintCheckBox.setVisibility(View.VISIBLE);
            noHintCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onNoHintChecked(buttonView, isChecked));
        }

        // Runs closeClickListener if it is set, then dismisses.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                CommonDialog.this.dismissSafely();
            }
        });

        // An empty title, or isShowTitle false, removes the title row.
        if ("".equals(title) || !showTitle) {
            titleView.setVisibility(View.GONE);
        }

        // Hiding the left button also hides the divider, so the right button stands alone.
        if ("".equals(leftText) || !showLeftButton) {
            leftButton.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        // Empty right text or an empty body dismisses the dialog at once. String.equals matches
        // only a body that is an empty String, not an empty span type.
        if ("".equals(rightText) || "".equals(body)) {
            CommonDialog.this.dismissSafely();
        }

        // The title is set before applyBody, because applyBody reads the title text to choose the
        // body margin.
        titleView.setText(title);
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // anything else.
        if (!TextUtils.isEmpty(titleColor)){
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        applyBody(body);

        if (leftColor != -1) {
            leftButton.setTextColor(leftColor);
        }

        if (rightColor != -1) {
            rightButton.setTextColor(rightColor);
        }

        // Makes the right label bold through fake bold on its paint, without changing its
        // typeface.
        if (boldRight) {
            rightButton.getPaint().setFakeBoldText(true);
        }

        rightButton.setText(rightText);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                CommonDialog.this.dismissSafely();
            }
        });

        // The listener runs first. Then rightCallback, if set, takes over closing; otherwise the
        // dialog dismisses.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }

                if (rightCallback == null) {
                    CommonDialog.this.dismissSafely();
                } else {
                    rightCallback.onConfirm(CommonDialog.this);
                }
            }
        });

        // The image shows only for a resource id above 0.
        if (imageRes > 0) {
            bodyImage.setVisibility(View.VISIBLE);
            bodyImage.setImageResource(imageRes);
        }
    }

    /**
     * Sets the body text. A custom gravity also resizes the body and button text, and an empty
     * title moves the body down.
     */
    private void applyBody(CharSequence msg) {
        if (gravity != -1) {
            bodyView.setGravity(gravity);
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        bodyView.setText(msg);

        // With an empty title, the body's top margin becomes 20dp converted by
        // ScreenUtils2.dpToPxInt. The cast requires the body's parent layout params to be
        // LinearLayout.LayoutParams.
        if (TextUtils.isEmpty(titleView.getText().toString())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyView.getLayoutParams();
            if (params != null) {
                params.topMargin = ScreenUtils2.dpToPxInt(getContext(), 20);
                bodyView.setLayoutParams(params);
            }
        }
    }

    /**
     * Forwards a no-hint checkbox change to checkedChangeListener when one is set.
     */
    private void onNoHintChecked(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Sets the window width to 76% of the screen width, truncated to whole pixels, with height
     * wrapping its content. For example, 1080px gives 820px.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.76), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * showNow commits synchronously, so showDialog can read getDialog() right afterwards for
     * tracking. An IllegalStateException, such as one thrown after the activity saved its state,
     * is printed instead of propagated.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.showNow(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one fragment holds the tag commonDialog. An existing one, including a CommonInputDialog
     * shown through its own showDialog, is removed and the removal is executed before this dialog
     * is added.
     */
    public void showDialog(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (context instanceof FragmentActivity) {
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("commonDialog");
                if (prev != null) {
                    ft.remove(prev).commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                }
                // Arguments have to be attached before show, because onCreate reads them.
                this.setArguments(extras);
                this.show(fragmentManager, "commonDialog");
                // Tracking binds to the dialog window's decor view, so it is done only once
                // showNow has created the dialog.
                if (getDialog() != null && getDialog().getWindow() != null) {
                    TrackUtil.get().bindDialog(targetPage, getDialog(), getDialog().getWindow().getDecorView(), this);
                }
            } else {
                // The AlertDialog path shows only the title, body and the two buttons. Gravity,
                // colors, image, close icon and no-hint are not applied there.
                showAlert(context);
                if (alertDialog != null && alertDialog.getWindow() != null) {
                    TrackUtil.get().bindDialog(targetPage, alertDialog, alertDialog.getWindow().getDecorView(), this);
                }
            }
        } catch (Exception ignore) {

        }


    }

    /**
     * Reads extras directly, because onCreate does not run on this path. It reassigns leftButton
     * and rightButton to the AlertDialog's views.
     */
    private void showAlert(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null);
        this.alertDialog = new AlertDialog.Builder(context).setView(dialogView).create();
        alertDialog.setCanceledOnTouchOutside(extras.getBoolean("canquit", false));
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        TextView dialogBody = dialogView.findViewById(R.id.body);
        leftButton = dialogView.findViewById(R.id.left_button);
        rightButton = dialogView.findViewById(R.id.common_button);
        dialogTitle.setText(extras.getString("title", ""));
        dialogBody.setText(extras.getCharSequence("body", ""));
        leftButton.setText(extras.getString("leftbutton", ""));
        rightButton.setText(extras.getString("rightbutton", ""));
        if (!extras.getBoolean("isShowTitle", true) || "".equals(extras.getString("title", ""))) {
            dialogTitle.setVisibility(View.GONE);
        }
        if (!extras.getBoolean("isShowLeftButton", true) || "".equals(extras.getString("leftbutton", ""))) {
            leftButton.setVisibility(View.GONE);
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
                alertDialog.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
                // As on the fragment path, rightCallback, if set, gets the dialog instead of the
                // dialog dismissing itself.
                if (rightCallback == null) {
                    alertDialog.dismiss();
                } else {
                    rightCallback.onConfirm(CommonDialog.this);
                }
            }
        });
        alertDialog.show();
    }


    @Override
    public boolean isSync() {
        return false;
    }
}
