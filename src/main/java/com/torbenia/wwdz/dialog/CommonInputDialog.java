/*
 * Text-input dialog with a title, an EditText with a live character count, an optional close icon
 * and left and right buttons. The chained setters write into the extras bundle, which showDialog
 * attaches as fragment arguments. onCreate reads them back, and onCreateView inflates the layout,
 * adds a TextWatcher and calls setupViews to apply them. The watcher keeps currentText up to date.
 * Each button passes that text to CommonInputListener with code 0 for left or 1 for right, then
 * dismisses. Only a FragmentActivity context shows anything.
 */
package com.torbenia.wwdz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.modelcommon.R;

@Deprecated
public class CommonInputDialog extends DialogFragment {

    public static CommonInputDialog newInstance() {
        return new CommonInputDialog();
    }


    private Bundle arguments;
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    private ImageView closeIcon;
    private EditText editText;
    private TextView wordTotalView;
    private TextView wordCountView;
    private View middleLine;
    private String title, rightText, leftText, titleColor;
    private CharSequence currentText;
    private CharSequence hintText;
    /**
     * Set to 100 in onCreate when no max_length was stored. Only other values replace the input
     * filter and the total label.
     */
    private int maxLength;
    /**
     * showRightButton defaults to true, and false hides the right button and the divider.
     */
    private boolean canQuit, showTitle, showLeftButton, showRightButton, showCloseIcon;
    private CommonInputListener inputListener;
    private View.OnClickListener closeClickListener;
    private int leftColor = -1, rightColor = -1;
    private boolean boldRight = false, alwaysShowClose = false;

    /**
     * Becomes the fragment arguments in showDialog. Keys written here must match the keys read in
     * onCreate.
     */
    private final Bundle extras = new Bundle();
    private final Handler handler = new Handler();

    /**
     * An empty or unset hint leaves the layout's hint in place.
     */
    public CommonInputDialog setBodyHint(CharSequence hint) {
        this.extras.putCharSequence("body_hint", hint);
        return this;
    }

    /**
     * Pre-fills the EditText. setupViews places the cursor after this text.
     */
    public CommonInputDialog setBodyText(CharSequence msg) {
        this.extras.putCharSequence("body", msg);
        return this;
    }

    public CommonInputDialog setCanQuit(boolean canQuit) {
        this.extras.putBoolean("canquit", canQuit);
        return this;
    }

    public CommonInputDialog setRightButtonText(String text) {
        this.extras.putString("rightbutton", text);
        return this;
    }

    public CommonInputDialog setCloseIconVisible(boolean closeIconVisible) {
        this.extras.putBoolean("closeicon", closeIconVisible);
        return this;
    }

    /**
     * Dismisses and silently drops any exception, for example one raised after state was saved.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    public CommonInputDialog setLeftButtonText(String text) {
        this.extras.putString("leftbutton", text);
        return this;
    }

    public CommonInputDialog setShowLeftButton(boolean show) {
        this.extras.putBoolean("isShowLeftButton", show);
        return this;
    }

    /**
     * False hides the right button and the divider regardless of the right text.
     */
    public CommonInputDialog setShowRightButton(boolean show) {
        this.extras.putBoolean("isShowRightButton", show);
        return this;
    }

    /**
     * A value of 50 limits typing to 50 characters and shows "/50". Passing 100 leaves the
     * layout's own filter and label.
     */
    public CommonInputDialog setMaxLength(int maxLength) {
        this.extras.putInt("max_length", maxLength);
        return this;
    }

