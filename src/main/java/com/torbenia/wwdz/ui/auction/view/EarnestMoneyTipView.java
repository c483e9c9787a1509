/*
 * Bottom dialog that either asks the user to confirm paying a bid deposit or just informs them,
 * chosen by a numeric state passed in its arguments. showDialog packs the state, message and rule
 * text into the argument bundle and adds the dialog to the activity's fragment manager. initView
 * reads those arguments, configures the buttons and builds the styled message. In state 2 with
 * rule text, the message gains a tappable rules label that opens a lazily created CommonDialog,
 * which dismissAll and onDestroyView close together with this dialog. Confirm and cancel listeners
 * run after the dialog has dismissed itself.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.util.ScreenUtils2;

/**
 * file: com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipView
 * desc：保证金调用弹窗
 */
public class EarnestMoneyTipView extends WwdzBaseBottomDialog {
    @BindView(R.id.id_tv_tip)
    TextView tvTip;
    @BindView(R.id.id_tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.id_tv_cancel)
    TextView tvCancel;

    /**
     * Mode read from the arguments: 2 gives a pay-deposit prompt with a cancel button, 3 an
     * acknowledge-only notice; any other value keeps the layout's own button setup.
     */
    private int state = 0;
    /**
     * Default message, kept when the arguments carry no text or an empty one.
     */
    private String text = "商家已设置出价保护，本次出价需支付保证金。若违约保证金将扣除并赔偿给商家。";
    /**
     * The rules label is added to the message only when this is non-empty.
     */
    private String rule = "";
    private CommonDialog commonDialog;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;

    /**
     * Returns the dialog even when it is not shown: only a FragmentActivity context gets a
     * transaction, so any other context receives an unattached instance.
     */
    public static EarnestMoneyTipView showDialog(Context context, int state, String text, String rule) {
        EarnestMoneyTipView dialog = new EarnestMoneyTipView();
        Bundle arg = new Bundle();
        arg.putInt("state", state);
        arg.putString("text", text);
        arg.putString("rule", rule);
        dialog.setArguments(arg);
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, EarnestMoneyTipView.class.getSimpleName());
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, though the add may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
        return dialog;
    }

    private void showRuleDialog() {
        // Built once; later calls reuse it with the rule text captured at creation, until
        // onDestroyView clears it.
        if (commonDialog == null) {
            commonDialog = new CommonDialog();
            commonDialog.setTitle("保证金规则");
            commonDialog.setBodyText(rule);
            commonDialog.setGravity(Gravity.TOP | Gravity.LEFT);
            commonDialog.setShowLeftButton(false);
            commonDialog.setRightButtonText("我知道了");
        }
        commonDialog.showDialog(getContext());
    }

    /**
     * Closes the rules dialog first so it does not stay on screen after this dialog.
     */
    public void dismissAll() {
        if (commonDialog != null) {
            commonDialog.dismissDialog();
        }
        dismiss();
    }

    @Override
    public void initView() {
        // Both buttons dismiss first, then pass the tapped button to the registered listener, if
        // any.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(tvConfirm);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(tvCancel);
                }
            }
        });
        // getInt yields 0 when state is missing, which matches neither handled mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getInt("state");
            String text2 = bundle.getString("text");
            if (!TextUtils.isEmpty(text2)) {
                text = text2;
            }
            String tmpRule = bundle.getString("rule");
            if (!TextUtils.isEmpty(tmpRule)) {
                rule = tmpRule;
            }
        }
        if (state == 2) { // 保证金提示
            tvTip.setGravity(Gravity.TOP | Gravity.LEFT);
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setText("支付保证金");
        } else if (state == 3) {
            tvTip.setGravity(Gravity.CENTER);
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setText("我知道了");
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        if (state == 2 && !TextUtils.isEmpty(rule)) {
            // start is the index of the last message character, so start + 1 is where the next
            // appended text begins.
            int start = stringBuilder.length() - 1;
            int iconSize = ScreenUtils2.dpToPxInt(getContext(), 15);
            int maxLen = ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPxInt(getContext(), 30);
            int len = (int) tvTip.getPaint().measureText(text);
            int len2 = (int) tvTip.getPaint().measureText("保证金规则");
            // Decides whether the deposit icon fits on the last line, taking len % maxLen as that
            // line's width. At density 3 on a 1080 px screen, maxLen is 990 and iconSize 45; with
            // a label width of 150 the limit is 645. A 2000 px message leaves 20 and gets the
            // icon, while 1700 leaves 710 and gets a line break instead.
            if((len % maxLen) > (maxLen - iconSize - len2 * 2)) {
                stringBuilder.append("\n");
            }else{
                Drawable bj = getResources().getDrawable(R.drawable.ic_auction_bzj_tag);
                bj.setBounds(0 , 0 , iconSize, iconSize);
                // Two spaces are appended and the icon span covers only the first, leaving the
                // second as a gap before the label.
                stringBuilder.append("  ");
                stringBuilder.setSpan(new CenteredImageSpan(bj),
                        start + 1, start + 2,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // start2 + 1 to end + 1 spans exactly the appended label, which receives the color and
            // bold spans.
            int start2 = stringBuilder.length() - 1;
            stringBuilder.append("保证金规则");
            int end = stringBuilder.length() - 1;
            ForegroundColorSpan span = new ForegroundColorSpan(
                    Color.parseColor("#1E1E1E"));
            stringBuilder.setSpan(span, start2 + 1, end + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); // 加粗
            stringBuilder.setSpan(styleSpan, start2 + 1, end + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A trailing space carries the second icon; its bounds run from 5 dp to 17 dp, giving
            // a 12 dp square after a 5 dp gap.
            stringBuilder.append(" ");
            int start3 = stringBuilder.length() - 1;
            Drawable wh = getResources().getDrawable(R.drawable.ic_auction_write);
            wh.setBounds(ScreenUtils2.dpToPxInt(getContext(), 5) ,
                    0 , ScreenUtils2.dpToPxInt(getContext(), 12) +
                            ScreenUtils2.dpToPxInt(getContext(), 5),
                    ScreenUtils2.dpToPxInt(getContext(), 12));
            stringBuilder.setSpan(new CenteredImageSpan(wh),
                    start3 , start3 + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (start2 + 1 < stringBuilder.length()) {
                // The click span runs from the label through the trailing icon, so tapping either
                // one opens the rules dialog; updateDrawState keeps the label dark and without an
                // underline.
                stringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        showRuleDialog();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#1E1E1E"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, start2 + 1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // A transparent highlight hides the tap background, and LinkMovementMethod is what
            // makes the TextView deliver clicks to the span.
            tvTip.setHighlightColor(Color.TRANSPARENT);
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        tvTip.setText(stringBuilder);
    }

    /**
     * ImageSpan that centers its drawable vertically on the line's text instead of sitting it on
     * the baseline.
     */
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseY = y;
            // Text midpoint (between y + ascent and y + descent) minus the drawable's vertical
            // midpoint. Example: baseline 100, ascent -40 and descent 10 give a text midpoint of
            // 85; a drawable from 0 to 45 has midpoint 22.5, so it is drawn from 62.
            int transY = (int)((fm.ascent + baseY + baseY + fm.descent) / 2.0f - (drawable.getBounds().bottom + drawable.getBounds().top) / 2.0f);

            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_tip;
    }

    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * Closes the rules dialog along with this one and drops it, so a recreated view builds a fresh
     * rules dialog with the current rule text.
     */
    @Override
    public void onDestroyView() {
        if (commonDialog != null) {
            commonDialog.dismissDialog();
        }
        commonDialog = null;
        super.onDestroyView();
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
}
