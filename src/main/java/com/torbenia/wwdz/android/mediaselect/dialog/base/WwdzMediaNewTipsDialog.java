/*
 * A configurable tip dialog with an optional status icon, a title, scrollable content, an optional
 * checkbox, an optional close button, and either one or two action buttons. Chained setters store
 * their values in fields, and initView reads those fields once when the view is created. Setters
 * called after that point have no visible effect, except the listeners that the click wrappers
 * read at click time. Button clicks call the ActionCallback and then close the dialog while
 * autoDismiss is true.
 */
package com.torbenia.wwdz.android.mediaselect.dialog.base;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbenia.wwdz.android.mediaselect.R;

public class WwdzMediaNewTipsDialog extends WwdzMediaBaseTipsDialog {

    ImageView closeButton;
    ImageView iconView;
    TextView titleView;
    MaxHeightScrollView contentScrollView;
    TextView contentView;
    CheckBox noTipsCheckBox;
    LinearLayout singleActionLayout;
    TextView singleActionView;
    LinearLayout doubleActionLayout;
    TextView leftActionView;
    TextView commonActionView;


    public enum IconStatus {
        SUCCESS,
        WARN
    }

    /**
     * A null value hides the icon.
     */
    private IconStatus iconStatus;
    private String title;
    private String content;
    /**
     * -99 marks gravity as unset, and initView then uses Gravity.START for the content.
     */
    private int gravity = -99;
    private String checkBoxText;
    private String actionText;
    private String leftActionText;
    private boolean showCloseButton;
    private boolean fixedMinHeight;
    private boolean showCheckBox;
    /**
     * These defaults allow outside-touch dismissal, back-key cancel, and closing after any action
     * click.
     */
    private boolean dismissOutSide = true;
    private boolean cancelable = true;
    private boolean autoDismiss = true;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private ActionCallback actionListener;
    private ActionCallback leftActionListener;

    public static WwdzMediaNewTipsDialog newInstance() {
        return new WwdzMediaNewTipsDialog();
    }

    @Override
    public void bindViews(View view) {
        closeButton = view.findViewById(R.id.iv_close);
        iconView = view.findViewById(R.id.iv_icon);
        titleView = view.findViewById(R.id.tv_title);
        // Fake bold makes the title bold without needing a bold typeface resource.
        titleView.getPaint().setFakeBoldText(true);
        contentScrollView = view.findViewById(R.id.msv_container);
        contentView = view.findViewById(R.id.tv_content);
        noTipsCheckBox = view.findViewById(R.id.cb_no_tips);
        singleActionLayout = view.findViewById(R.id.ll_action_single);
        singleActionView = view.findViewById(R.id.tv_action_single);
        doubleActionLayout = view.findViewById(R.id.ll_action_double);
        leftActionView = view.findViewById(R.id.tv_action_left);
        commonActionView = view.findViewById(R.id.tv_action_common);
    }

    /**
     * Read by canDismissOutSide, which initDefault applies in onCreateView. It only works if set
     * before the dialog is shown.
     */
    public WwdzMediaNewTipsDialog setDismissOutSide(boolean outSide) {
        dismissOutSide = outSide;
        return this;
    }

