/*
 * Builds and shows a confirmation dialog about moving a phone number off an existing account.
 * Callers chain setters that write text values into a pending Bundle and store click listeners in
 * fields, then call showDialog, which installs the bundle as the fragment arguments. onCreate
 * reads the values back with defaults, and onCreateView inflates the layout and fills it through
 * applyViews. The body is rendered as one of two fixed colored messages, chosen by whether the
 * input field is shown, and onStart sizes the window to 76% of the screen width.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media.R;

public class ChangePhoneNumDialog extends DialogFragment {

    private TextView titleView;
    private TextView leftButtonView;
    private TextView rightButtonView;
    private TextView bodyView;
    private TextView tipView;
    private View dividerView;
    private EditText inputEditText;

    private int leftTextColor = Color.WHITE;
    private int rightTextColor = Color.WHITE;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private String titleText;
    private String rightButtonText;
    private String leftButtonText;
    private CharSequence bodyText;
    private boolean canQuit;
    private boolean showTitle;
    private boolean showLeftButton;
    private String titleColor;
    private boolean showInputEdit;
    private Bundle bundle;
    /**
     * Collects the setter values until showDialog passes it to setArguments, so the setters must
     * be called before showDialog.
     */
    private final Bundle pendingArgs = new Bundle();

    /**
     * Runs from onCreateView after every view reference is found. The title is hidden when its
     * text is empty or showTitle is false, and the left button is hidden together with the divider
     * under the same kind of rule. An empty right-button label or body aborts with a
     * RuntimeException.
     */
    private void applyViews() {
        if (showInputEdit) {
            inputEditText.setVisibility(View.VISIBLE);
        } else {
            inputEditText.setVisibility(View.GONE);
        }

        if ("".equals(titleText) || !showTitle) {
            titleView.setVisibility(View.GONE);
        }

        if ("".equals(leftButtonText) || !showLeftButton) {
            leftButtonView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        if ("".equals(rightButtonText) || "".equals(bodyText)) {
            throw new RuntimeException("body or common can not empty");
        }
        titleView.setText(titleText);
        if (!TextUtils.isEmpty(titleColor)) {
            titleView.setTextColor(Color.parseColor(titleColor));
        }
        setBodyText(bodyText);
        if (leftTextColor != -1) {
            leftButtonView.setTextColor(leftTextColor);
        }

        if (rightTextColor != -1) {
            rightButtonView.setTextColor(rightTextColor);
        }
        rightButtonView.setText(rightButtonText);
        leftButtonView.setText(leftButtonText);

        // The wrappers read the listener fields at click time, so a listener that is still null
        // makes the button do nothing. Neither wrapper dismisses the dialog by itself.
        leftButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                }
            }
        });
        rightButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }

            }
        });
    }

    /**
     * The body text is placed, as an account name, inside one of two fixed messages: the deletion
     * warning when the input field is shown, otherwise the unbind notice.
     */
    private void setBodyText(CharSequence  text) {
        if (showInputEdit) {
            bodyView.setText(buildDeleteHint(text.toString()));
        } else {
            bodyView.setText(buildUnbindHint(text.toString()));
        }
        // The line count is known only after layout, so the check is posted to run later. A body
        // that fits on one line is centered.
        bodyView.post(new Runnable() {
            @Override
            public void run() {
                if (bodyView.getLineCount() <= 1) {
                    bodyView.setGravity(Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The blue span starts at 11, the length of the fixed prefix up to and including the opening
     * quote, and covers the account. The red span covers the four characters appended after
     * content. For account "abc", blue covers 11 to 14.
     */
    private SpannableString buildUnbindHint(String account) {
        String content = "该手机号绑定的原账号“" + account + "”为玩家等级，暂不支持手动自助换绑，如需换绑请联系";
        String contentTwo = content + "官方客服进行人工处理！";
        SpannableString spannableString = new SpannableString(contentTwo);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0076FF"));
        ForegroundColorSpan foregroundColorSpanTwo = new ForegroundColorSpan(Color.parseColor("#ea3131"));
        spannableString.setSpan(foregroundColorSpan, 11, 11 + account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpanTwo, content.length(), content.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return  spannableString;
    }

    /**
     * Built the same way as buildUnbindHint, with a 17-character prefix and an 8-character red
     * span. For account "abc", blue covers 17 to 20 and red starts right after the second opening
     * quote.
     */
    private SpannableString buildDeleteHint(String account) {
        String content_one = "将手机号绑定至当前账号后，原账号“" + account + "”账号下可能存在的订单或其他信息会删除，该账号将无法登录。请输入“";
        String contentTwo = content_one + "我确认删除该账号”进行换绑。";
        SpannableString spannableString = new SpannableString(contentTwo);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0076FF"));
        ForegroundColorSpan foregroundColorSpanTwo = new ForegroundColorSpan(Color.parseColor("#ea3131"));
        spannableString.setSpan(foregroundColorSpan, 17, 17 + account.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(foregroundColorSpanTwo, content_one.length(), content_one.length() + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return  spannableString;
    }

    public static ChangePhoneNumDialog newInstance() {
        return  new ChangePhoneNumDialog();
    }

    /**
     * Returns the input with surrounding whitespace removed. It works only after onCreateView has
     * found the field.
     */
    public String getInputText() {
        return inputEditText.getText().toString().trim();
    }

    /**
     * Exposed so callers can put messages in the tip view; this class never writes to it.
     */
    public TextView getTipView() {
        return tipView;
    }

    public ChangePhoneNumDialog setShowInputEdit(boolean showInputEdit) {
        pendingArgs.putBoolean("edittext", showInputEdit);
        return this;
    }

    public ChangePhoneNumDialog setBody(CharSequence body) {
        pendingArgs.putCharSequence("body", body);
        return this;
    }

    public ChangePhoneNumDialog setRightButton(String rightButton) {
        pendingArgs.putString("rightbutton", rightButton);
        return this;
    }

    /**
     * Listeners are stored in fields rather than in the argument bundle, so they are not part of
     * what onCreate reads back.
     */
    public ChangePhoneNumDialog setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    public ChangePhoneNumDialog setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return  this;
    }

    public ChangePhoneNumDialog setLeftButton(String leftButton) {
        pendingArgs.putString("leftbutton", leftButton);
        return this;
    }

    public ChangePhoneNumDialog setTitle(String title) {
        pendingArgs.putString("title", title);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without arguments, every field keeps its Java default. Keys absent from the bundle fall
        // back to the given defaults. No setter writes canquit, isShowTitle, isShowLeftButton or
        // title_color, so through showDialog these stay false, true, true and empty.
        super.onCreate(savedInstanceState);
        this.bundle = getArguments();
        if (this.bundle != null) {
            canQuit = bundle.getBoolean("canquit", false);
            showTitle = bundle.getBoolean("isShowTitle", true);
            showLeftButton = bundle.getBoolean("isShowLeftButton", true);
            titleText = bundle.getString("title", "");
            titleColor = bundle.getString("title_color", "");
            bodyText = bundle.getCharSequence("body", "");
            rightButtonText = bundle.getString("rightbutton", "");
            leftButtonText = bundle.getString("leftbutton", "");
            showInputEdit = bundle.getBoolean("edittext", false);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        // The window feature is requested here, before the inflated view becomes the dialog's
        // content, because it must be requested before content is set. canQuit decides whether a
        // touch outside cancels the dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(canQuit);
        }
        View rootView = inflater.inflate(2131494473, container);
        titleView = (TextView) rootView.findViewById(R.id.title);
        leftButtonView = (TextView) rootView.findViewById(2131298828);
        rightButtonView = (TextView) rootView.findViewById(2131296939);
        bodyView = (TextView) rootView.findViewById(2131296549);
        dividerView = rootView.findViewById(2131299565);
        inputEditText = rootView.findViewById(2131297213);
        tipView = rootView.findViewById(2131301123);
        applyViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width is 76% of the screen width, truncated: a 1080-pixel-wide display gives 820
            // pixels. The height wraps the content.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.76), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // An IllegalStateException from the fragment commit, such as one raised after the host
        // saved its state, is swallowed, and the dialog is then simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * A null context, or one that is not a FragmentActivity, returns without showing anything.
     */
    public void showDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();

            // Any fragment already under the shared tag is removed and the transaction executed at
            // once, so at most one dialog with this tag is present when the new one is added.
            Fragment prev = manager.findFragmentByTag("commonDialog");
            if (null != prev) {
                ft.remove(prev).commitAllowingStateLoss();
                manager.executePendingTransactions();
            }
            // Arguments are set just before show, so onCreate, which runs when the fragment is
            // added, can read the setter values.
            setArguments(pendingArgs);
            show(manager, "commonDialog");
        }

    }
}