    public CommonInputDialog setInputListener(CommonInputListener inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    public interface CommonInputListener {
        /**
         * button is 0 for the left button and 1 for the right. currentContent is the last text the
         * watcher saw, or an empty string when nothing was entered or pre-filled.
         */
        void onInput(int button, CharSequence currentContent); // 0 cancel 1 sure
    }

    public CommonInputDialog setTitle(String msg) {
        this.extras.putString("title", msg);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are the extras attached in showDialog. The defaults below cover keys no setter
        // wrote.
        arguments = getArguments();
        if (arguments != null) {
            canQuit = arguments.getBoolean("canquit", false);
            showTitle = arguments.getBoolean("isShowTitle", true);
            showLeftButton = arguments.getBoolean("isShowLeftButton", true);
            showRightButton = arguments.getBoolean("isShowRightButton", true);
            title = arguments.getString("title", "");
            titleColor = arguments.getString("title_color", "");
            currentText = arguments.getCharSequence("body", "");
            hintText = arguments.getCharSequence("body_hint", "");
            rightText = arguments.getString("rightbutton", "");
            leftText = arguments.getString("leftbutton", "");
            showCloseIcon = arguments.getBoolean("closeicon", false);
            maxLength = arguments.getInt("max_length", 100);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(canQuit);
        }

        View view = inflater.inflate(R.layout.view_common_input_dialog, container);
        titleView = view.findViewById(R.id.title);
        leftButton = view.findViewById(R.id.left_button);
        rightButton = view.findViewById(R.id.right_button);
        editText = view.findViewById(R.id.et_word);
        wordTotalView = view.findViewById(R.id.tv_word_total);
        wordCountView = view.findViewById(R.id.tv_word_count);
        middleLine = view.findViewById(R.id.middie_line);
        closeIcon = view.findViewById(R.id.iv_close_dialog);

        // The watcher is added before setupViews, so the pre-fill setText there also passes
        // through it, setting the count and currentText.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the full text length, so "hello" shows 5.
                wordCountView.setText(String.valueOf(s.length()));
                // currentText keeps the CharSequence handed to the watcher, which is what the
                // buttons report.
                currentText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Applies the values from onCreate and the plain fields to the inflated views, and wires the
     * three click targets.
     */
    private void setupViews() {
        if (showCloseIcon || alwaysShowClose) {
            closeIcon.setVisibility(View.VISIBLE);
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                CommonInputDialog.this.dismissSafely();
            }
        });

        if ("".equals(title) || !showTitle) {
            titleView.setVisibility(View.GONE);
        }

        // Hiding either button also hides the divider.
        if ("".equals(leftText) || !showLeftButton) {
            leftButton.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        if (!showRightButton) {
            rightButton.setVisibility(View.GONE);
            middleLine.setVisibility(View.GONE);
        }

        titleView.setText(title);
        if (!TextUtils.isEmpty(titleColor)){
            titleView.setTextColor(Color.parseColor(titleColor));
        }

        // The pre-fill goes in before any length filter, so a body longer than maxLength is kept
        // whole. The selection moves to its end; "abc" gives 3.
        if (!TextUtils.isEmpty(currentText)) {
            editText.setText(currentText);
            editText.setSelection(currentText.length());
        }

        if (maxLength != 100) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            wordTotalView.setText("/" + maxLength);
        }

        if (leftColor != -1) {
            leftButton.setTextColor(leftColor);
        }

        if (rightColor != -1) {
            rightButton.setTextColor(rightColor);
        }

        if (boldRight) {
            rightButton.getPaint().setFakeBoldText(true);
        }

        if (!TextUtils.isEmpty(hintText)) {
            editText.setHint(hintText);
        }

        rightButton.setText(rightText);
        leftButton.setText(leftText);
        // Reports code 0 with the current text, then dismisses.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputListener != null) {
                    inputListener.onInput(0, currentText);
                }
                CommonInputDialog.this.dismissSafely();
            }
        });
        // Reports code 1 with the current text, then dismisses.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputListener != null) {
                    inputListener.onInput(1, currentText);
                }
                CommonInputDialog.this.dismissSafely();
            }
        });

    }


    /**
     * Width is 76% of the screen width, truncated to whole pixels; for example, 1080px gives
     * 820px. Height wraps the content.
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
     * Uses the asynchronous show, so the dialog is not yet available when this call returns. An
     * IllegalStateException is dropped.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * A null context or any non-FragmentActivity context shows nothing. The tag commonDialog is
     * shared with CommonDialog, so a CommonDialog already shown under it is removed first.
     */
    public void showDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("commonDialog");
            if (prev != null) {
                ft.remove(prev).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            this.setArguments(extras);
            this.show(fragmentManager, "commonDialog");
        }
    }
}
