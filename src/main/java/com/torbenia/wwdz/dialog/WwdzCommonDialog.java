/*
 * Builds a message dialog with an optional title, close icon, scrollable content, checkbox and up
 * to two action buttons, configured through chained setters. The setters only store values.
 * onCreateView() inflates the layout and finds each view, then initDialogData() applies the stored
 * values and hides every part whose text is empty. onResume() sizes the window to three quarters
 * of the screen width. show() needs non-empty content from setContent() and a false result from
 * filter(). Each action button calls its listener, then closes the dialog when autoClose is on.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.MaxHeightScrollView;

public class WwdzCommonDialog extends WwdzBaseDialog {
    /**
     * When this is null or empty, the whole title row is hidden, close icon included.
     */
    private CharSequence title;
    private int titleSize;
    private int titleColor = -1;
    private boolean titleBold = true;
    private CharSequence content;
    /**
     * True only after setContent(CharSequence), which lets content size, colour, bold and gravity
     * apply. The Spanned and SpannableString overloads set it to false so the text keeps its own
     * spans.
     */
    private boolean isContentString;
    private int contentSize;
    private int contentColor = -1;
    private boolean contentBold;
    /**
     * -99 means no gravity override. Any other value is passed straight to TextView.setGravity.
     */
    private int contentGravity = -99;
    private boolean showNoTips;
    private String noTipsText;
    private CompoundButton.OnCheckedChangeListener cbChangeListener;
    private String leftAction;
    private int leftActionSize;
    private int leftActionColor = -1;
    private boolean leftActionBold;
    private String commonAction;
    private int commonActionSize;
    private int commonActionColor = -1;
    private boolean commonActionBold;
    private boolean showClose;
    /**
     * Drawable resource for the close icon. A value of 0 or less keeps the image from the layout.
     */
    private int closeResId;
    private ActionClickListener leftActionListener;
    private ActionClickListener commonActionListener;
    private boolean canDismissOutSide = true;
    private boolean canCancel = true;
    private boolean autoClose = true;
    /**
     * Set only by the setContent overloads, so a dialog whose content is null or empty never
     * shows.
     */
    private boolean dialogCanShow;
    private ViewGroup titleContainer;
    private TextView tvTitle;
    private ImageView ivClose;
    private MaxHeightScrollView contentContainer;
    private TextView tvContent;
    private CheckBox cbNoTips;
    private ViewGroup actionContainer;
    private TextView tvActionLeft;
    private View viewActionLine;
    private TextView tvActionCommon;

    public static WwdzCommonDialog newInstance() {
        return new WwdzCommonDialog();
    }

    @Override
    public TrackDialogData makeTrackData(View triggerView, boolean callClick) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle(this.title == null ? "" : this.title.toString());
        data.setContent(this.content == null ? "" : this.content.toString());
        return data;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout resource holding every view looked up below. If one of these ids were absent,
        // findViewById would return null and initDialogData() would throw on it.
        View rootView = inflater.inflate(2131494749, container, false);
        this.titleContainer = (ViewGroup)rootView.findViewById(R.id.title_container);
        this.tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
        this.ivClose = (ImageView)rootView.findViewById(R.id.iv_close);
        this.contentContainer = (MaxHeightScrollView)rootView.findViewById(R.id.content_container);
        this.tvContent = (TextView)rootView.findViewById(R.id.tv_content);
        this.cbNoTips = (CheckBox)rootView.findViewById(R.id.cb_no_tips);
        this.actionContainer = (ViewGroup)rootView.findViewById(R.id.action_container);
        this.tvActionLeft = (TextView)rootView.findViewById(R.id.tv_action_left);
        this.viewActionLine = rootView.findViewById(R.id.view_action_line);
        this.tvActionCommon = (TextView)rootView.findViewById(R.id.tv_action_common);
        // Runs once per view creation, so setters called after this point take effect only when
        // the view is created again.
        this.initDialogData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any failure while resizing the window is printed, and the window keeps its default size.
        try {
            Dialog dialog = this.getDialog();
            if (dialog == null) {
                return;
            }

            if (dialog.getWindow() == null) {
                return;
            }

            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: a screen width of 1080 gives 810, and the int cast drops any fraction.
            params.width = (int)((double)ViewUtil.getScreenWidth() * 0.75D);
            // The window height follows the content.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows or hides each part depending on whether its text is set. Styling is applied only where
     * a setter chose a value: size > 0, colour != -1, gravity != -99.
     */
    private void initDialogData() {
        if (TextUtils.isEmpty(this.title)) {
            this.titleContainer.setVisibility(View.GONE);
        } else {
            this.titleContainer.setVisibility(View.VISIBLE);
            this.tvTitle.setText(this.title);
            if (this.titleSize > 0) {
                this.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)this.titleSize);
            }

            if (this.titleColor != -1) {
                this.tvTitle.setTextColor(this.titleColor);
            }

            // Only a false flag changes the typeface, so the default of true keeps the layout's
            // title style.
            if (!this.titleBold) {
                this.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The close icon is handled inside the title branch, so showClose has no effect when
            // the title is empty.
            if (!this.showClose) {
                this.ivClose.setVisibility(View.GONE);
            } else {
                this.ivClose.setVisibility(View.VISIBLE);
                if (this.closeResId > 0) {
                    this.ivClose.setImageResource(this.closeResId);
                }

                this.ivClose.setOnClickListener((v) -> {
                    this.onCloseClick(v);
                });
            }
        }

        if (TextUtils.isEmpty(this.content)) {
            this.contentContainer.setVisibility(View.GONE);
        } else {
            this.contentContainer.setVisibility(View.VISIBLE);
            // The content cap is derived from the screen width, not its height. A width of 1080
            // caps the content container at 648.
            int maxHeight = (int)((double)ViewUtil.getScreenWidth() * 0.6D);
            this.contentContainer.setMaxHeight(maxHeight);
            // Styling applies only to plain content. Spanned content keeps its spans and the
            // layout's defaults.
            if (this.isContentString) {
                this.tvContent.setText(this.content);
                if (this.contentSize > 0) {
                    this.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)this.contentSize);
                }

                if (this.contentColor != -1) {
                    this.tvContent.setTextColor(this.contentColor);
                }

                if (this.contentBold) {
                    this.tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                if (this.contentGravity != -99) {
                    this.tvContent.setGravity(this.contentGravity);
                }
            } else {
                this.tvContent.setText(this.content);
            }
        }

        if (!this.showNoTips) {
            this.cbNoTips.setVisibility(View.GONE);
        } else {
            this.cbNoTips.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.noTipsText)) {
                this.cbNoTips.setText(this.noTipsText);
            }

            // Forwards checkbox changes to cbChangeListener when one is set. The dialog itself
            // does not record the checked state.
            this.cbNoTips.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != WwdzCommonDialog.this.cbChangeListener) {
                        WwdzCommonDialog.this.cbChangeListener.onCheckedChanged(buttonView, isChecked);
                    }

                }
            });
        }

        // The divider shows and hides together with the left button.
        if (TextUtils.isEmpty(this.leftAction)) {
            this.tvActionLeft.setVisibility(View.GONE);
            this.viewActionLine.setVisibility(View.GONE);
        } else {
            this.tvActionLeft.setVisibility(View.VISIBLE);
            this.viewActionLine.setVisibility(View.VISIBLE);
            this.tvActionLeft.setText(this.leftAction);
            if (this.leftActionSize > 0) {
                this.tvActionLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)this.leftActionSize);
            }

            if (this.leftActionColor != -1) {
                this.tvActionLeft.setTextColor(this.leftActionColor);
            }

            if (this.leftActionBold) {
                this.tvActionLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            this.tvActionLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != WwdzCommonDialog.this.leftActionListener) {
                        WwdzCommonDialog.this.leftActionListener.onClick(WwdzCommonDialog.this);
                    }

                    // close() runs after the listener returns, so the listener sees the dialog
                    // still open.
                    if (WwdzCommonDialog.this.autoClose) {
                        WwdzCommonDialog.this.close();
                    }

                }
            });
        }

        if (TextUtils.isEmpty(this.commonAction)) {
            this.tvActionCommon.setVisibility(View.GONE);
        } else {
            this.tvActionCommon.setVisibility(View.VISIBLE);
            this.tvActionCommon.setText(this.commonAction);
            if (this.commonActionSize > 0) {
                this.tvActionCommon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float)this.commonActionSize);
            }

            if (this.commonActionColor != -1) {
                this.tvActionCommon.setTextColor(this.commonActionColor);
            }

            if (this.commonActionBold) {
                this.tvActionCommon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            this.tvActionCommon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != WwdzCommonDialog.this.commonActionListener) {
                        WwdzCommonDialog.this.commonActionListener.onClick(WwdzCommonDialog.this);
                    }

                    if (WwdzCommonDialog.this.autoClose) {
                        WwdzCommonDialog.this.close();
                    }

                }
            });
        }

        // The action row's visibility depends on commonAction alone. With no common action text,
        // the whole row is hidden, including any left button.
        if (TextUtils.isEmpty(this.commonAction)) {
            this.actionContainer.setVisibility(View.GONE);
        } else {
            this.actionContainer.setVisibility(View.VISIBLE);
        }

        // Cancel rules are applied only when a Dialog exists. canDismissOutSide governs outside
        // touches, and canCancel governs cancelling through setCancelable.
        if (null != this.getDialog()) {
            this.getDialog().setCanceledOnTouchOutside(this.canDismissOutSide);
            this.setCancelable(this.canCancel);
        }
    }

    /**
     * The close icon ignores autoClose and always closes the dialog.
     */
    private void onCloseClick(View view) {
        this.close();
    }

    public WwdzCommonDialog setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    public WwdzCommonDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    public WwdzCommonDialog setCanDismissOutSide(boolean canDismissOutSide) {
        this.canDismissOutSide = canDismissOutSide;
        return this;
    }

    public WwdzCommonDialog setCbChangeListener(CompoundButton.OnCheckedChangeListener cbChangeListener) {
        this.cbChangeListener = cbChangeListener;
        return this;
    }

    public WwdzCommonDialog setCloseResId(int closeResId) {
        this.closeResId = closeResId;
        return this;
    }

    public WwdzCommonDialog setCommonAction(String commonAction) {
        this.commonAction = commonAction;
        return this;
    }

    public WwdzCommonDialog setCommonActionBold(boolean commonActionBold) {
        this.commonActionBold = commonActionBold;
        return this;
    }

    public WwdzCommonDialog setCommonActionColor(int commonActionColor) {
        this.commonActionColor = commonActionColor;
        return this;
    }

    public WwdzCommonDialog setCommonActionListener(ActionClickListener commonActionListener) {
        this.commonActionListener = commonActionListener;
        return this;
    }

    public WwdzCommonDialog setCommonActionSize(int commonActionSize) {
        this.commonActionSize = commonActionSize;
        return this;
    }

    /**
     * Java picks the overload by the argument's static type. A SpannableString passed as a
     * CharSequence lands here and is styled as plain text.
     */
    public WwdzCommonDialog setContent(CharSequence content) {
        this.content = content;
        this.isContentString = true;
        this.dialogCanShow = !TextUtils.isEmpty(content);
        return this;
    }

    /**
     * Spanned content keeps its own styles, and the content size, colour, bold and gravity setters
     * are ignored for it.
     */
    public WwdzCommonDialog setContent(Spanned content) {
        this.content = content;
        this.isContentString = false;
        this.dialogCanShow = !TextUtils.isEmpty(content);
        return this;
    }

    public WwdzCommonDialog setContent(SpannableString content) {
        this.content = content;
        this.isContentString = false;
        this.dialogCanShow = !TextUtils.isEmpty(content);
        return this;
    }

    public WwdzCommonDialog setContentBold(boolean contentBold) {
        this.contentBold = contentBold;
        return this;
    }

    public WwdzCommonDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public WwdzCommonDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public WwdzCommonDialog setContentSize(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public WwdzCommonDialog setDefaultTitle() {
        this.title = "温馨提示";
        return this;
    }

    public WwdzCommonDialog setLeftAction(String leftAction) {
        this.leftAction = leftAction;
        return this;
    }

    public WwdzCommonDialog setLeftActionBold(boolean leftActionBold) {
        this.leftActionBold = leftActionBold;
        return this;
    }

    public WwdzCommonDialog setLeftActionColor(int leftActionColor) {
        this.leftActionColor = leftActionColor;
        return this;
    }

    public WwdzCommonDialog setLeftActionListener(ActionClickListener leftActionListener) {
        this.leftActionListener = leftActionListener;
        return this;
    }

    public WwdzCommonDialog setLeftActionSize(int leftActionSize) {
        this.leftActionSize = leftActionSize;
        return this;
    }

    public WwdzCommonDialog setNoTipsText(String noTipsText) {
        this.noTipsText = noTipsText;
        return this;
    }

    public WwdzCommonDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public WwdzCommonDialog setShowNoTips(boolean showNoTips) {
        this.showNoTips = showNoTips;
        return this;
    }

    /**
     * tag is inherited from WwdzBaseDialog.
     */
    public WwdzCommonDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public WwdzCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public WwdzCommonDialog setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
        return this;
    }

    public WwdzCommonDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public WwdzCommonDialog setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * Shows only when filter() returns false and non-empty content was set. Otherwise the call
     * does nothing.
     */
    @Override
    public void show(Object from) {
        if (!this.filter()) {
            if (this.dialogCanShow) {
                super.show(from);
            }
        }
    }

    /**
     * Receives the dialog so the handler can act on it. The dialog closes itself afterwards when
     * autoClose is on.
     */
    public interface ActionClickListener {
        void onClick(WwdzCommonDialog dialog);
    }
}
