/*
 * Shows a protocol consent panel built from the banner's protocol segments. Each non-empty
 * segment's text is appended in order, and a segment with a jump URL becomes a blue link with no
 * underline that opens that URL. Cancel is passed to the ProtocolCancelListener. Confirm sends the
 * banner's protocol ids to the accept endpoint without waiting for the reply and at once reports
 * the banner as changed. When there are no segments, bind() leaves the view as it was.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.service.HomeService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.dialog.BannerActionListener;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议弹窗视图
 */
public class ResourceDialogProtocolContentView extends FrameLayout {
    /**
     * These views are bound by ButterKnife in initView from the protocol content layout.
     */
    @BindView(R.id.tv_protocol_title)
    TextView tvProtocolTitle;
    @BindView(R.id.tv_protocol_content)
    TextView tvProtocolContent;
    @BindView(R.id.tv_protocol_cancel)
    TextView tvProtocolCancel;
    @BindView(R.id.tv_protocol_sure)
    TextView tvProtocolSure;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    /**
     * Only told about cancel; confirm goes to dialogListener instead.
     */
    private ProtocolCancelListener protocolListener;
    private BannerActionListener dialogListener;

    public ResourceDialogProtocolContentView setProtocolListener(ProtocolCancelListener protocolListener) {
        this.protocolListener = protocolListener;
        return this;
    }

    public ResourceDialogProtocolContentView setDialogListener(BannerActionListener dialogListener) {
        this.dialogListener = dialogListener;
        return this;
    }

    public ResourceDialogProtocolContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResourceDialogProtocolContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_resource_dialog_protocol_content, this);
        ButterKnife.bind(this);
    }

    /**
     * The view is made visible only when the segment list is non-null and non-empty.
     */
    public void bind(BannerModel banner) {
        if (banner.getProtocolContent() != null && !banner.getProtocolContent().isEmpty()) {
            this.setVisibility(VISIBLE);
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder("");
                // Offset where the current segment starts, so each link span covers only its own
                // text; for segments "Read " and "the terms" with a URL on the second, the span
                // runs from 5 to 14.
                int start = 0;
                for (int i = 0; i < banner.getProtocolContent().size(); i++) {
                    final BannerModel.ProtocolContentVo protocolContent = banner.getProtocolContent()
                            .get(i);
                    // A segment without content adds no text, so the text and the button handlers
                    // are still set.
                    if (ValueUtils.isEmptyString(protocolContent.getContent())) {
                        continue;
                    }
                    builder.append(protocolContent.getContent());
                    if (ValueUtils.isNotEmptyText(protocolContent.getJumpUrl())) {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining this
                        // link.
                        builder.setSpan(new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Repeat taps that come too quickly are dropped, so the URL is not
                                // opened twice.
                                if (ClickFilter.isQuickClick()) {
                                    return;
                                }
                                SchemeUtil.openUrl(getContext(), protocolContent.getJumpUrl());
                            }

                            @Override
                            public void updateDrawState(TextPaint paint) {
                                paint.setUnderlineText(false);
                                paint.setColor(Color.parseColor("#2792C3"));
                            }
                        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Moves past the segment just appended, whether or not it was linked.
                    start = builder.length();
                }
                tvProtocolContent.setText(builder);
                tvProtocolTitle.setText(banner.getProtocolTitle());
                // Without LinkMovementMethod the clickable spans would not receive taps.
                tvProtocolContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvProtocolCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (protocolListener != null) {
                            protocolListener.onCancel();
                        }
                    }
                });
                tvProtocolSure.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the banner's protocol ids under the key "protocolIds"; the reply
                        // is ignored.
                        Map<String, Object> params = new HashMap<>();
                        params.put("protocolIds", banner.getProtocolIds());
                        WwdzNet.getInstance().createService(HomeService.class).acceptUserProtocol(params)
                                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                                    @Override
                                    public void onFailure(WwdzNetErrorType p1, @Nullable WwdzNetResponse<Object> p2) {
                                    }
                                    @Override
                                    public void onSuccess(@NonNull WwdzNetResponse<Object> p1) {
                                    }
                                });
                        // Runs right after subscribing, so the dialog moves on whether or not the
                        // accept request succeeds.
                        if (dialogListener != null) {
                            dialogListener.onBannerChanged(banner);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception is printed and swallowed, leaving whatever text and handlers were
                // set before it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called when the cancel button is tapped.
     */
    public interface ProtocolCancelListener {
        void onCancel();
    }
}
