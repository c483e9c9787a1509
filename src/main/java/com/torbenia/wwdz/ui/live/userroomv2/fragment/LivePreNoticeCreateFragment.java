/*
 * Builds the form for creating one live-stream pre-notice (a topic plus a time from the picker)
 * and submits it to the server. Views are bound by the ButterKnife binder before initView runs,
 * and clicks on the close icon and the create button come back through onViewClick. On success the
 * result goes one of two ways, depending on pageType: a pageType of 0 notifies the host through
 * CreateCallback, and any other value finishes the host activity. Either way, event 3024 is then
 * posted so the list screen reloads.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.view.text.LinkClickMovement;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.ui.live.userroomv2.view.CustomTimerPickerView;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

/**
 * pageType 0 shows its own title bar and reports to a host callback. Any other value hides the
 * title bar and closes the activity after a successful create.
 */
public class LivePreNoticeCreateFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and initView; changing one without the other loses the
     * value.
     */
    private static final String EXTRA_BOTTOM_ROUTE_H5 = "extra_bottom_route_h5";
    private static final String EXTRA_PAGE_TYPE = "extra_page_type";

    @BindView(R.id.csl_title)
    ConstraintLayout mCslTitle;

    @BindView(R.id.tv_bottom_tips)
    TextView tvBottomTips;

    @BindView(R.id.et_topic)
    EditText mEtTopic;

    @BindView(R.id.custom_timer_picker_view)
    CustomTimerPickerView mCustomTimerPickerView;

    @BindView(R.id.tv_now_create)
    Button_ mTvNowCreate;

    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    /**
     * URL opened by the "功能说明" link; when it is null or empty the link does nothing.
     */
    private String bottomRouteH5;
    private int pageType;
    /**
     * Set by the host and cleared in onDestroy, so every use checks it for null.
     */
    private CreateCallback callback;

    /**
     * Validates the form, then sends liveTheme and previewTime to addPreNotice. An empty topic
     * shows the "直播主题不能为空" toast (the topic must not be empty) and sends nothing.
     */
    private void createPreNotice() {
        // Trimming means a topic of only spaces counts as empty and is rejected.
        String topic = mEtTopic.getText().toString().trim();
        if (ValueUtils.isEmptyText(topic)) {
            ToastUtils.showToastText(getContext(), "直播主题不能为空");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (ValueUtils.isNotEmptyText(topic)) {
            params.put("liveTheme", topic);
        }
        // A zero time means the picker has no selection; the method returns without a toast or a
        // request.
        long previewTime = mCustomTimerPickerView.getNowSelectTime();
        if (previewTime == 0) {
            return;
        }
        params.put("previewTime", previewTime);
        WwdzNet.getInstance()
                .createService(LiveService.class)
                .addPreNotice(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> objectWwdzNetResponse) {
                        // The keyboard is hidden before the host reacts, so it does not stay open
                        // over the next screen.
                        KeyboardUtils.hideSoftInput(mEtTopic);
                        if (pageType == 0) {
                            if (callback != null) {
                                callback.onCreated();
                            }
                        } else {
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        // 3024: the pre-notice list reloads on this event
                        EventBusUtils.postEvent(new EventMessage<>(3024));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<Object> errorResponse) {
                        // On failure the form keeps its input, so the user can tap create again.
                        ToastUtil.showToastMessage(ToastUtil.getErrorMessage(wwdzNetErrorType, errorResponse));
                    }
                });
    }

    /**
     * Use this factory rather than the constructor, so the values survive fragment re-creation
     * through the arguments bundle.
     */
    public static LivePreNoticeCreateFragment newInstance(String bottomRouteH5, int pageType) {
        LivePreNoticeCreateFragment f = new LivePreNoticeCreateFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_BOTTOM_ROUTE_H5, bottomRouteH5);
        args.putInt(EXTRA_PAGE_TYPE, pageType);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return 2131493490;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments, pageType stays 0 and bottomRouteH5 stays null, so the title bar shows
        // and the link is inert.
        if (getArguments() != null) {
            pageType = getArguments().getInt(EXTRA_PAGE_TYPE);
            bottomRouteH5 = getArguments().getString(EXTRA_BOTTOM_ROUTE_H5);
        }

        if (pageType == 0) {
            mCslTitle.setVisibility(View.VISIBLE);
        } else {
            mCslTitle.setVisibility(View.GONE);
        }
        // The grey tip text is followed by a blue, clickable " 功能说明" span that opens
        // bottomRouteH5.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("准时开播将会增加直播间人气");
        spanUtils.setForegroundColor(Color.parseColor("#646A7D"));
        spanUtils.append(" 功能说明");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ValueUtils.isNotEmptyText(bottomRouteH5)) {
                    SchemeUtil.openUrl(getContext(), bottomRouteH5);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and uses the link colour instead of the
                // theme's.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#2792C3"));
            }
        });
        tvBottomTips.setText(spanUtils.create());
        // A TextView passes taps to a ClickableSpan only when it has a movement method. The
        // transparent highlight hides the press background on the span.
        tvBottomTips.setMovementMethod(LinkClickMovement.getInstance());
        tvBottomTips.setHighlightColor(Color.TRANSPARENT);

        mEtTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the whole text becomes a single space, it is cleared, so the topic cannot
                // start with a space typed into an empty field. For example, " " becomes "", while
                // "a " is kept.
                if (TextUtils.equals(s, " ")) {
                    mEtTopic.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Fake bold draws these titles bold without a bold font.
        mTvTimeTitle.getPaint().setFakeBoldText(true);
        mTvTopicTitle.getPaint().setFakeBoldText(true);
        mTvTopTitle.getPaint().setFakeBoldText(true);
    }

    public void setCallback(CreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        // Cleared so a network response that arrives after destruction does not call into the
        // host.
        callback = null;
        super.onDestroy();
    }

    @OnClick({R.id.iv_close, R.id.tv_now_create})
    void onViewClick(View view) {
        // Both ids come from the debounced listeners set by the binder. The close icon only
        // notifies the host and does not close anything itself.
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (callback != null) {
                callback.onClose();
            }
        } else if (id == R.id.tv_now_create) {
            createPreNotice();
        }
    }

    /**
     * onCreated fires only in pageType 0 after a successful create. onClose fires when the close
     * icon is tapped.
     */
    public interface CreateCallback {
        void onCreated();

        void onClose();
    }
}
