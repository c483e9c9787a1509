/*
 * Collects a reason text and submits a link application for a room. `newInstance` stores the link
 * type and room id. `initView` sets the title from the type, styles the reason heading and watches
 * the input to update the apply button and a 14-character counter. `goApply` rejects an empty
 * reason, then sends reason, room id and type to `applyLink`. A true response shows a toast, posts
 * event 3034 on the event bus and closes the dialog; a failure shows the mapped error message.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.retrofit.LiveService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * @Description: 申请连麦
 */
public class LiveUserApplyLinkReasonDialog extends WwdzBaseBottomDialog {
    /**
     * View ids here come from the `com.example.modelcommon` R class, not the app's own.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.tv_reason_title)
    TextView mTvReasonTitle;
    private String mRoomId;
    private int mLinkType;


    public static LiveUserApplyLinkReasonDialog newInstance(int linkType, String roomId) {
        LiveUserApplyLinkReasonDialog linkDialog = new LiveUserApplyLinkReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_link_type", linkType);
        bundle.putString("extra_room_id", roomId);
        linkDialog.setArguments(bundle);
        return linkDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_apply_reason;
    }

    /**
     * Only the apply button goes through the fast-click filter; the close icon always closes.
     */
    @OnClick({R.id.tv_apply, R.id.iv_close})
    void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_apply) {
            if (ClickFilter.isFastClick()) {
                return;
            }
            goApply();
        } else if (i == R.id.iv_close) {
            close();
        }
    }

    /**
     * 申请连麦
     */
    private void goApply() {
        String reason = mEtContent.getText().toString();
        // An empty reason stops the request with a toast, and no network call is made.
        if (ValueUtils.isStringEmpty(reason)) {
            ToastUtils.showToastText(getContext(), "请填写申请连麦原因");
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reason", reason);
        hashMap.put("roomId", mRoomId);
        // `applyType` carries the type chosen in the entry dialog, 1 or 2.
        hashMap.put("applyType", mLinkType);
        WwdzNet.getInstance().createService(LiveService.class).applyLink(hashMap).subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<Boolean> failure) {
                ToastUtils.showToastText(getContext(), ToastUtil.getErrorMessage(errorType, failure));
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<Boolean> netResponse) {
                // Only a true result closes the dialog; a false result leaves it open with no
                // message.
                if (netResponse.getData()) {
                    ToastUtils.showToastText(getContext(), "申请成功");
                    EventMessage eventMessage = new EventMessage<>(3034);
                    EventBusUtils.postEvent(eventMessage);
                    close();
                }
            }
        });
    }


    @Override
    public void initView() {
        if (getArguments() != null) {
            mLinkType = getArguments().getInt("extra_link_type");
            mRoomId = getArguments().getString("extra_room_id");
        }

        // Type 1 is titled video; every other value, including the default 0, is titled voice.
        if (mLinkType == 1) {
            mTvTitle.setText("申请视频连麦");
        } else {
            mTvTitle.setText("申请语音连麦");
        }

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("连麦原因");
        spanUtils.setForegroundColor(Color.parseColor("#373C43"));
        // The boolean makes 15 and 13 sp sizes, giving a larger dark heading followed by a smaller
        // grey hint.
        spanUtils.setFontSize(15, true);
        spanUtils.append("(您可填写鉴定藏品/寄售高货等）");
        spanUtils.setForegroundColor(Color.parseColor("#989CA8"));
        spanUtils.setFontSize(13, true);
        mTvReasonTitle.setText(spanUtils.create());

        mTvContentNum.setTypeface(ViewUtil.getBrownRegularTypeface());
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etContentChange(editable.toString());
            }
        });
        // Runs once with empty text, so the button starts unselected and the counter reads "0/14".
        etContentChange("");
    }

    private void etContentChange(String content) {
        int length = content.length();
        if (ValueUtils.isStringEmpty(content)) {
            // The selected state marks the apply button active whenever any text is present.
            mTvApply.setSelected(false);
        } else {
            mTvApply.setSelected(true);
        }
        mTvContentNum.setText(String.format(Locale.getDefault(), "%1$d/14", length));
        // The counter turns red only at exactly 14 characters, for example "14/14"; any other
        // length stays grey.
        if (length == 14) {
            mTvContentNum.setTextColor(Color.parseColor("#CF142B"));
        } else {
            mTvContentNum.setTextColor(Color.parseColor("#CCCED4"));
        }
    }
}
