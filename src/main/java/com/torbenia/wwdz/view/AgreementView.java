/*
 * Shows an agreement checkbox beside a text in which each agreement title becomes a coloured,
 * non-underlined link that opens that agreement's web page. setAgreement builds the text, sets the
 * checkbox state and adds a listener that reports each toggle to tracking. isAgreed reads the
 * result and treats a hidden view as agreed, and showHint shows a toast and plays a zoom to point
 * the user to the box. AgreementInfoModel carries one agreement's title, page url and link colour.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class AgreementView extends FrameLayout {
    private CheckBox checkBox;
    private TextView contentText;

    public AgreementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // view_agreement must contain cb_agreement and tv_content, because setAgreement and
        // isAgreed use both views.
        inflate(getContext(), R.layout.view_agreement, this);
        checkBox = findViewById(R.id.cb_agreement);
        contentText = findViewById(R.id.tv_content);
    }

    /**
     * 协议是否同意
     *
     * @return true 已同意
     */
    public boolean isAgreed() {
        // 不显示协议，默认同意
        return getVisibility() != VISIBLE || checkBox.isChecked();
    }

    /**
     * 设置协议
     */
    public void setAgreement(boolean isChecked, String content, List<AgreementInfoModel> list){
        checkBox.setChecked(isChecked);
        SpannableString spannableString = new SpannableString(content);
        // Titles are handled in list order, and a null or empty title is skipped.
        for (int i = 0; i < list.size(); i++) {
            AgreementInfoModel model = list.get(i);
            String title = model.getTitle();
            if (!TextUtils.isEmpty(title)){
                // Only the first occurrence of the title in content becomes a link. Example:
                // content "Read A and B" with title "A" gives start 5 and end 6.
                int start = content.indexOf(title);
                int end = start + title.length();
                spannableString.setSpan(new NoUnderlineClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Quick repeated taps, as ClickFilter judges them, are ignored.
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // 跳转h5协议
                        WWDZRouterJump.toWebH5(getContext(), model.getContentUrl());
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        // getTxtColor supplies the default colour when the stored colour is 0.
                        ds.setColor(model.getTxtColor());
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not react.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableString);
        // Set after setChecked, so on the first call the initial state is not reported; each later
        // toggle reports the shown text and the whole list as JSON.
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("协议勾选");
            trackViewData.setTitle(contentText.getText().toString());
            trackViewData.setContent(GsonUtil.toJson2(list));
            TrackUtil.get().report().uploadElementClick(buttonView, trackViewData);
        });
    }

    /**
     * 显示协议放大提示
     */
    public void showHint() {
        ToastUtils.showToastText(getContext(), "请先阅读并同意相关协议");
        // The zoom plays on the whole view and is loaded with the application context.
        Animation zoom = AnimationUtils.loadAnimation(App.getInstance(), R.anim.anim_agreement_zoom);
        startAnimation(zoom);
    }

    @Keep
    public static class AgreementInfoModel implements Serializable{

        /**
         * 协议内容页面url
         */
        private String contentUrl;

        /**
         * 协议标题
         */
        private String title;

        /**
         * 协议文字显示颜色
         */
        private int txtColor = Color.parseColor("#2792C3");

        public String getContentUrl() {
            return contentUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getTxtColor() {
            // A colour of 0 is treated as unset, so links fall back to the default colour and
            // fully transparent can't be chosen.
            return txtColor == 0 ? Color.parseColor("#2792C3") : txtColor;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxtColor(int txtColor) {
            this.txtColor = txtColor;
        }
    }
}