    public WwdzMediaNewTipsDialog setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
        return this;
    }

    public WwdzMediaNewTipsDialog setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public WwdzMediaNewTipsDialog setActionListener(ActionCallback listener) {
        actionListener = listener;
        return this;
    }

    public WwdzMediaNewTipsDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public WwdzMediaNewTipsDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public WwdzMediaNewTipsDialog setLeftActionText(String text) {
        leftActionText = text;
        return this;
    }

    public WwdzMediaNewTipsDialog setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        return this;
    }

    public WwdzMediaNewTipsDialog setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
        return this;
    }

    @Override
    protected boolean canCancel() {
        // initDefault passes this value to setCancelable.
        return cancelable;
    }

    @Override
    protected boolean canDismissOutSide() {
        return dismissOutSide;
    }

    @Override
    protected int getDialogWidth() {
        // With the close button shown, the window fills the screen width. Otherwise it is 75% of
        // the screen width.
        if (showCloseButton) {
            return WindowManager.LayoutParams.MATCH_PARENT;
        }

        return super.getDialogWidth();
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_selector_view_wwdz_tips_dialog;
    }

    @Override
    public void initView() {
        // Both branches cap the content area at 180dp. fixedMinHeight also sets the minimum
        // height, so the area is always exactly 180dp.
        if (fixedMinHeight) {
            contentScrollView.setMaxHeight(ScreenUtils2.dpToPxInt(getContext(), 180));
            contentScrollView.setMinimumHeight(ScreenUtils2.dpToPxInt(getContext(), 180));
        } else {
            contentScrollView.setMaxHeight(ScreenUtils2.dpToPxInt(getContext(), 180));
        }

        if (iconStatus == IconStatus.SUCCESS) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.media_selector_wwdz_ic_new_tips_success);
        } else if (iconStatus == IconStatus.WARN) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.media_selector_wwdz_ic_new_tips_warn);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A null content shows as empty text.
        contentView.setText(content);

        // For example, setGravity(Gravity.CENTER) centers the text, while never calling setGravity
        // leaves -99 and gives START.
        if (gravity != -99) {
            contentView.setGravity(gravity);
        } else {
            contentView.setGravity(Gravity.START);
        }

        if (showCheckBox) {
            // The cast requires the scroll view's parent to be a LinearLayout. The 12dp bottom
            // margin separates the content from the checkbox.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentScrollView.getLayoutParams();
            lp.bottomMargin = ScreenUtils2.dpToPxInt(getContext(), 12);
            contentScrollView.setLayoutParams(lp);
            if (!TextUtils.isEmpty(checkBoxText)) {
                // An empty or null checkBoxText falls back to a built-in default label.
                noTipsCheckBox.setText(checkBoxText);
            } else {
                noTipsCheckBox.setText("不再提示");
            }
            noTipsCheckBox.setVisibility(View.VISIBLE);
            // The wrapper looks up checkedChangeListener on every change, so a listener assigned
            // after the view was built still gets called.
            noTipsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
        }

        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button always closes, regardless of autoDismiss.
                    close();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Without actionText, no button row is shown, even if leftActionText is set. Both texts
        // give the two-button row, and actionText alone gives the single-button row.
        if (!TextUtils.isEmpty(actionText)) {
            if (!TextUtils.isEmpty(leftActionText)) {
                singleActionLayout.setVisibility(View.GONE);
                doubleActionLayout.setVisibility(View.VISIBLE);
                leftActionView.setText(leftActionText);
                leftActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The left callback runs before the optional auto-close, so it can still
                        // use the dialog.
                        if (leftActionListener != null) {
                            leftActionListener.onAction(WwdzMediaNewTipsDialog.this);
                        }

                        if (autoDismiss) {
                            close();
                        }
                    }
                });

                commonActionView.setText(actionText);
                commonActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The right button in the two-button row uses the same actionListener as
                        // the single button.
                        if (actionListener != null) {
                            actionListener.onAction(WwdzMediaNewTipsDialog.this);
                        }

                        if (autoDismiss) {
                            close();
                        }
                    }
                });
            } else {
                singleActionLayout.setVisibility(View.VISIBLE);
                doubleActionLayout.setVisibility(View.GONE);
                singleActionView.setText(actionText);
                singleActionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            actionListener.onAction(WwdzMediaNewTipsDialog.this);
                        }

                        if (autoDismiss) {
                            close();
                        }
                    }
                });
            }
        } else {
            // With no buttons, the dialog can only be closed by the close button, the back key, or
            // an outside touch, depending on their settings.
            singleActionLayout.setVisibility(View.GONE);
            doubleActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is passed to the callback so the handler can close it itself when autoDismiss is
     * false.
     */
    public interface ActionCallback {
        void onAction(WwdzMediaNewTipsDialog dialog);
    }

}
