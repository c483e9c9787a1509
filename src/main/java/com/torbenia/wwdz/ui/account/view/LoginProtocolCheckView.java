/*
 * Agreement row for the login page: a checkbox plus a sentence in which the user-agreement and
 * privacy-policy titles are tappable links. initViews inflates the layout, binds the two views,
 * builds the sentence from string resources and attaches one ClickableSpan per title. Each span
 * opens a web page through WWDZRouterJump. Callers read the checkbox through isProtocolAgreed or
 * observe it through setOnCheckedChangeListener.
 */
package com.torbenia.wwdz.ui.account.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import butterknife.ButterKnife;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.NoUnderlineClickableSpan;

/**
 * 登录页协议勾选框
 */
public class LoginProtocolCheckView extends LinearLayout {

    @BindView(R.id.cb_protocol_agree)
    CheckBox cb_protocol_agree;
    @BindView(R.id.tv_protocol_text)
    TextView tv_protocol_text;

    public LoginProtocolCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.view_login_protocol_check,this);
        ButterKnife.bind(this);

        // In the layout editor, a fixed sentence and a 48-pixel check icon are shown, and the
        // method returns before the string lookups, spans and router code run.
        if(isInEditMode()){
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_login_check);
            if (drawable != null) {
                drawable.setBounds(0, 0, 48, 48);
                cb_protocol_agree.setCompoundDrawables(drawable,null,null,null);
            }
            tv_protocol_text.setText("已阅读并同意《玩物用户协议》和《玩物用户隐私政策》");
            return;
        }

        String userAgreement = StringUtils.getString(2131821707);
        String privacyPolicy = StringUtils.getString(2131821705);

        // The sentence is prefix, then agreement title, then connector, then privacy title, so
        // each span offset follows from the title lengths.
        String wholeText = StringUtils.getString(R.string.protocol_pre)
                + userAgreement
                + StringUtils.getString(R.string.protocol_connector)
                + privacyPolicy;
        // 前缀固定 6 个字符，连接词固定 1 个字符
        int agreementStart = 6;
        // Example: an 8-character agreement title gives the span 6 to 14. The privacy span then
        // starts at 15, and a 10-character privacy title ends it at 25. End offsets are exclusive.
        int agreementEnd = userAgreement.length() + agreementStart;
        int privacyStart = agreementEnd + 1;
        int privacyEnd = privacyPolicy.length() + privacyStart;

        SpannableString spannableString = new SpannableString(wholeText);
        // Quick repeat taps are dropped. A normal tap opens the first agreement URL from WebUrls
        // through WWDZRouterJump.toWebH5.
        spannableString.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getParent1AgreementUrl(1));
            }

            // Overrides the span's paint to remove the underline and apply a fixed link colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FF2792C3"));
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same handling as the first span, but it covers the privacy-policy title and opens the
        // second agreement URL.
        spannableString.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                WWDZRouterJump.toWebH5(getContext(), WebUrls.getParent2AgreementUrl(1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FF2792C3"));
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol_text.setText(spannableString);
        // The transparent highlight hides the pressed-link background. LinkMovementMethod is what
        // lets the ClickableSpans receive taps at all.
        tv_protocol_text.setHighlightColor(Color.TRANSPARENT);
        tv_protocol_text.setMovementMethod(LinkMovementMethod.getInstance());
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to 14dp
        // square first; without them the icon would have no size.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.selector_login_check);
        if (drawable != null) {
            drawable.setBounds(0, 0, SizeUtils.dp2px(14F), SizeUtils.dp2px(14F));
            cb_protocol_agree.setCompoundDrawables(drawable,null,null,null);
        }
    }

    /**
     * Reads the live checkbox state, so the result reflects the latest toggle.
     */
    public boolean isProtocolAgreed() {
        return cb_protocol_agree.isChecked();
    }

    /**
     * Forwards to the checkbox. A CompoundButton keeps only one such listener, so a second call
     * replaces the first.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        cb_protocol_agree.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Same setup as the two-argument constructor, using the given default style attribute.
     */
    public LoginProtocolCheckView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
